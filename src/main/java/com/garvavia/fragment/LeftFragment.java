/*
 * Fills a grid of menu entries fetched from the server and turns a tap into a click on one button
 * of a tab RadioGroup. onCreateView finds the grid and starts the request, passing now() and
 * Configs.LeftProgramCode. The callback stores a non-empty result in leftList and posts message 1,
 * whose handling builds the adapter and attaches the item listener. A tap toggles the sliding
 * menu, then matches the entry's menu URL against "APPURL:" codes to choose which child of the
 * group to click and whether the group stays visible.
 */
package com.garvavia.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RadioGroup;

import com.garvavia.app.Configs;
import com.garvavia.app.JNApplication;
import com.garvavia.bean.IconBean;
import com.garvavia.bean.LeftProgramBean;
import com.garvavia.core.opensorce.sligingmenu.BaseSlidingFragmentActivity;
import com.garvavia.core.opensorce.sligingmenu.SlidingMenu;
import com.garvavia.intface.LeftdealInterface;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.tongling.R;
import com.garvavia.utils.LeftProgramGridView;

import java.util.ArrayList;
import java.util.List;

public class LeftFragment extends Fragment{
	private Context context;
	private InteractHttpUntils_3 untils;
	private View view;
	private GridView gridView;
	private LeftProgramGridView adapter;
	/**
	 * Entries shown by the grid. Taps read the entry at the same position, and the callback
	 * replaces this reference.
	 */
	private List<LeftProgramBean> leftList = new ArrayList<LeftProgramBean>();
	private SlidingMenu slidingMenu;
	private RadioGroup group ;
	
	public LeftFragment(){
		super();
	}
	/**
	 * iconList is accepted but not stored. Item clicks use the menu and radio group; without them
	 * (a fragment the system recreated) a click takes those of the activity.
	 */
	public LeftFragment(SlidingMenu slidingMenu,RadioGroup group,List<IconBean> iconList){
		super();
		this.slidingMenu = slidingMenu;
		this.group = group;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();	
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated against container without attaching, so the root gets layout parameters from
		// the container.
		view = inflater.inflate(R.layout.leftpg, container, false);
		findView();
		initLeftView();
		return view;
	}
	private void initLeftView() {
		untils = new InteractHttpUntils_3(getActivity(), new LeftdealInterface() {
			
			@Override
			public void setLeftDetail(List<LeftProgramBean> list, int code) {
				// Results with another code are ignored. An empty or null list posts message 3,
				// which the handler does not act on, so the grid stays empty.
				if(code == Configs.LeftProgramCode){
					if(list != null && list.size()>0){
						leftList = list;
						Message msg = new Message();
						msg.what = 1;
						handler.sendMessage(msg);
					}else{
						Message msg = new Message();
						msg.what = 3;
						handler.sendMessage(msg);
					}
				}
			}
		},now(),Configs.LeftProgramCode);
		untils.execute("");
	}
	

	/**
	 * Current time in the Asia/Hong_Kong zone as 12 digits: four for the year, then two each for
	 * month, day, hour and minute.
	 */
	public static String now() {
		Time localTime = new Time("Asia/Hong_Kong");
		localTime.setToNow();
		return localTime.format("%Y%m%d%H%M");
	}
	private void findView() {
		gridView = (GridView) view.findViewById(R.id.gridView1);
		gridView.setVerticalScrollBarEnabled(false);
	}
	
	private void initView() {
		// A new adapter is built for each result. The item listener is attached only here, so the
		// grid takes no taps before the first list arrives.
		adapter = new LeftProgramGridView(getActivity(),leftList);
		gridView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		gridView.setOnItemClickListener(itemClickListener);
	}
	
	
	public void addFragmentToStack(int layId,Fragment fragment){
	}
	
	private Handler handler = new Handler(){
		// super.dispatchMessage runs handleMessage, which does nothing here, before the switch;
		// only message 1 is acted on.
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			switch(msg.what){
			case 1:
				initView();
				break;
			}
		};
	};
	
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			// A fragment the system recreated takes the menu and radio group from its activity.
			if (slidingMenu == null) slidingMenu = ((BaseSlidingFragmentActivity) getActivity()).getSlidingMenu();
			if (group == null) group = (RadioGroup) getActivity().findViewById(R.id.tabs_rg);
			// The menu is toggled before any tab is clicked, on every tap, including entries whose
			// URL matches no code.
			slidingMenu.toggle();
			// The order of the tests matters because they are prefix checks. "APPURL:11" and
			// "APPURL:15" also start with "APPURL:1", and "APPURL:21" starts with "APPURL:2", so
			// the longer codes are tested first. A code such as "APPURL:10" reaches the "APPURL:1"
			// branch and clicks child 5.
			if(leftList.get(position).getMenuUrl().startsWith("APPURL:11")){
				
				String title = leftList.get(position).getName();
				// Drops the first 10 characters, the nine of "APPURL:11" and the one after them,
				// and stores the rest on the application for the screen the title opens.
				String url = leftList.get(position).getMenuUrl().substring(10, leftList.get(position).getMenuUrl().length());
				JNApplication application = (JNApplication) getActivity().getApplication();
				application.setUrl(url);
				// Titles 论坛 through 房屋租售 click children 9 to 16 with the group hidden; any other
				// title only stores the URL.
				if(title.trim().equals("论坛")){
					group.setVisibility(View.GONE);
					group.getChildAt(9).performClick();
				}else if(title.trim().equals("航班")){
					group.setVisibility(View.GONE);
					group.getChildAt(10).performClick();
				}else if(title.trim().equals("列车")){
					group.setVisibility(View.GONE);
					group.getChildAt(11).performClick();
				}else if(title.trim().equals("酒店")){
					group.setVisibility(View.GONE);
					group.getChildAt(12).performClick();
				}else if(title.trim().equals("电影")){
					group.setVisibility(View.GONE);
					group.getChildAt(13).performClick();
				}else if(title.trim().equals("打车")){
					group.setVisibility(View.GONE);
					group.getChildAt(14).performClick();
				}else if(title.trim().equals("购物")){
					group.setVisibility(View.GONE);
					group.getChildAt(15).performClick();
				}else if(title.trim().equals("房屋租售")){
					group.setVisibility(View.GONE);
					group.getChildAt(16).performClick();
				}
			}else if(leftList.get(position).getMenuUrl().startsWith("APPURL:21")){
				// Codes 21, 18, 17, 15 and 16 click children 21, 20, 19, 18 and 17, hiding the
				// group.
				group.setVisibility(View.GONE);
				group.getChildAt(21).performClick();
				
			}else if(leftList.get(position).getMenuUrl().startsWith("APPURL:18")){
				
				group.setVisibility(View.GONE);
				group.getChildAt(20).performClick();
			}else if(leftList.get(position).getMenuUrl().startsWith("APPURL:17")){
				group.setVisibility(View.GONE);
				group.getChildAt(19).performClick();
			}else if(leftList.get(position).getMenuUrl().startsWith("APPURL:15")){
				
				group.setVisibility(View.GONE);
				group.getChildAt(18).performClick();
			}else if(leftList.get(position).getMenuUrl().startsWith("APPURL:16")){
				
				group.setVisibility(View.GONE);
				group.getChildAt(17).performClick();
			}else if(leftList.get(position).getMenuUrl().startsWith("APPURL:1")){
				
				// Among single-digit codes the group stays visible only for 2, 4, 5 and 7, which
				// click children 0, 1, 2 and 4. Codes 1, 3, 6, 8 and 9 hide it and click children
				// 5, 6, 3, 7 and 8.
				group.setVisibility(View.GONE);
				group.getChildAt(5).performClick();
			}else if(leftList.get(position).getMenuUrl().startsWith("APPURL:2")){
				
				group.setVisibility(View.VISIBLE);
				group.getChildAt(0).performClick();
			}else if(leftList.get(position).getMenuUrl().startsWith("APPURL:3")){
				
				group.setVisibility(View.GONE);
				group.getChildAt(6).performClick();
			}else if(leftList.get(position).getMenuUrl().startsWith("APPURL:4")){
				
				group.setVisibility(View.VISIBLE);
				group.getChildAt(1).performClick();
			}else if(leftList.get(position).getMenuUrl().startsWith("APPURL:5")){
				
				group.setVisibility(View.VISIBLE);
				group.getChildAt(2).performClick();
			}else if(leftList.get(position).getMenuUrl().startsWith("APPURL:6")){
				
				group.setVisibility(View.GONE);
				group.getChildAt(3).performClick();
			}else if(leftList.get(position).getMenuUrl().startsWith("APPURL:7")){
				
				group.setVisibility(View.VISIBLE);
				group.getChildAt(4).performClick();
			}else if(leftList.get(position).getMenuUrl().startsWith("APPURL:8")){
				
				group.setVisibility(View.GONE);
				group.getChildAt(7).performClick();
			}else if(leftList.get(position).getMenuUrl().startsWith("APPURL:9")){
				
				group.setVisibility(View.GONE);
				group.getChildAt(8).performClick();
			}
		}
	};

}
