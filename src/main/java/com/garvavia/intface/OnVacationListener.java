/*
 * Callback receiving a VacationBean list, one separate VacationBean and a code.
 */
package com.garvavia.intface;

import com.garvavia.bean.VacationBean;

import java.util.List;

/**
 * 需求对象
 */
public interface OnVacationListener {
		public void vactaion(List<VacationBean> list,VacationBean pBean,int code);
}
