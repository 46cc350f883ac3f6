/*
 * Callback interface receiving a list of MainJsonBean objects with an int code.
 */
package com.garvavia.intface;

import com.garvavia.bean.MainJsonBean;

import java.util.List;

public interface PhotoInterFace {
	public void setPhoto(List<MainJsonBean> list,int code);
}
