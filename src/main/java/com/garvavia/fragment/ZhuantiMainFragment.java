/*
 * Shows a subject screen: a pull-to-refresh XListView whose header is a ViewPager carousel with a
 * caption and dot indicators. onCreate fills the title and main lists from cached files.
 * onCreateView builds the views and starts two requests: one for picture ids, whose first id then
 * drives the title request, and one for the main list. Every network callback only stores its list
 * and posts a numbered message to handler, which does all view work: 1 titles, 2 main list, 3
 * picture ids, 5 carousel step, 6 error. A Timer posts message 5 every INTERNAL ms; onPause stops
 * it and onResume restarts it.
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

public final class ZhuantiMainFragment extends Fragment implements SubjectInterFace,ViewPager.OnPageChangeListener{
	private View view;
	private XListView listView;
	private InfoMainAdapter adapter;
	private InteractHttpUntils_3 httpUntils;
	private List<SubjectBean> titleList;
	private List<SubjectBean> mainlist;
	private List<String> strlist;
	private TitleAdapter titleAdapter;
	private ViewPager pager;
	private TimerTask task;
	private Timer timer;
	private TextView title;
	private LinearLayout pointLayout;
	/**
	 * Dot that is currently highlighted. handlePoints sets it, and onPageSelected dims it before
	 * moving it to the new dot.
	 */
	private ImageView last;
	private ProgressBar bar;
	private Context context;
	/**
	 * Carousel position that the next message 5 shows. initTitleView resets it to 0, and
	 * onPageSelected overwrites it with the selected position.
	 */
	private int picIndex;
	/**
	 * Number of titles, used as the modulus that maps pager positions to dots and captions.
	 */
	private int picSize;
	/**
	 * True once initView has built the list adapter, so message 2 updates that adapter instead of
	 * making a new one.
	 */
	private boolean adpatered = false;
	/**
	 * True once the pager adapter exists, so later title lists reuse it.
	 */
	private boolean titled = false;
	private String getUrl;//专题图片链接
	private int picId = -1;//专题图片ID
	private List<ChannelItem> picIdList;
	private FrameLayout fl_subject;
	private static final int INTERNAL = 5000;//自动刷新间隔时间
	
	public ZhuantiMainFragment(){}
	
	/**
	 * The context is replaced by getActivity() in onCreateView. The list gates the cache read and
	 * the title and main requests, so the no-argument constructor leaves it null and skips them.
	 */
	public ZhuantiMainFragment(Context context,List<String> list){
		this.context = context;
		this.strlist = list;
	}
	
	/**
	 * The lists are created before initLocalData, so without strlist they stay empty rather than
	 * null and initView still builds an adapter.
	 */
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		titleList = new ArrayList<SubjectBean>();
		mainlist = new ArrayList<SubjectBean>();
		picIdList = new ArrayList<ChannelItem>();
		initLocalData();
	}
	
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){
		view = inflater.inflate(R.layout.wsubject_main, null);
		context = getActivity();
		// initView must run before the requests, because their results reach handler messages that
		// touch the views it looks up.
		initView();
		initData();
		initData_main();
		return view;
	}
	
	/**获取滚动图片的链接*/
	private void initData() {
		// Picture-id request. Its result reaches handler as message 3, which needs a non-empty
		// list before the title request can start.
		httpUntils = new InteractHttpUntils_3(context, new DateDealNewsProgram() {
			public void setNewsPrograms(List<ChannelItem> list, int code,int biaoshi) {
				picIdList = list;
				Message msg = handler.obtainMessage();
				msg.what = 3;
				handler.sendMessage(msg);
			}
		}, "2001", Configs.GetIdCode);
		httpUntils.execute();
	}
	
	/**请求标题数据*/
	private void initData_title() {
		if (strlist != null && !"".equals(strlist)) {
			// picId is -1 until message 3 sets it from the first picture item.
			httpUntils = new InteractHttpUntils_3(context, this, picId + "", Configs.TITLECODE);
			httpUntils.execute();
		}
	}
	
	/**请求主内容数据*/
	private void initData_main() {
		if (strlist != null && !"".equals(strlist)) {
			httpUntils = new InteractHttpUntils_3(context, this,Configs.ZtList, Configs.MAINCODE);
			httpUntils.execute();
		}
	}
	
	/**读取本地缓存数据*/
	@SuppressWarnings("unused")
	private void initLocalData(){
		if(strlist!=null && !"".equals(strlist)){
			// picId is still -1 here, so the cache key is Configs.GyPic followed by
			// -1&currpage=1&pageSize=5.
			getUrl = Configs.GyPic + picId + "&currpage=1&pageSize=5";
			titleList = Parse.getSubTitle(Configs.getFilePath(getUrl));
			// strlist must hold at least two entries, or get(1) throws.
			getUrl = Configs.ICON_URL+strlist.get(1);
			getUrl = Configs.ZtList;
			mainlist = Parse.getSubMain(Configs.getFilePath(getUrl));
		}
	}
	
	/**初始化界面*/
	private void initView(){
		fl_subject = (FrameLayout)view.findViewById(R.id.fl_subject);
		bar = (ProgressBar)view.findViewById(R.id.bar);
		listView = (XListView)view.findViewById(R.id.subject_list);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setVerticalScrollBarEnabled(false);
		listView.setXListViewListener(listViewListener);
		//滚动部分
		View pageview = LayoutInflater.from(context).inflate(R.layout.wsubject_main_scroll, null);
		pager = (ViewPager) pageview.findViewById(R.id.pager);
		pager.setOnPageChangeListener(this);
		pointLayout = (LinearLayout) pageview.findViewById(R.id.points);
		title = (TextView) pageview.findViewById(R.id.title);
		// The header gets a fixed height of 350 pixels.
		pageview.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 350));
		listView.addHeaderView(pageview);
		// If a cached list is present it is shown at once; otherwise the progress bar stays up
		// until message 2 arrives.
		if (mainlist != null) {
			adapter = new InfoMainAdapter(context,mainlist,"zhuanti");
			listView.setAdapter(adapter);
			listView.setVisibility(View.VISIBLE);
			adpatered = true;
		}else{
			bar.setVisibility(View.VISIBLE);
		}
	}
	
	/**初始化图片*/
	private void initTitleView(){
		if(titleList!=null){
				if (titled) {
					titleAdapter.setList(titleList);
					titleAdapter.notifyDataSetChanged();
				} else {
					titleAdapter = new TitleAdapter(titleList,context);
					pager.setAdapter(titleAdapter);
					titled = true;
				}
				// Restarts from the first picture. picSize feeds the modulus in onPageSelected,
				// and the dots are rebuilt to match the new list.
				picSize = titleList.size();
				picIndex = 0;
				handlePoints();//设置小圆点
				// Any running timer is cancelled first, so only one timer posts message 5.
				if(timer != null && task !=null){
					timer.cancel();
					task.cancel();
				}
				timer = new Timer();
				task = new MTask();
				// The first tick comes after 1 second, then one every 5000 ms; message 5 turns the page.
				timer.schedule(task, 1000, INTERNAL);
		}
	}
	
	private class MTask extends TimerTask {
		public void run() {
			// Runs on the Timer's thread, so it only posts message 5 and leaves the pager change
			// to handler.
			handler.sendMessage(handler.obtainMessage(5));
		}
	}
	
	/**
	 * Created without a Looper argument, so it binds to the thread that constructs the fragment;
	 * all view changes happen in handleMessage.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg){
			switch (msg.what) {
			case 1:
				initTitleView();
				break;
			case 2:
				if(adpatered){
					adapter.setList(mainlist);
					adapter.notifyDataSetChanged();
				}else{
					adapter = new InfoMainAdapter(context,mainlist,"zhuanti");
					listView.setAdapter(adapter);
					listView.setVisibility(View.VISIBLE);
					bar.setVisibility(View.GONE);
				}
				break;
			case 3://请求专题标题
				// The toString checks reject an empty list ("[]"). Only the first item's id is
				// used.
				if(picIdList != null && !"".equals(picIdList.toString())
						&& !"[]".equals(picIdList.toString())){
					picId = picIdList.get(0).getId();
					initData_title();
				}
				break;
			case 6://返回错误的数据
				// Only a main-content failure changes the screen; a failure with any other code
				// does nothing.
				int code = (Integer)msg.obj;
				if(code == Configs.MAINCODE){
					fl_subject.setBackgroundColor(0xffe2e2e2);
					bar.setVisibility(View.GONE);
					ShowToast.Showtoasts(context, "服务器有点懒，请稍后试试吧");
				}
				break;
			case 5:
				// Post-increment: the pager shows picIndex, then picIndex advances. onPageSelected
				// later overwrites it with the real position.
				pager.setCurrentItem(picIndex++, true);
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	private XListView.IXListViewListener listViewListener = new XListView.IXListViewListener() {

		// Starts a new main request and closes the refresh header at once; the fresh data arrives
		// later through setMain and message 2.
		public void onRefresh() {
			initData_main();
			onLoad();
		}

		// Pull-to-load is disabled in initView, so this only resets the indicators.
		public void onLoadMore() {
			onLoad();
		}
	};
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// Positions are reduced modulo picSize; for example, with 5 titles, position 7 picks dot
		// and caption 2.
		if(titleList!=null && titleList.size()>0){
			last.setImageResource(R.drawable.point_light);
			((ImageView) pointLayout.getChildAt(position % picSize)).setImageResource(R.drawable.point);
			title.setText(titleList.get(position % picSize).getTitle().trim());
			last = ((ImageView) pointLayout.getChildAt(position % picSize));
			picIndex = position;
		}
	}

	/**设置专题的标题*/
	@Override
	public void setTitle(List<SubjectBean> list,int code) {
		// Called from the HTTP helper, so it only stores the list and hands off to handler. A null
		// or empty list goes to message 6 carrying the code.
		if(list!=null &&list.size()>0){
			titleList = list;
			Message msg = handler.obtainMessage();
			msg.what = 1;
			handler.sendMessage(msg);
		}else{
				Message msg = handler.obtainMessage();
				msg.what = 6;
				msg.obj = code;
				handler.sendMessage(msg);
		}
	}

	/**设置专题的主内容*/
	@Override
	public void setMain(List<SubjectBean> list,int code) {
		// Same hand-off as setTitle, but a non-empty list posts message 2.
		if(list!=null &&list.size()>0){
			mainlist = list;
			Message msg = handler.obtainMessage();
			msg.what = 2;
			handler.sendMessage(msg);
		}else{
			Message msg = handler.obtainMessage();
			msg.what = 6;
			msg.obj = code;
			handler.sendMessage(msg);
		}
	}
	
	protected void onLoad() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}
	/**设置标题点的数量点亮效果*/
	private void handlePoints() {
		// The caption shows the first title. One light dot is added per title, and only the first
		// dot is switched to point and kept in last.
		if(titleList!=null && titleList.size()>0){
			title.setText(titleList.get(0).getTitle().trim());
			if (pointLayout.getChildCount() > 0) {
				pointLayout.removeAllViews();
			}
			for (int i = 0; i < titleList.size(); i++) {
				ImageView point = new ImageView(context);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(10, 0, 10 , 3);
				point.setLayoutParams(params);
				point.setImageResource(R.drawable.point_light);
				pointLayout.addView(point, i);
			}
			last = ((ImageView) pointLayout.getChildAt(0));
			last.setImageResource(R.drawable.point);
		}
	}
	
	public void onResume(){
		super.onResume();
		TitleManager.getInstance().changeTitle("专题");
		// picIndex above 0 means at least one carousel step ran after titles arrived. Otherwise
		// initTitleView starts the timer when titles come.
		if(picIndex>0){
			timer = new Timer();
			task = new MTask();
			timer.schedule(task, 1000, INTERNAL);
		}
	}
	
	public void onPause(){
		super.onPause();
		if(timer != null && task !=null){
			task.cancel();
			timer.cancel();
		}
		// Nulling both lets the null check in initTitleView skip cancelling while the fragment is
		// paused.
		task = null;
		timer = null;
	}
}
