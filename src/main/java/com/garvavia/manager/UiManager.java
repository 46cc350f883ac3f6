/*
 * Provides one shared Observable, created when the class loads, holding a private list of shown
 * view names that clear empties.
 */
package com.garvavia.manager;

import java.util.LinkedList;
import java.util.Observable;

/**
 * @ClassName:UiManager 
 * @Description:观察显示主界面
 */
public class UiManager extends Observable {
	
	private static UiManager instantce = new UiManager();// 先声明并实例化

	private UiManager() {
	}
	public static UiManager getInstance() {// 再定义get(),用于返回该对象
		return instantce;
	}

	/**
	 * 显示过的视图栈集合,既反映了之前的显示结构也可以用于返回逻辑;
	 */
	private LinkedList<String> HISTORY = new LinkedList<String>();
	
	
	public void clear(){
		this.HISTORY.clear();
	}

}
