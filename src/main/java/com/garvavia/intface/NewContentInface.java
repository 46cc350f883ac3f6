/*
 * Callback interface receiving one NewContentJsonBean together with an int code.
 */
package com.garvavia.intface;

import com.garvavia.bean.NewContentJsonBean;

//内容详情接口
public interface NewContentInface {

	void setNewsContents(NewContentJsonBean jsonBean, int code);
}
