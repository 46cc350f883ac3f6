/*
 * Shows a list of radio channels, each with the programme now on air. onCreate takes the channel
 * ids and reads each channel's cached schedule for today. onCreateView shows that data and
 * requests today's schedules; setDealLiveBill passes the results to a main-thread handler.
 * getPlayingList reduces each schedule to one entry (the live programme, an end marker, or a
 * loading placeholder), keeping the same order as mPlayBeans, which the adapter and the click
 * handler index by position. Tapping a row opens a detail screen with the channel and seven dates
 * around today.
 */
package com.garvavia.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.garvavia.adapter.AirAdapter;
import com.garvavia.app.Configs;
import com.garvavia.bean.ChannelBean;
import com.garvavia.bean.DataBean;
import com.garvavia.bean.DateDealBillBean;
import com.garvavia.bean.DateDealBillChild;
import com.garvavia.bean.LiveDateBean;
import com.garvavia.intface.DateDealLiveBill;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.network.Parse;
import com.garvavia.tongling.LiveAirChildActivity;
import com.garvavia.tongling.R;
import com.garvavia.utils.ShowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Live_BroadcastFragment extends Fragment implements DateDealLiveBill{
	private Context context;
	private View view;
	private List<ChannelBean> mPlayBeans;
	private ProgressBar bar;
	private ListView listView;

	private InteractHttpUntils_3 untils;
    
	/**
	 * Channel ids in mPlayBeans order; null when there are no channels.
	 */
	private List<String> strings;
	/**
	 * One schedule per channel in the same order; cached entries may be null.
	 */
	private List<DateDealBillBean> lists;
	private String getUrl;
	/**
	 * One entry per schedule, built by getPlayingList.
	 */
	private List<DateDealBillChild> playlist=new ArrayList<DateDealBillChild>();
	private AirAdapter adapter;
	/**
	 * Set once the adapter exists, so later updates reuse it instead of replacing it.
	 */
	private boolean adpatered=false;
	
	public Live_BroadcastFragment(){
		
	}
	
	public Live_BroadcastFragment(Context context,List<ChannelBean> mPlayBeans){
		this.context=context;
		this.mPlayBeans=new ArrayList<ChannelBean>();
		this.mPlayBeans=mPlayBeans;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// getIdList returns null for a null or empty list, and then initLocalData and initData do
		// nothing.
		strings=getIdList(mPlayBeans);
		lists=new ArrayList<DateDealBillBean>();
		initLocalData();
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// The inflated view is kept across onCreateView calls; it is first removed from any old
		// parent, because a view with a parent cannot be added to another.
		if( view == null){
            view = inflater.inflate(R.layout.live_fragment, null);
        }
        ViewGroup p = (ViewGroup) view.getParent();
        if (p != null) {
            p.removeView(view);
        }
	
		// Runs again on each view creation and re-binds the widget fields and the click listener.
		findView();
		initView();
		initData();
		return view;
	}
	private void findView(){
		bar = (ProgressBar) view.findViewById(R.id.bar);
		listView=(ListView) view.findViewById(R.id.lv_directory_list);
		listView.setVerticalScrollBarEnabled(false);
		listView.setOnItemClickListener(listener);
			
	}
	private Handler handler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			
			// Switches on arg1, not what: 0 means schedules arrived, 1 means the request returned
			// null.
			switch (msg.arg1) {
			case 0:
				playlist=getPlayingList(lists);
				initView();
				break;
			case 1:
				 bar.setVisibility(View.GONE);
				ShowToast.Showtoasts(context, "服务器有点懒，请稍后试试吧");
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			// Keys name day offsets: qian_one to qian_three are 1 to 3 days back, jin is today,
			// and hou_one to hou_three are 1 to 3 days ahead.
			Map<String,DataBean> maps=new HashMap<String,DataBean>();
			String nodeid=mPlayBeans.get(position).getId();
			DataBean jin=getNewDate(0);	
			DataBean qian_one=getNewDate(-1);
			DataBean qian_two=getNewDate(-2);
			DataBean qian_three=getNewDate(-3);
			DataBean hou_one=getNewDate(1);
			DataBean hou_two=getNewDate(2);
			DataBean hou_three=getNewDate(3);
			
			maps.put("qian_three", qian_three);
			maps.put("qian_two", qian_two);
			maps.put("qian_one", qian_one);
			maps.put("jin", jin);
			maps.put("hou_one",hou_one );
			maps.put("hou_two", hou_two);
			maps.put("hou_three", hou_three);
			LiveDateBean datebean=new LiveDateBean();
			datebean.setDate(maps);
			datebean.setNodeid(nodeid);
			if(lists!=null&&lists.size()>0){
				if(lists.get(position)!=null){
					
					String name=playlist.get(position).getName();
				    // A placeholder entry means this channel's schedule has not loaded, so no
				    // screen is opened.
				    if(name!=null&&"正在加载".equals(name)){
				    	ShowToast.Showtoasts(context, "正在加载");
				    }else{
					    Intent intent=new Intent(context, LiveAirChildActivity.class);
					    intent.putExtra("name", "广播");
					    intent.putExtra("bean", (Serializable) mPlayBeans.get(position));
				        intent.putExtra("datebean", datebean);
				        context.startActivity(intent);
				    }
				}else{
					ShowToast.Showtoasts(context, "正在加载请稍等");
				}
		        
			}
		}
	};
	
	
	private void initView(){
		
		// When no entry exists yet the bar is shown and the list is left unchanged.
		if(mPlayBeans!=null&&playlist!=null&&playlist.size()>0){
			if(adpatered){
				adapter.setList(mPlayBeans, playlist);
		    	adapter.notifyDataSetChanged();	
			}else{	
			adpatered=true;
			adapter=new AirAdapter(context, mPlayBeans, playlist);
			listView.setAdapter(adapter);
			listView.setVisibility(View.VISIBLE);
			bar.setVisibility(View.GONE);
			
			}
		}else{
			bar.setVisibility(View.VISIBLE);
		}
	}
	
	private void initData(){
		if(strings!=null){
			// Today's date string goes with the ids so the request uses the same day as the cache
			// key.
			untils=new InteractHttpUntils_3(context, this, strings,Configs.LiveBillCode,getNewDate(0).getDataday().trim());
			untils.execute("");
		}
	}
	private void initLocalData(){
		if(strings!=null){
			for(int i=0;i<strings.size();i++){
				// The cache key is LiveBillUrl plus the id plus "&curdate=" plus today's date;
				// month and day are not zero-padded, so a single-digit month gives one digit.
				getUrl=Configs.LiveBillUrl+strings.get(i)+"&curdate="+getNewDate(0).getDataday().trim();
		        DateDealBillBean dateDealBillBean=Parse.getLivebill(Configs.getFilePath(getUrl));
		        // A null parse result is still added, which keeps lists aligned with the channel
		        // order.
		        lists.add(dateDealBillBean);
			}
			if(lists!=null&&lists.size()>0){
				playlist=getPlayingList(lists);
	         }
		}
	}
	

	/**
	 * biao is a day offset from now, and may be negative; Calendar.add rolls the month and year as
	 * needed. MONTH is zero-based, hence the +1. DAY_OF_WEEK runs from 1 for Sunday to 7 for
	 * Saturday, and each value maps to its weekday name.
	 */
	public DataBean getNewDate(int biao) {
		DataBean datebean = new DataBean();
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, biao);
		int mYear = c.get(Calendar.YEAR);
		int mMonth = c.get(Calendar.MONTH) + 1;
		int mDay = c.get(Calendar.DATE);
		datebean.setDataday(new StringBuilder().append(mYear).append("-")
				.append(mMonth).append("-").append(mDay)
				.toString());

		if (2 == c.get(Calendar.DAY_OF_WEEK)) {
			datebean.setXingqi("星期一");
		}
		if (3 == c.get(Calendar.DAY_OF_WEEK)) {
			datebean.setXingqi("星期二");
		}
		if (4 == c.get(Calendar.DAY_OF_WEEK)) {
			datebean.setXingqi("星期三");
		}
		if (5 == c.get(Calendar.DAY_OF_WEEK)) {
			datebean.setXingqi("星期四");
		}
		if (6 == c.get(Calendar.DAY_OF_WEEK)) {
			datebean.setXingqi("星期五");
		}
		if (7 == c.get(Calendar.DAY_OF_WEEK)) {
			datebean.setXingqi("星期六");
		}
		if (1 == c.get(Calendar.DAY_OF_WEEK)) {
			datebean.setXingqi("星期日");
		}
		return datebean;
	}
	private List<String> getIdList(List<ChannelBean> list){
		List<String> strings=null;
		if(list!=null&&list.size()>0){
			strings=new ArrayList<String>();
		for(int i=0;i<list.size();i++){
			strings.add(list.get(i).getId());
		}	
 	   }
  	return strings;
	}
	@Override
	public void setDealLiveBill(List<DateDealBillBean> list,int code) {
		
		 // Other codes are ignored; null posts the failure case, and any non-null list, even an
		 // empty one, replaces lists.
		 if(code==Configs.LiveBillCode){
			 if(list!=null){
				 lists=list;
				 Message msg=handler.obtainMessage();
				 msg.arg1=0;
				 handler.sendMessage(msg);
			 }else{
				 Message msg=handler.obtainMessage();
				 msg.arg1=1;
				 handler.sendMessage(msg);
			 }
		 }
	}

	/**
	 * Intentionally does nothing; only the whole-list callback is used here.
	 */
	@Override
	public void setDealLiveChildBill(DateDealBillBean bena,int code) {
		
	}

	/**
	 * Example: children typed "", "live", "live" add only the second and stop there; if no child
	 * is "live", reaching the last child adds the "直播结束" entry. A null schedule or one with no
	 * children adds the "正在加载" placeholder, so the result always has one entry per schedule.
	 */
	private List<DateDealBillChild> getPlayingList(List<DateDealBillBean> list){
		List<DateDealBillChild> playingList=new ArrayList<DateDealBillChild>();
		for(int i=0;i<list.size();i++){
			if(list.get(i)!=null){
				if(list.get(i).getChilds()!=null&&list.get(i).getChilds().size()>0){
		        	  boolean is=false;
					for(int j=0;j<list.get(i).getChilds().size();j++){
						
					    String type=list.get(i).getChilds().get(j).getType();
					    if (type!=null&&!"".equals(type)&&"live".equals(type)) {
					    	playingList.add(list.get(i).getChilds().get(j));
					    	break;
					    }else{
					    	if(j==list.get(i).getChilds().size()-1&&!is){
					    		DateDealBillChild billChild=new DateDealBillChild();
					    		billChild.setName("直播结束");
					    		billChild.setStartTime("00:00:00");
					    		playingList.add(billChild);
					    	}
					    }
					    
					}
				}else{
					DateDealBillChild billChild=new DateDealBillChild();
		    		billChild.setName("正在加载");
		    		billChild.setStartTime("00:00:00");
		    		playingList.add(billChild);
				}
			}else{
				DateDealBillChild billChild=new DateDealBillChild();
	    		billChild.setName("正在加载");
	    		billChild.setStartTime("00:00:00");
	    		playingList.add(billChild);
			}
		}
		return playingList;
	}
}
