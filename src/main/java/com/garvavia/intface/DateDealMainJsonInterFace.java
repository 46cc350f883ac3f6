/*
 * Two methods returning MainJsonBean: one takes beans, code and biaoshi; the other takes id
 * strings and a code.
 */
package com.garvavia.intface;

import com.garvavia.bean.MainJsonBean;

import java.util.List;

public interface DateDealMainJsonInterFace {
	public MainJsonBean setMainJsonBean(List<MainJsonBean> list,int code,int biaoshi);
	public MainJsonBean setBaseJsonBean(List<String> listid,int code);
}
