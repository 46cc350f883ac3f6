/*
 * Loads the same node-and-date schedule as the fragment above, but draws rows with its own inner
 * adapter. That adapter highlights the tapped row and, when the schedule's date is today, the live
 * item. Tapping a vod item stores its address in PlayBean.URL and broadcasts "com.garvavia.voice";
 * tapping a live item broadcasts "com.garvavia.live" and clears the selection. getCurDay compares
 * the bill date with today and records the index of the last live item in cur_position, which
 * initView uses for scrolling. The adapter reads the fragment's listchild, billDate and curentdate
 * directly, so its constructor and setList call getCurDay before any row is drawn.
 */
package com.garvavia.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavia.app.Configs;
import com.garvavia.app.PlayBean;
import com.garvavia.bean.DateDealBillBean;
import com.garvavia.bean.DateDealBillChild;
import com.garvavia.intface.DateDealLiveBill;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.network.Parse;
import com.garvavia.tongling.R;
import com.garvavia.utils.ShowToast;
import com.garvavia.utils.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class JieMuDan_AirFragment extends Fragment implements DateDealLiveBill{
	
	private ListView listview;
	
	private DateDealBillBean bean;
	
	private List<DateDealBillChild> listchild = new ArrayList<DateDealBillChild>();
	
	private MyAirAdapter adpater;	
	
	private String getUrl;
	
	private String nodeid;
	
	private String date;
	
	private boolean adpatered = false;
	
	private InteractHttpUntils_3  httpUntils;
	
	private String playUrl;
	
	private String type;			//直播信息的类型
	/**
	 * Both dates are filled by getCurDay, and getView calls curentdate.equals, so getCurDay must
	 * run first.
	 */
	private Date billDate=null;
	private Date curentdate=null;
	private View view;
	private Context context;
    /**
     * Keeps its previous value when the bill is not today's or has no live item; it starts at 0,
     * the top row.
     */
    private int cur_position=0;

	public JieMuDan_AirFragment(){
		
		
	}
	
	public JieMuDan_AirFragment(Context context){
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
		    if(view == null){
		    	view = inflater.inflate(R.layout.jiemudan_layout, null);
		    }
		    ViewGroup parent = (ViewGroup) view.getParent();
		    if(parent != null){
		    	parent.removeView(view);
		    }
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
				if(listchild!=null && listchild.size()>0){
					type = listchild.get(position).getType();//获得类型
					if("vod".equals(type)){
						playUrl = listchild.get(position).getM3U8();
						if(playUrl!=null && !"".equals(playUrl) && playUrl.contains("http")){
							
							// The play URL is stored in the shared PlayBean.URL before the
							// "com.garvavia.voice" broadcast, so receivers read the new address.
							new Thread(new Runnable() {										
							    @Override
								public void run() {
							    	PlayBean.URL=playUrl;
									Intent mIntent = new Intent("com.garvavia.voice");
							    	context.sendBroadcast(mIntent);
								}
							}).start();
						}
						// The tapped row is marked even when its address was rejected above, and
						// the list scrolls back to the live index, not to the tapped row.
						adpater.setSelected(position);
						listview.setSelection(cur_position);

						adpater.notifyDataSetChanged();
					}else if("live".equals(type)){
						new Thread(new Runnable() {										
						    @Override
							public void run() {
								Intent mIntent = new Intent("com.garvavia.live");
								context.sendBroadcast(mIntent);
							}
						}).start();
						// -1 also clears the selected flag, so the live row regains its full "直播中"
						// highlight on the next draw.
						adpater.setSelected(-1);
						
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
		 getUrl = Configs.LiveBillUrl+nodeid+"&curdate="+date;
		 bean = Parse.getLivebill(Configs.getFilePath(getUrl));
	 }
	 
	 /***
	  * 初始化数据
	  */
	 private void initData(){	 
         if(nodeid==null || "".equals(nodeid))
			 return;
		 httpUntils = new InteractHttpUntils_3(context, this,Integer.valueOf(nodeid), Configs.LiveBillChildCode, date);
		 httpUntils.execute("");
	 }

	 /**
	  * 如果是当天的，自动选择播放的项目
	  */
	 private void getCurDay(){
		 // With an empty date, billDate keeps its old value (null at first), and equals() below is
		 // then false.
		 if(date!=null&&!"".equals(date)){
		 billDate=StringUtil.getStr2Date(date);
		 }
		 curentdate=StringUtil.getStr2Date(StringUtil.getCurentDateAsString());
		// When the bill is not today's, cur_position is left as it was.
		if(curentdate.equals(billDate)){
			if(listchild!=null&&listchild.size()>0){
				// The last live item wins, e.g. types [vod, live, vod] give cur_position 1.
				for (int i = 0; i <listchild.size(); i++) {
					String type=listchild.get(i).getType();
					if("live".equals(type)){
						cur_position=i;
					}
				}
				}
			}else{
				return;
			}
	 }
	 
	 /**
	  * Draws rows straight from the fragment's listchild, choosing one of three styles per row.
	  */
	 private class MyAirAdapter extends BaseAdapter{

			private LayoutInflater inflater;

			private String starttime="";
			private String type;
			private String name="";
			private DateDealBillChild bean=null;
			/**
			 * Index of the tapped row, or -1 for none.
			 */
			private int selection=-1;
			/**
			 * Becomes true while the tapped row is drawn. After that, live rows get the lighter
			 * setLiveItem style instead of the full highlight.
			 */
			private boolean selected=false;

			public MyAirAdapter(Context context) {
				inflater = LayoutInflater.from(context);
				getCurDay();
			}

			/**
			 * Takes no list because rows are read from listchild; it only recomputes the today
			 * check and cur_position.
			 */
			public void setList() {
				getCurDay();				
			}

			/**
			 * A non-negative position leaves selected unchanged until getView draws that row.
			 */
			private void setSelected(int position) {
				selection=position;
				if(position==-1){
				selected=false;
				}
				getCurDay();
				notifyDataSetChanged();
			}

			@Override
			public int getCount() {
				// initView assigns listchild before notifying, so the count matches the new data.
				return listchild.size();
			}

			@Override
			public Object getItem(int position) {

				return listchild.get(position);
			}

			@Override
			public long getItemId(int position) {

				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ViewHolder holder;
				if(convertView==null){
					holder = new ViewHolder();
					convertView = inflater.inflate(R.layout.livelistitem, null);
					holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time_live);
					holder.tv_name=(TextView)convertView.findViewById(R.id.live_tv_tv_info);
					holder.iv_live=(ImageView)convertView.findViewById(R.id.iv_live);
					convertView.setTag(holder);
				
				}else{
				holder = (ViewHolder) convertView.getTag();
				// Recycled rows keep their old colours and icon, so they are reset before being
				// restyled.
				resetItem(holder);
				}
				if(listchild!=null&&listchild.size()>0){
					bean=listchild.get(position);
					type=bean.getType();
					starttime=bean.getStartTime().trim();
					name=bean.getName().trim();
					// An empty start time is shown as "00:00", and an empty name as "维护中".
					if(starttime!=null&&!"".equals(starttime)){
					holder.tv_time.setText(StringUtil.strDT2HM(starttime));
					}else{
						holder.tv_time.setText("00:00");	
					}
					if(!"".equals(name)){
					holder.tv_name.setText(name);
					}else{
						holder.tv_name.setText("维护中");
					}
					// Example: with selection 3, row 3 shows "正在播放". On today's bill, a live row
					// shows "直播中" fully highlighted until some selected row has been drawn, then
					// in the lighter style. All other rows are reset.
					if(position==selection){	
						selected=true;
					    setSelectedItem(holder,"正在播放");   //选中时状况

					}else{
						if(curentdate.equals(billDate)){//当前时间
							if("live".equals(type)){
								if(selected){
									setLiveItem(holder);
								}else{
									setSelectedItem(holder,"直播中");   //直播状况
								}
							}else{
								//回播
								resetItem(holder);		
							}
						}else{
							resetItem(holder);		
						 }
					  }
				  }
				
				  return convertView;
			   }
		  }	 
	
	  private class ViewHolder {
		private TextView tv_time;
		private TextView tv_name;
		private ImageView iv_live;
	}

	  /**
	   * Resets colours and icon only; the row's text is set by getView.
	   */
	  private void resetItem(ViewHolder holder){
		  holder.tv_time.setBackgroundColor(Color.TRANSPARENT);
		  holder.tv_time.setTextColor(0xff777777);
		  holder.tv_name.setBackgroundColor(Color.WHITE);
		  holder.tv_name.setTextColor(0xff999999);
		  holder.iv_live.setBackgroundResource(R.drawable.play_dir);
	  }
	  /**
	   * Replaces the time text with the label and paints both cells blue.
	   */
	  private void setSelectedItem(ViewHolder holder,String label){

		  holder.tv_time.setText(label);
			holder.tv_time.setTextColor(Color.WHITE);
			holder.tv_name.setTextColor(Color.WHITE);

			holder.tv_name.setBackgroundColor(0xff3b9ac6);
			holder.tv_time.setBackgroundColor(0xff3b9ac6);
			holder.iv_live.setBackgroundResource(R.drawable.play_dir_living);

	  }
	  /**
	   * Leaves the backgrounds alone, so a recycled row keeps the transparent and white ones that
	   * resetItem set.
	   */
	  private void setLiveItem(ViewHolder holder){

		  holder.tv_time.setText("直播中");
			holder.tv_time.setTextColor(0xff777777);
			holder.tv_name.setTextColor(0xff3b9ac6);
			holder.iv_live.setBackgroundResource(R.drawable.play_dir);
	  }

	     	 
	 /**
	  * 初始化View
	  */
	private void initView(){
			if(bean!=null){
				if(adpatered){
					listchild = bean.getChilds();
					if(listchild!=null && listchild.size()>0){
						// The flag can be true only after an adapter was built, so this branch
						// guards an unexpected state.
						if(adpater!=null){
							adpater.setList();
							// cur_position was just recomputed by setList through getCurDay.
							listview.setSelection(cur_position);
							adpater.notifyDataSetChanged();
						}else{
							ShowToast.Showtoasts(context, "适配器为空");		
							return;
						}											
					}
				}else{
					listchild = bean.getChilds();
					if(listchild!=null && listchild.size()>0){
						adpatered = true;
						// The constructor runs getCurDay, so cur_position is ready for the scroll
						// that follows.
						adpater = new MyAirAdapter(context);		
						listview.setAdapter(adpater);
						listview.setSelection(cur_position);						
						adpater.notifyDataSetChanged();						
					}
				}
			}
	}
	 
	 
	@Override
	public void setDealLiveBill(List<DateDealBillBean> list, int code) {}

	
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
		// Replies for other request codes are dropped; a null reply leads to the toast.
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
