package com.garvavia.downstate;

/**
 * Des:下载状态
 */

public class DownState {

	/**
	 * The values run 1 to 6 in a fixed order and are stored and compared as plain ints.
	 */
	public static final int STATE_NORMAL = 1;	//正常
	public static final int STATE_WAITING = 2;	//等待
	public static final int STATE_DOWANLODING = 3;	//下载中
	public static final int STATE_PAUSE = 4;	//暂停
	public static final int STATE_ERROR = 5;	//错误
	public static final int STATE_COMPULE = 6;	//完成

}
