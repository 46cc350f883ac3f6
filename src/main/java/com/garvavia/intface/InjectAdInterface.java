/*
 * Callback interface receiving a list of AdsBean objects with an int code.
 */
package com.garvavia.intface;

import com.garvavia.bean.AdsBean;

import java.util.List;

public interface InjectAdInterface {
	public void injectAd(List<AdsBean> adsList, int code);
}
