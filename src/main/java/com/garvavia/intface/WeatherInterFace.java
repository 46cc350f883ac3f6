/*
 * Callback interface receiving a list of WeatherBean objects with an int code.
 */
package com.garvavia.intface;

import com.garvavia.bean.WeatherBean;

import java.util.List;

public interface WeatherInterFace {
	public void setWeather(List<WeatherBean> list,int code);
}
