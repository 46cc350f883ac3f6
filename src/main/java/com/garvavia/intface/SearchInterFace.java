/*
 * Callback interface receiving a list of MainJsonBean objects with an int code.
 */
package com.garvavia.intface;

import com.garvavia.bean.MainJsonBean;

import java.util.List;

public interface SearchInterFace {
	public void setMainJsonBean(List<MainJsonBean> listoflist,int code);
}
