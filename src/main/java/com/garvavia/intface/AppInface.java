/*
 * Callback interface receiving a Context, a list of APPBean objects and a code.
 */
package com.garvavia.intface;

import android.content.Context;

import com.garvavia.bean.APPBean;

import java.util.List;

/***
 * 应用接口内容
 */
public interface AppInface {
	void AppComment(Context context,List<APPBean> list,int code);
}
