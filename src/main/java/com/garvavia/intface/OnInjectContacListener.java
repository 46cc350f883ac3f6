/*
 * Callback interface receiving a list of ContactBean objects with an int code.
 */
package com.garvavia.intface;

import com.garvavia.bean.ContactBean;

import java.util.List;

public interface OnInjectContacListener {
public void contactComplete(List<ContactBean> list,int code);
}
