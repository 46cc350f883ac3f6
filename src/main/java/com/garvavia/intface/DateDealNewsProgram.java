/*
 * Callback with a ChannelItem list, a code and biaoshi; the subject fragment receives picture ids
 * through it.
 */
package com.garvavia.intface;

import com.garvavia.bean.ChannelItem;

import java.util.List;

public interface DateDealNewsProgram {
	public void setNewsPrograms(List<ChannelItem> listoflist,int code,int biaoshi);
}
