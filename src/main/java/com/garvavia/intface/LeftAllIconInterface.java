/*
 * Callback interface receiving a Context, a list of IconBean objects and a code.
 */
package com.garvavia.intface;

import android.content.Context;

import com.garvavia.bean.IconBean;

import java.util.List;

/**左拉列表对象*/
public interface LeftAllIconInterface {
	public void InIcon(Context context,List<IconBean> list,int code);
}
