/*
 * Callback interface receiving a list of ContactDetailBean objects with an int code.
 */
package com.garvavia.intface;

import com.garvavia.bean.ContactDetailBean;

import java.util.List;

/**
 * 通讯录对象
 */
public interface OnContactDetailListener {
		public void onContactDetail(List<ContactDetailBean> list,int code);
}
