/*
 * Callback interface receiving a list of AboutAsBean objects plus biaoshi.
 */
package com.garvavia.intface;

import com.garvavia.bean.AboutAsBean;

import java.util.List;

public interface OnAboutUsInface {
	public void aboutasComplete(List<AboutAsBean> pbean,int biaoshi);
}
