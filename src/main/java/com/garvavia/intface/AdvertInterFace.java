/*
 * Callback interface that receives a list of AdBean objects with an int code.
 */
package com.garvavia.intface;

import com.garvavia.bean.AdBean;

import java.util.List;

/**
 * 界面对广告的刷新
 */
public interface AdvertInterFace {
	public void setAdvert(List<AdBean> list,int code);
}
