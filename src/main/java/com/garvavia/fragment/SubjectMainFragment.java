/*
 * Builds a screen with a pull-to-refresh list topped by an auto-rotating image pager that has dot
 * indicators and a caption. Cached pager and list data are parsed from local files in onCreate and
 * shown at once. onCreateView then starts network requests whose callbacks only store results and
 * post numbered messages to the handler, which updates the views. One request yields a channel id
 * (message 3), which is used to fetch the pager entries (message 1). Another fetches the list
 * (message 2), and empty results post message 6. A Timer posts message 5 every five seconds to
 * advance the pager and is stopped in onPause.
 */
package com.garvavia.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvavia.adapter.InfoMainAdapter;
import com.garvavia.adapter.TitleAdapter;
import com.garvavia.app.Configs;
import com.garvavia.bean.ChannelItem;
import com.garvavia.bean.SubjectBean;
import com.garvavia.core.opensorce.mylistview.XListView;
import com.garvavia.intface.DateDealNewsProgram;
import com.garvavia.intface.SubjectInterFace;
import com.garvavia.manager.TitleManager;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.network.Parse;
import com.garvavia.tongling.R;
import com.garvavia.utils.ShowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 公益页面
 *
 */
public final class SubjectMainFragment extends Fragment implements SubjectInterFace,ViewPager.OnPageChangeListener
{
	private Context context;
	private XListView listView; 
	private InfoMainAdapter adapter; 
	private TitleAdapter titleAdapter;
	private ViewPager pager; 
	private LinearLayout pointLayout; 
	private View view;
	private TextView title;
	private String getUrl;
	private List<SubjectBean> titleList,mainlist;
	private InteractHttpUntils_3 httpUntils;
	/**
	 * True once an adapter has been set on listView from cached data in initView; initAdapter then
	 * reuses it instead of building another.
	 */
	private boolean adpatered = false; 
	/**
	 * Set once the pager's adapter exists, so later pager loads only replace its list.
	 */
	private boolean titled = false;
	private List<String> strlist;
	private FrameLayout fl_subject;
	private ProgressBar bar;
	/**
	 * Carousel period in milliseconds; the first tick comes 1000 ms after scheduling.
	 */
	private final static int INTERNAL = 5000;
	private int picSize;
	/**
	 * Position passed to the pager on the next timer tick; onPageSelected overwrites it with the
	 * page actually shown, and a value above zero lets onResume restart the timer.
	 */
	private int picIndex; 
	/**
	 * Id of the first channel returned by the 3001 request; it is the parameter of the pager
	 * request and part of the pager cache key.
	 */
	private int picId;
	private Timer timer;
	private TimerTask task;
	private ImageView last;
	private List<ChannelItem> picIdList;
	
	/**
	 * strlist only gates loading: while it is null, the cache read and the pager and list requests
	 * are skipped, and the no-argument constructor leaves it null.
	 */
	public SubjectMainFragment(Context context,List<String> lst){
		this.context = context;
		strlist=lst;
	}
	public SubjectMainFragment(){
		
	}
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		titleList = new ArrayList<SubjectBean>();
		mainlist=new ArrayList<SubjectBean>();
		picIdList=new ArrayList<ChannelItem>();
		// Runs before onCreateView, so initView can show cached entries before any network result
		// arrives.
		initLocalData(); 
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.wsubject_main, null);
		context = getActivity();
		initView();
		// The channel-id request runs whether or not strlist is set, and its result chains into
		// the pager request through message 3.
		initData();
		initData_main();
		return view;
	}
	/**
	 * 初始化数据和界面
	 */
	private void initAdapter()
	{
		// A list adapter already built from cached data just receives the new list; otherwise the
		// adapter is created and the list replaces the progress bar.
		if (this.adpatered)
		{
			this.adapter.setList(this.mainlist);
			this.adapter.notifyDataSetChanged();
		} else
		{
			this.adapter = new InfoMainAdapter(context, this.mainlist, "gongyi");
			this.listView.setAdapter(this.adapter);
			listView.setVisibility(View.VISIBLE);
			bar.setVisibility(View.GONE);
		}
	}

	 private void initData() {
		 httpUntils = new InteractHttpUntils_3(context, new DateDealNewsProgram() {
			@Override
			public void setNewsPrograms(List<ChannelItem> list, int isChange,int code) {
				picIdList=list;
				Message msg = handler.obtainMessage();
				msg.what = 3;
				handler.sendMessage(msg);
			}
		 }, "3001", Configs.GetIdCode);
		 httpUntils.execute( );
	 }
	/**
	 * 开启线程获取公益页面滚动数据
	 */
	private void initData_title(){
		if(strlist!=null&&!"".equals(strlist)){
			httpUntils = new InteractHttpUntils_3(context, this, picId+"", Configs.TITLECODE1);
			httpUntils.execute();
		}
		
	}
	/**
	 * 开启线程获取列表数据
	 */
	private void initData_main(){
		if(strlist!=null&&!"".equals(strlist)){
			httpUntils = new InteractHttpUntils_3(context, this, Configs.GyList, Configs.MAINCODE);
			httpUntils.execute();
		}
		
	}
	/**
	 * 读取本地列表数据和滚动数据
	 */
	private void initLocalData()
	{ 
		if(strlist!=null&&!"".equals(strlist)){
			// Cache keys are the request URLs; here picId is still 0, so the pager key asks for
			// page 1 with five entries of channel 0.
			getUrl =Configs.GyPic+picId+"&currpage=1&pageSize=5";
			titleList = Parse.getSubTitle(Configs.getFilePath(getUrl));
			getUrl =Configs.GyList;
			mainlist = Parse.getSubMain(Configs.getFilePath(getUrl));
		}
	} 
	/**
	 * 初始化界面元素
	 */
	private void initView()
	{
		fl_subject = (FrameLayout) view.findViewById(R.id.fl_subject);
		bar = (ProgressBar) view.findViewById(R.id.bar);
		listView=(XListView) view.findViewById(R.id.subject_list);
		listView.setPullLoadEnable(false);  ///是否可加载更多
		listView.setPullRefreshEnable(true); 
		listView.setVerticalScrollBarEnabled(false);
		listView.setXListViewListener(listViewListener);
		//滚动部分
		View pageview = LayoutInflater.from(context).inflate(R.layout.wsubject_main_scroll, null);
		pager = (ViewPager) pageview.findViewById(R.id.pager);
		pager.setOnPageChangeListener(this);
		pointLayout = (LinearLayout) pageview.findViewById(R.id.points);
		title = (TextView) pageview.findViewById(R.id.title);
		// Gives the header a fixed height of 350 pixels as a list item, so the pager has a size
		// inside the list.
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 350);
		pageview.setLayoutParams(params);
		// Fills the pager from the cached entries before the header is added to the list.
		initTitleView();
		
		listView.addHeaderView(pageview);
		// With no cached list, the progress bar stays visible until message 2 or 6 arrives.
		if(mainlist!=null){
			adapter = new InfoMainAdapter(context, mainlist, "gongyi");
			listView.setAdapter(adapter);
			listView.setVisibility(View.VISIBLE);
			adpatered=true;
		}else{
			bar.setVisibility(View.VISIBLE);
		} 
	}
	/**
	 * 初始化滚动部分
	 */
	private void initTitleView()
	{

		if (titleList != null)
		{
			if (titled)
			{
				titleAdapter.setList(titleList);
				titleAdapter.notifyDataSetChanged();
			} else
			{
				titleAdapter = new TitleAdapter(titleList,context);
				pager.setAdapter(titleAdapter);
				titled = true;
			}
			// Each new pager list restarts the carousel at its first entry.
			this.picSize = titleList.size();
			this.picIndex = 0;
			handlePoints();
			// Cancels any running timer, so repeated loads do not leave two timers posting ticks.
			if (timer != null && task != null)
			{
				timer.cancel();
				task.cancel();
			}
			timer = new Timer();
			task = new MTask();
			timer.schedule(task, 1000, INTERNAL);
		}
	}
	protected void onLoad() {
		// Only ends the refresh animation and stamps the time; no data is reloaded.
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
		
	}
	private void handlePoints()
	{
		if (titleList != null && titleList.size() > 0)
		{
			title.setText(titleList.get(0).getTitle().trim());
			if (pointLayout.getChildCount() > 0)
			{
				pointLayout.removeAllViews();
			}
			// Adds one dot per entry, all unselected; for example, three entries give three dots,
			// and the first is then marked selected and remembered in last.
			for (int i = 0; i < titleList.size(); i++)
			{
				ImageView point = new ImageView(context);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(10, 0, 10, 3);
				point.setLayoutParams(params);
				point.setImageResource(R.drawable.point_light);
				pointLayout.addView(point, i);
			}
			last = (ImageView) pointLayout.getChildAt(0);
			last.setImageResource(R.drawable.point);
		}
	}
	
	/**
	 * Runs on the Timer's own thread, so it only posts message 5 and leaves the pager change to
	 * the handler.
	 */
	private class MTask extends TimerTask
	{

		@Override
		public void run()
		{
			handler.sendMessage(handler.obtainMessage(5));
		}

	}

	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case 1:
				initTitleView();
				break;
			case 2:
				if(bar!=null)bar.setVisibility(View.GONE);
				initAdapter();
				break;
			case 3:
				if(picIdList!=null&&picIdList.size()>0){
					picId=picIdList.get(0).getId();
					initData_title();
				}
				break;
			case 5:
				// Moves to picIndex and then increments it; onPageSelected then records the page
				// actually shown.
				pager.setCurrentItem(picIndex++, true); 
				break;
			case 6:
				// obj holds the request code of the empty result; only an empty list result gives
				// feedback, and an empty pager result is ignored.
				int code=(Integer) msg.obj;
				if(code==Configs.MAINCODE){
					fl_subject.setBackgroundColor(0xffe2e2e2);
					bar.setVisibility(View.GONE);
					ShowToast.Showtoasts(context, "服务器有点懒，请稍后试试吧");
				}
				break;
			}
			super.handleMessage(msg);
		};
	}; 

	@Override
	public void onResume() {
		super.onResume();
		TitleManager.getInstance().changeTitle("公益");
		// onPause dropped the timer, so it is rebuilt here only once the carousel has moved past
		// position 0.
		if(picIndex>0){
			timer = new Timer();
			task = new MTask();
			timer.schedule(task, 1000, INTERNAL);
		}
	}
	/**
	 * 停止轮播计时
	 */
	@Override
	public void onPause()
	{
		super.onPause();
		// Both are nulled so that initTitleView and onResume create fresh ones, because a
		// cancelled Timer cannot be scheduled again.
		if(timer!=null&&task!=null)
		{
			task.cancel();
			timer.cancel();
		}
		task=null;
		timer=null;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// Positions are reduced modulo picSize, so with four entries position 6 lights dot 2 and
		// shows caption 2; the previously lit dot is dimmed through last.
		if (titleList != null && titleList.size() > 0)
		{
			last.setImageResource(R.drawable.point_light);
			((ImageView) pointLayout.getChildAt(position % picSize)).setImageResource(R.drawable.point);
			title.setText(titleList.get(position % picSize).getTitle().trim());
			last = (ImageView) pointLayout.getChildAt(position % picSize);
			this.picIndex = position;
		}
			
	}

	/**
	 * 获取滚动数据回调
	 */
	@Override
	public void setTitle(List<SubjectBean> beans, int code) {
		// Receives the pager request result; the views are changed only later, in the handler.
		if(beans!=null&&beans.size()>0){
			this.titleList=beans;
			Message msg = handler.obtainMessage();
			msg.what = 1;
			handler.sendMessage(msg);
		}else{
			Message msg = handler.obtainMessage();
			msg.what = 6;
			msg.obj=code;
			handler.sendMessage(msg);
		}
		
	}
	/**
	 * 获取列表数据
	 */
	@Override
	public void setMain(List<SubjectBean> beans, int code) {
		// Receives the list request result; a non-empty list replaces mainlist before message 2
		// rebuilds or updates the adapter.
		if(beans!=null&&beans.size()>0){
			mainlist = beans;
			Message msg = handler.obtainMessage();
			msg.what = 2;
			handler.sendMessage(msg); 
		}else{
			Message msg = handler.obtainMessage();
			msg.what = 6;
			msg.obj=code;
			handler.sendMessage(msg);
		}
		
		
	}
	private XListView.IXListViewListener listViewListener = new XListView.IXListViewListener()
	{

		@Override
		public void onRefresh()
		{
				onLoad();
		}

		@Override
		public void onLoadMore()
		{
			onLoad();
		}
	};
}
