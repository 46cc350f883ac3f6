/*
 * Shows the programme schedule for one node and date as a list. It fills the list first from a
 * locally stored copy parsed in onCreate, then from a network request whose reply arrives through
 * setDealLiveChildBill. A non-null reply is stored in bean and posted to the handler, which calls
 * initView to build or refresh the adapter; a null reply shows a toast instead. Tapping a vod item
 * passes its m3u8 address to the hosting activity, while live and other items only show a toast.
 */
package com.garvavia.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garvavia.adapter.LiveJiemudanAdapter;
import com.garvavia.app.Configs;
import com.garvavia.bean.DateDealBillBean;
import com.garvavia.bean.DateDealBillChild;
import com.garvavia.intface.DateDealLiveBill;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.network.Parse;
import com.garvavia.tongling.JieMuDanActivity;
import com.garvavia.tongling.LivePlayChildActivity;
import com.garvavia.tongling.R;
import com.garvavia.utils.ShowToast;

import java.util.ArrayList;
import java.util.List;

public final class JieMuDanFragment extends Fragment implements DateDealLiveBill{
	
	private ListView listview;
	
	private DateDealBillBean bean;
	
	private List<DateDealBillChild> listchild = new ArrayList<DateDealBillChild>();
	
	private LiveJiemudanAdapter adpater;
	
	
	private String getUrl;
	
	private String nodeid;
	
	private String date;
	
	private boolean adpatered = false;
	
	private InteractHttpUntils_3  httpUntils;
	
	private String playUrl;
	
	private String type;			//直播信息的类型
	
	private View view;
	
	private Context context;
	

	public JieMuDanFragment(){
		
		
	}
	
	public JieMuDanFragment(Context context){
		this.context = context;
	}
	
	  @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        init();
	    }
	  
	  @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	            Bundle savedInstanceState) {
		    context = getActivity();
		    // The inflated view is kept across onCreateView calls, and a reused view is first
		    // detached from its old parent, because adding a view that still has a parent throws
		    // IllegalStateException.
		    if(view == null){
		    	view = inflater.inflate(R.layout.jiemudan_layout, null);
		    }
		    ViewGroup parent = (ViewGroup) view.getParent();
		    if(parent != null){
		    	parent.removeView(view);
		    }
	        // Order matters: initView needs the list view that findView looks up, and the request
	        // is started only after the cached data is shown.
	        findView();
	        initView();
	        initData();
	        return view;
	    }
	  
	  
	 //获取获取数据 
	 private void  init(){
		 Bundle mBundle = getArguments();  
		 nodeid = mBundle.getString("arg");					//id 节目单获取的  
		 date = mBundle.getString("date");					//date 
		 initLocalData();
	 }
	  
	 private void findView(){
		 listview = (ListView) view.findViewById(R.id.list_jiemudan);
		 listview.setVerticalScrollBarEnabled(false);	
		 listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position indexes listchild, the same list the adapter was given, so a click
				// cannot arrive before data exists.
				if(listchild!=null && listchild.size()>0){
					type = listchild.get(position).getType().trim();//获得类型
					if("vod".equals(type)){
						playUrl = listchild.get(position).getM3U8();
						// Only addresses containing "http" are passed on; empty or relative values
						// are ignored silently.
						if(playUrl!=null && !"".equals(playUrl) && playUrl.contains("http")){
							
							/**假如现在的activitiy为直播页面的时候*/
							String name = getActivity().getClass().getName().trim();
							// The host is chosen by class-name substring, and any other host
							// activity ignores the tap.
							if(name.contains("JieMuDanActivity")){
								((JieMuDanActivity)getActivity()).toStartA(playUrl);
							}else if(name.contains("LivePlayChildActivity")){
								((LivePlayChildActivity)getActivity()).setPlayUrl(playUrl);
							}
						}
					}else if("live".equals(type)){
					   ShowToast.Showtoasts(context, "正在直播");
					}else{
				      ShowToast.Showtoasts(context, "暂未开始，敬请期待");	
					}
				}
			}
		});	
	 }
	  
	 /***获取本地的数据**/
	 private void initLocalData(){
		if(nodeid==null || "".equals(nodeid))
		 return;
		 // The request key is Configs.LiveBillUrl followed by the node id, "&curdate=" and the
		 // date, e.g. node "12" gives LiveBillUrl + "12&curdate=" + date. The same key locates the
		 // local copy through Configs.getFilePath.
		 getUrl = Configs.LiveBillUrl+nodeid+"&curdate="+date;
		 bean = Parse.getLivebill(Configs.getFilePath(getUrl));
	 }
	 
	 /***
	  * 初始化数据
	  */
	 private void initData(){	 
         if(nodeid==null || "".equals(nodeid))
			 return;
		 // nodeid must be numeric, since Integer.valueOf throws NumberFormatException otherwise.
		 httpUntils = new InteractHttpUntils_3(context, this,Integer.valueOf(nodeid), Configs.LiveBillChildCode, date);
		 httpUntils.execute("");
	 }
	 
	 /**
	  * 初始化View
	  */
	private void initView(){
			// Runs twice: once with cached data when the view is created, then again after the
			// network reply; the adapter is created once, with the first non-empty list, and only
			// refreshed afterwards.
			if(bean!=null){
				if(adpatered){
					listchild = bean.getChilds();
					if(listchild!=null && listchild.size()>0){
						adpater.setList(listchild);
						// Scrolls to whatever position the adapter reports, then redraws with the
						// new list.
						listview.setSelection(adpater.getPositon());
						adpater.notifyDataSetChanged();
					}
				}else{
					listchild = bean.getChilds();
					if(listchild!=null && listchild.size()>0){
						adpatered = true;
						adpater = new LiveJiemudanAdapter(context, listchild, date);		
						listview.setAdapter(adpater);
						listview.setSelection(adpater.getPositon());
						adpater.notifyDataSetChanged();
					}
				}
			}
	}
	 
	 
	/**
	 * Only the child-bill callback carries data for this fragment, so this callback does nothing.
	 */
	@Override
	public void setDealLiveBill(List<DateDealBillBean> list, int code) {}

	
	/**
	 * Network replies are posted here so that initView touches the list only on the thread that
	 * created this handler.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				initView();
				break;
			case 1:
				ShowToast.Showtoasts(context, "服务器有点懒，请稍后试试吧");							
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	public void setDealLiveChildBill(DateDealBillBean bean, int code) {
		// Replies for other request codes are dropped.
		if(code==Configs.LiveBillChildCode){
			if(bean!=null){
				this.bean = bean;
				Message msg = new Message();
				msg.what = 0;
				handler.sendMessage(msg);
			}else{
				Message msg = new Message();
				msg.what = 1;
				handler.sendMessage(msg);
			}
		}
	}

}
