/*
 * Shows a two-page live screen: two radio buttons above a ViewPager whose pages list TV channels
 * and radio channels. Channel data comes first from a cached file read in onCreate, then from a
 * network request started in onCreateView. That request's callback, setChannDate, posts to a
 * handler so the work runs on the main thread. Both paths put the groups into listbean, datadeal
 * splits their channels by type into tvlist and airlist, and initView rebuilds the pages from
 * those two lists. The radio group and the pager listener drive each other, so the checked button
 * follows the visible page.
 */
package com.garvavia.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.baidu.mobstat.StatService;
import com.garvavia.adapter.FragmentMainAdapter;
import com.garvavia.app.Configs;
import com.garvavia.bean.ChannelAllDetaBean;
import com.garvavia.bean.ChannelBean;
import com.garvavia.intface.DateDealChannelInface;
import com.garvavia.manager.TitleManager;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.network.Parse;
import com.garvavia.tongling.R;
import com.garvavia.utils.ShowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class LiveBaseFragment extends Fragment implements DateDealChannelInface{
	private Context context;
	private View view;
	private RadioGroup radioGroup;
	private ViewPager viewPager;
	private List<RadioButton> rb_pages;
	private List<Fragment> viewlist;
	
	/**
	 * Channel groups from the cache or the latest successful response; datadeal reads it.
	 */
	private List<ChannelAllDetaBean> listbean;
	/**
	 * Null until datadeal runs; initView adds a page only for a non-null list, TV first, then
	 * radio.
	 */
	private List<ChannelBean> tvlist,airlist;
	 private ProgressBar bar;
	private Live_LiveFragment liveFragment;
	private Live_BroadcastFragment broadcastFragment;
	private InteractHttpUntils_3 untils;
	
	private LinearLayout ll_live;
  
   
	/**
	 * Request parameters handed to the network helper; the element at index 1 also forms the cache
	 * key.
	 */
	private List<String> strlist;
	private FrameLayout fl_live;
	
	private String getUrl;
	
	/**
	 * With this constructor context and strlist stay null, so initLocalData and initData both skip
	 * and no pages are built.
	 */
	public  LiveBaseFragment(){
		
	}
	public LiveBaseFragment(Context context,List<String> strlist){
		this.context=context;
		this.strlist=strlist;
		
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		rb_pages = new ArrayList<RadioButton>();
		viewlist=new ArrayList<Fragment>();
		// Runs before any view exists and only fills the lists, so the initView call in
		// onCreateView can show cached pages at once.
		initLocalData();
	}
	
	@Override
	public void onResume() {
		
		super.onResume();
		StatService.onResume(this);
		TitleManager.getInstance().changeTitle("直播");
	}
	@Override
	public void onPause() {
		
		super.onPause();
		StatService.onPause(this);
	}
	
	@Override
	public void onDetach() {
		
		super.onDetach();
		// Clears the support Fragment's private mChildFragmentManager field by reflection after
		// detach; if the field cannot be found or set, the error is rethrown unchecked and detach
		// fails.
		try {
		      Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
		      childFragmentManager.setAccessible(true);
		      childFragmentManager.set(this, null);
		  } catch (NoSuchFieldException e) {
		      throw new RuntimeException(e);
		  } catch (IllegalAccessException e) {
		      throw new RuntimeException(e);
		  }
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.live, null);
		// findView must run first because initView uses viewPager and ll_live; initView shows any
		// cached pages, then initData asks the network for fresh data.
		findView();
		initView();
		initData();
		return view;
	}
	/**
	 * Overrides dispatchMessage rather than handleMessage; what 1 means channels arrived, what 2
	 * means the request failed or returned nothing.
	 */
	private Handler handler=new Handler(){
		
		public void dispatchMessage(Message msg) {
			
			super.dispatchMessage(msg);
			switch (msg.what) {
			case 1:
				// datadeal must come before initView so that the rebuilt pages use the new lists.
				datadeal();
				initView();
				break;

			case 2:
			    
				// An opaque light grey replaces the background when the request fails or returns an
				// empty list.
				fl_live.setBackgroundColor(0xffe2e2e2);
				ShowToast.Showtoasts(context, "服务器有点懒，请稍后试试吧");
				break;
			}
		}
	};
	 //============================================ 数据网络连接
		private void initData(){
		  // The request runs only for a non-empty strlist; the progress bar stays visible until
		  // setChannDate hides it.
		  if(strlist!=null&&strlist.size()>0){
			  bar.setVisibility(View.VISIBLE);
			// Passing this as the callback together with Channel_Code lets setChannDate ignore
			// responses with other codes.
			untils=new InteractHttpUntils_3(context, this, strlist,Configs.Channel_Code);
	          untils.execute();
		}
	}
	//============================================本地缓存
		private void initLocalData(){
             if(strlist!=null&&strlist.size()>0){
            	 getUrl=Configs.ICON_URL+strlist.get(1);
     		   listbean=Parse.getChannlJson(Configs.getFilePath(getUrl));
     		   // A missing or empty cache leaves tvlist and airlist null, so no page is shown
     		   // until the network answers.
     		   if(listbean!=null&&listbean.size()>0){
     			  datadeal();
     		   }
             }
	}
	
	private void findView(){
		 bar = (ProgressBar) view.findViewById(R.id.bar);
		fl_live=(FrameLayout) view.findViewById(R.id.fl_live);
		ll_live=(LinearLayout) view.findViewById(R.id.ll_live);
		radioGroup=(RadioGroup) view.findViewById(R.id.live_radioGroup);
		radioGroup.setOnCheckedChangeListener(checkedChangeListener);
		// Index 0 is the live button and index 1 the broadcast button; both listeners rely on this
		// matching pager positions 0 and 1.
		rb_pages.add((RadioButton) view.findViewById(R.id.live_liveon));
		rb_pages.add((RadioButton) view.findViewById(R.id.live_broadcast));
		
		viewPager=(ViewPager) view.findViewById(R.id.live_vPager);
		
	}
	
	private void initView(){
		// Clearing first keeps a repeated call from stacking duplicate pages; each call makes new
		// page fragments and a new adapter.
		viewlist.clear();
		if(tvlist!=null){
		liveFragment=new Live_LiveFragment(context,tvlist);
		viewlist.add(liveFragment);
		}
		if(airlist!=null){
			broadcastFragment=new Live_BroadcastFragment(context,airlist);
			viewlist.add(broadcastFragment);
		}
		
		// ll_live stays hidden until at least one list exists.
		if(tvlist!=null||airlist!=null){
		FragmentMainAdapter adapter=new FragmentMainAdapter(getChildFragmentManager(), viewlist);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(pageChangeListener);
		ll_live.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Moves the pager to the chosen page, sets the chosen button's text to blue #0195db and the
	 * other's to black.
	 */
	private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.live_liveon:
				viewPager.setCurrentItem(0);
				rb_pages.get(1).setTextColor(Color.parseColor("#000000"));
				rb_pages.get(0).setTextColor(Color.parseColor("#0195db"));
				break;
			case R.id. live_broadcast:
				viewPager.setCurrentItem(1);
				rb_pages.get(1).setTextColor(Color.parseColor("#0195db"));
				rb_pages.get(0).setTextColor(Color.parseColor("#000000"));
				break;
			default:
				break;
			}
		}
	};
	// ///////////////////////////////////////////////////页面切换监听
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		public void onPageSelected(int position) {
			// The size check skips any page position that has no matching button.
			if (rb_pages != null && rb_pages.size() > position) {
				rb_pages.get(position).performClick();
			}
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		public void onPageScrollStateChanged(int arg0) {
		}
	};
	/**
	 * Sorts the channels of every ChannelAllDetaBean into tvlist and airlist.
	 */
	private void  datadeal(){
		if(listbean!=null){
	        	 // New lists on each call, so data from an earlier call is replaced, not appended.
	        	 tvlist=new ArrayList<ChannelBean>();
	           	 airlist=new ArrayList<ChannelBean>();
			for(int i=0;i<listbean.size();i++){
	           	ChannelAllDetaBean chanbean=listbean.get(i);
	           	List<ChannelBean> chanchidbean=chanbean.getChannels();
	             if(chanchidbean!=null&&chanchidbean.size()>0){
	            	 for(int k=0;k<chanchidbean.size();k++){
	            		 int type=chanchidbean.get(k).getType();
	            		 // Type 0 goes to the radio list and type 1 to the TV list; any other type
	            		 // is dropped. Example: channels typed 1, 0, 2 give one TV entry and one
	            		 // radio entry.
	            		 if(type==0){
	            			 airlist.add(chanchidbean.get(k));
	            		 }else if(type==1){
	            			 
	            			 tvlist.add(chanchidbean.get(k));
	            		 }
	            		 
	            	 }
	         }   	
	         }
	    }
	}
	@Override
	public void setChannDate(List<ChannelAllDetaBean> list,int code) {
       
		// Responses carrying another code are ignored and leave the bar as it is.
		if(code==Configs.Channel_Code){
			bar.setVisibility(View.GONE);
		  // On a null or empty list, listbean keeps its cached data and only the failure message
		  // is posted.
		  if(list!=null&&list.size()>0){
			 listbean=list;
			 Message msg=new Message();
			 msg.what=1;
			 handler.sendMessage(msg);
		  }else{
			  Message msg=new Message();
				 msg.what=2;
				 handler.sendMessage(msg);
		  }
		
		}
    	
	}
}
