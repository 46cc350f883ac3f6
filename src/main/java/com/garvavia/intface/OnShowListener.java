/*
 * Callback interface receiving a list of ShowTypeBean objects with an int code.
 */
package com.garvavia.intface;

import com.garvavia.bean.ShowTypeBean;

import java.util.List;

/**
 * 所有的演出数据接口
 */
public interface OnShowListener {
    public void showType(List<ShowTypeBean> list,int code);
}
