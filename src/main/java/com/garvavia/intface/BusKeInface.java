/*
 * Callback interface receiving BusKeBean results with a code and biaoshi.
 */
package com.garvavia.intface;

import com.garvavia.bean.BusKeBean;

import java.util.List;

/**公交查询输出接口*/
public interface BusKeInface {
	void busComplete(List<BusKeBean> list,int code,int biaoshi);
}
