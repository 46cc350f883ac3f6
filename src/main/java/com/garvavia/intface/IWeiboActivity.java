/*
 * Two methods: refresh takes any number of Object values, and init takes a TaskInfo.
 */
package com.garvavia.intface;

import com.garvavia.bean.TaskInfo;

public interface IWeiboActivity {

	//填充数据
	public void refresh(Object... params);
	
	//初始化数据
	public void init(TaskInfo info);
}
