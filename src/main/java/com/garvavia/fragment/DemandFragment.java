/*
 * Shows the child columns of one on-demand parent column in a list and opens a screen for the
 * tapped column. The column id and title come from the constructor or, after the system recreates
 * the page, from the saved state. onCreateView finds the host's loading bar, reuses one inflated
 * view and calls initdate. Its callback keeps only the entries whose parent id equals id and posts
 * message 10, and mHandler then hides the bar and binds childColumns to the list view. A second
 * path, initData_base, fills list for the grid and posts message 1, which shows the grid and hides
 * the list.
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
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garvavia.adapter.DemandAdpater;
import com.garvavia.adapter.TvListInfoAdapter;
import com.garvavia.app.Configs;
import com.garvavia.bean.DemendAllBean;
import com.garvavia.bean.MainJsonBean;
import com.garvavia.intface.DateDealMainJsonInterFace;
import com.garvavia.intface.DatedealDemenInface;
import com.garvavia.intface.PhotoInterFace;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.network.Parse;
import com.garvavia.tongling.DemandPlayActivity;
import com.garvavia.tongling.Demend_RecommActivity;
import com.garvavia.tongling.Demend_broatRecommActivity;
import com.garvavia.tongling.R;
import com.garvavia.utils.ShowToast;

import java.util.ArrayList;
import java.util.List;

public final class DemandFragment extends Fragment implements DateDealMainJsonInterFace{
	private GridView gridView;
	private ListView listView;
	private String getUrl;
	private List<MainJsonBean> list;
	/**
	 * Filled only by the initdate callback with the entries whose parent id matches id; the list
	 * view's adapter and its click handler both index this list.
	 */
	private List<DemendAllBean>childColumns;
	private View view;
	private Context context;
	private DemandAdpater mAdapter;
	private TvListInfoAdapter adapter;
	private InteractHttpUntils_3 httpUntils;
	private String id ;
	private String titlename;
	private LinearLayout bar;
	/**
	 * Used when the system recreates the fragment: context, id, titlename and bar are then unset
	 * until onCreate reads the saved state and onCreateView assigns context and bar.
	 */
	public DemandFragment() {
	}

	/**
	 * These values are not put into the fragment's arguments, so only onSaveInstanceState carries
	 * id and titlename across a recreation; context and bar are reassigned in onCreateView in any
	 * case.
	 */
	public DemandFragment(Context context,String id,String titlename,LinearLayout bar){
		this.context = context;
		this.id = id;
		this.bar = bar;
		this.titlename = titlename;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {// a page the system restores keeps its column
			id = savedInstanceState.getString("id");
			titlename = savedInstanceState.getString("titlename");
		}
		// Both lists are created here, before onCreateView can start a request, so the network
		// callbacks never see them as null.
		list = new ArrayList<MainJsonBean>();//本地数据源
		childColumns = new ArrayList<DemendAllBean>();
	}

	public void initdate(){
		List<String> lsit = new ArrayList<String>();
		httpUntils= new InteractHttpUntils_3(context, new DatedealDemenInface() {
			
			@Override
			public void setDateOfDemend(List<DemendAllBean> lists, int code) {
				// Responses with any other code are ignored, so childColumns keeps its previous
				// contents.
				if(code == Configs.Demend2_Code){
					if(childColumns != null){
						childColumns.clear();
					}
					// 只保留父栏目为当前id的条目
					for(int i = 0; i < lists.size(); i++){
						// new Integer(String) parses the id, so a parent id that is not a decimal
						// number throws NumberFormatException.
						int parentid = new Integer(lists.get(i).getParentId());
						// new Integer(id) is unboxed for ==, so values are compared, not object
						// identity: with id "12", an entry with parent id "12" is kept and one
						// with "7" is dropped.
						if(new Integer(id) == parentid){
							childColumns.add(lists.get(i));
						}
					}
					// The list is handed to the UI through mHandler with what 10, which hides the
					// bar and binds childColumns to the list view.
					Message message = new Message();
					message.what = 10;
					mHandler.sendMessage(message);
				}
			}
		},lsit,Configs.Demend2_Code);
		
		// The request is started on every onCreateView, so each time the view is rebuilt the child
		// columns are fetched again and the list is replaced.
		httpUntils.execute("");
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		// the loading bar of the DemandBaseFragment that holds this page
		bar = (LinearLayout) getParentFragment().getView().findViewById(R.id.linelayoutbar);
		// The inflated view is kept in a field, so later onCreateView calls return the same view
		// instead of inflating again.
		if (null == view) {
			view = inflater.inflate(R.layout.demand_grid, null);
		}
		// 缓存的view需要判断是否已经被加入parent，如果有就直接移出
		ViewGroup mViewGroup = (ViewGroup) view.getParent();
		if (null != mViewGroup) {
			mViewGroup.removeView(view);
		}
		findView();//布局加载
		initdate();//视频数据初始化
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("id", id);
		outState.putString("titlename", titlename);
	}

	private void findView() {
		gridView = (GridView) view.findViewById(R.id.gv_demand);
		listView = (ListView) view.findViewById(R.id.lv_directory_list);
		gridView.setVerticalScrollBarEnabled(false);
		gridView.setOnItemClickListener(itemClickListener);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The position indexes childColumns directly, so the adapter must be built from the
				// same list, which case 10 does.
				DemendAllBean bean  = childColumns.get(position);
				if(bean != null){
					// titlename must be set here; titles ending in 交通生活 or equal to 铜陵之声 open
					// Demend_broatRecommActivity, and every other title opens
					// Demend_RecommActivity with the same three extras.
					if(titlename.endsWith("交通生活") || titlename.equals("铜陵之声")){
						String ids = bean.getId();
						String name = bean.getName();
						Intent intent = new Intent(context,Demend_broatRecommActivity.class);
						intent.putExtra("id", ids);
						intent.putExtra("title", "点播");
						intent.putExtra("name", name);
						context.startActivity(intent);
					}else{
						String ids = bean.getId();
						String name = bean.getName();
						Intent intent = new Intent(context,Demend_RecommActivity.class);
						intent.putExtra("id", ids);
						intent.putExtra("title", "点播");
						intent.putExtra("name", name);
						context.startActivity(intent);
					}
					
				}else{
					ShowToast.Showtoasts(context, "点播栏目无效");
				}
			}
		});
	}

	private void initLocalData(String id) {
		//pageSize;每页条数,currpage：当前页数
		getUrl = Configs.GyChildList + id+"&currpage=1&pageSize=20";
		list = Parse.getMainJson(Configs.getFilePath(getUrl));

	}

	/**
	 * 从服务器获取数据，拿到数据后更新视图，
	 */
	public void initData_base() {
		// Only a response with DianboCode is handled: a non-empty list replaces list and posts 1,
		// while a null or empty one posts 2, which mHandler's switch has no case for, so the view
		// stays as it was.
		httpUntils = new InteractHttpUntils_3(context, new PhotoInterFace() {
			
			@Override
			public void setPhoto(List<MainJsonBean> mainJsonBeans, int code) {
				if(code == Configs.DianboCode){
					if(mainJsonBeans != null && mainJsonBeans.size() > 0){
						list = mainJsonBeans;
						Message msg = new Message();
						msg.what = 1;
						mHandler.sendMessage(msg);
					}else{
						Message msg = new Message();
						msg.what = 2;
						mHandler.sendMessage(msg);
					}
				}
			}
		},id,Configs.DianboCode);
		httpUntils.execute("");
	}






	/**
	 * 根据所加载的数据填充视图
	 */
	 private void initView(){
		// list is replaced as a whole by the callbacks, so a new adapter is built over the current
		// reference each time.
		mAdapter = new DemandAdpater(context, list);
		gridView.setAdapter(mAdapter);
	}

	/**
	 * The callbacks post a code here instead of touching views themselves; 0, 4 and 5 show toasts,
	 * 1 shows the grid and 10 shows the column list.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				ShowToast.Showtoasts(context, "更新失败");
				break;
			// 如果数据解析成功
			case 1:
				initView();
				listView.setVisibility(View.GONE);
				break;
			case 10:
				bar.setVisibility(View.GONE);
				adapter = new TvListInfoAdapter(getActivity(), childColumns);
				listView.setAdapter(adapter);
				break;
			case 4:
				ShowToast.Showtoasts(context, "服务器有点懒，请稍后试试吧");
				break;
			case 5:
				ShowToast.Showtoasts(context, "没有更多了");
				break;
			}
			super.handleMessage(msg);
		};
	};
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent  = new Intent();
			intent.setClass(context, DemandPlayActivity.class);
			// position indexes list, the same list initView gave to the grid's adapter.
			intent.putExtra("newsId", list.get(position).getId());//新闻点击的新闻详细页传什么id
			intent.putExtra("nodeId", list.get(position).getNodeid());//新闻点击的新闻详细页传什么id
			startActivity(intent);
		}
	};
	@Override
	public MainJsonBean setMainJsonBean(List<MainJsonBean> mainbean, int code,
			int biaozhi) {
		// Required by DateDealMainJsonInterFace; this page does nothing with these results and
		// returns null.
		return null;
	}
	@Override
	public MainJsonBean setBaseJsonBean(List<String> idlist, int biaozhi) {
		return null;
	}
	}
