/*
 * Two callbacks: one takes a DateDealBillBean list, the other one bean; each also takes a code.
 */
package com.garvavia.intface;

import com.garvavia.bean.DateDealBillBean;

import java.util.List;

public interface DateDealLiveBill {
	public void setDealLiveBill(List<DateDealBillBean> listall,int code);
	public void setDealLiveChildBill(DateDealBillBean bean,int code);
}
