/*
 * Callback interface receiving a list of ChannelAllDetaBean objects with an int code.
 */
package com.garvavia.intface;

import com.garvavia.bean.ChannelAllDetaBean;

import java.util.List;

/**
 * 用于频道列表请求
 */
public interface DateDealChannelInface {
public void setChannDate(List<ChannelAllDetaBean> listoflist,int code);
}
