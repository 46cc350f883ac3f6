/*
 * Title and main-content callbacks, each taking a SubjectBean list and code; ZhuantiMainFragment
 * implements both.
 */
package com.garvavia.intface;

import com.garvavia.bean.SubjectBean;

import java.util.List;

/**首页专题的数据接口*/
public interface SubjectInterFace {
	public void setTitle(List<SubjectBean> list,int code);
	public void setMain(List<SubjectBean> list,int code);
}
