/*
 * The Application subclass for the process: onCreate stores the instance in a static field that
 * getContext returns, then starts the Baidu map SDK. getContext returns null until onCreate has
 * run. Static fields hold a shared url and the signed-in sharing platform. Setting the platform
 * also copies its user name into Configs.UserName.
 */
package com.garvavia.app;

import android.app.Application;

import cn.sharesdk.framework.Platform;

import com.baidu.mapapi.SDKInitializer;

import java.util.ArrayList;
import java.util.List;

public class JNApplication extends Application {
	private static JNApplication instance;
	/**
	 * Each application instance has its own list, and the setter replaces the reference instead of
	 * copying the contents.
	 */
	private List<Integer> shanchuList=new ArrayList<Integer>();
	private static String url;
	private static Platform pluserinfo;
	@Override
	public void onCreate() {
		super.onCreate();
		instance = (JNApplication) getApplicationContext();
		//注册百度地图
		SDKInitializer.initialize(getApplicationContext());
	}
	
	

	public List<Integer> getShanchuList() {
		return shanchuList;
	}



	public void setShanchuList(List<Integer> shanchuList) {
		this.shanchuList = shanchuList;
	}



	public static String getUrl() {
		return url;
	}



	public static void setUrl(String url) {
		JNApplication.url = url;
	}



	public static Platform getPluserinfo() {
		return pluserinfo;
	}



	public static void setPluserinfo(Platform pluserinfo) {
		JNApplication.pluserinfo = pluserinfo;
		// A null platform throws here, after the static field has already been set.
		Configs.UserName=pluserinfo.getDb().getUserName();
	}



	public static JNApplication getContext(){		
		return instance;
	}
}
