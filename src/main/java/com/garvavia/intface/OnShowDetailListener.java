/*
 * Callback interface receiving a list of ShowDetailBean objects with an int code.
 */
package com.garvavia.intface;

import com.garvavia.bean.ShowDetailBean;

import java.util.List;

/**
 * 所有的演出数据接口
 */
public interface OnShowDetailListener {
public void showDetail(List<ShowDetailBean> list,int code);
}
