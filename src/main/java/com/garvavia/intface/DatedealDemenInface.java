/*
 * Callback interface receiving a list of DemendAllBean objects plus biaoshi.
 */
package com.garvavia.intface;

import com.garvavia.bean.DemendAllBean;

import java.util.List;

/**需求的全部数据*/
public interface DatedealDemenInface {
	public void setDateOfDemend(List<DemendAllBean> listbeans,int biaoshi);
}
