package com.garvavia.intface;

import com.garvavia.bean.HistoryBean;
import com.garvavia.bean.MainJsonBean;

import java.util.List;

/**界面对网络请求数据的刷新*/
public interface HistoryInterFace {
	/**设置历史事件列表*/
	public void setHistory(List<HistoryBean> listofbean,int code);
	/**设置详情ID*/
	public void setNewsContent(MainJsonBean bean,int code);
}
