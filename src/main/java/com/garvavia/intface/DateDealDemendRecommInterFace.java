/*
 * Takes a MainJsonBean list, code and biaoshi, and returns one MainJsonBean.
 */
package com.garvavia.intface;

import com.garvavia.bean.MainJsonBean;

import java.util.List;

/**需求主推*/
public interface DateDealDemendRecommInterFace {
public MainJsonBean setDemendRecommBean(List<MainJsonBean> list,int code,int biaoshi);
}
