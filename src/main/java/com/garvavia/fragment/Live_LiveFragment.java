/*
 * Shows one row per live channel with the programme now airing on it, filled first from programme
 * bills cached on disk and then from a network request for today's bills. onCreate turns the
 * channels into an id list and builds a first playing list from the cached files. onCreateView
 * binds the list and starts the request, whose callback setDealLiveBill posts to the handler. The
 * handler rebuilds the playing list and refreshes the adapter. Tapping a row opens that channel's
 * player with the seven days around today.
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

import com.garvavia.adapter.TvInfoAdapter;
import com.garvavia.app.Configs;
import com.garvavia.bean.ChannelBean;
import com.garvavia.bean.DataBean;
import com.garvavia.bean.DateDealBillBean;
import com.garvavia.bean.DateDealBillChild;
import com.garvavia.bean.LiveDateBean;
import com.garvavia.intface.DateDealLiveBill;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.network.Parse;
import com.garvavia.tongling.LivePlayChildActivity;
import com.garvavia.tongling.R;
import com.garvavia.utils.ShowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Live_LiveFragment extends Fragment implements DateDealLiveBill{

    private View view;
    private Context context;
    private ListView listView;
    private List<ChannelBean> mPlayBeans;
    private List<String> strings;
    //通过接口解析好的今天的节目单数据
    private List<DateDealBillBean> lists;
    private List<DateDealBillChild> playlist=new ArrayList<>();
    private TvInfoAdapter adapter;
    //是否适配了，默认为否
    private boolean adpatered=false;
    //下载数据的地址
    private String getUrl;
    private ProgressBar bar;

    /**
     * Ends up holding the caller's list itself rather than a copy, so later changes to that list
     * show in this fragment.
     */
    public Live_LiveFragment(Context context, List<ChannelBean> list) {
        this.context=context;
        mPlayBeans=new ArrayList<>();
        mPlayBeans=list;
    }

    /**
     * Leaves context and the channel list null, so strings stays null and no local load, request
     * or list setup happens.
     */
    public Live_LiveFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        strings=getIdList(mPlayBeans);
        lists=new ArrayList<>();
        initLocalData();//  如果本地数据不为空，则开始查找正在播放的节目
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across calls; a view can have only one parent, so it is first
        // detached from any earlier container before being returned again.
        if (view == null) {
            view = inflater.inflate(R.layout.live_fragment, null);
        }
        ViewGroup p = (ViewGroup) view.getParent();
        if (p != null) {
            p.removeView(view);
        }
        findView();
        initView();
        initData();
        return view;
    }

    //初始化控件
    private void findView(){
        bar= (ProgressBar) view.findViewById(R.id.bar);
        listView= (ListView) view.findViewById(R.id.lv_directory_list);
        listView.setVerticalScrollBarEnabled(false);
        listView.setOnItemClickListener(listener);
    }

    //初始化显示界面
    private void initView(){
        // With cached or fetched programmes the three-argument adapter pairs each channel with its
        // playing entry and the progress bar is hidden; without them only the channel list is
        // shown and the bar stays up.
        if (mPlayBeans!=null&&mPlayBeans.size()>0){
            if (playlist!=null&&playlist.size()>0){
               if (adpatered){
                   adapter.setList(mPlayBeans,playlist);
                   adapter.notifyDataSetChanged();
               }else {
                   adpatered=true;
                   adapter=new TvInfoAdapter(context,mPlayBeans,playlist);
                   listView.setAdapter(adapter);
                   listView.setVisibility(View.VISIBLE);
                   bar.setVisibility(View.GONE);
               }
            }else {
                adpatered=true;
                adapter=new TvInfoAdapter(context,mPlayBeans);
                listView.setAdapter(adapter);
                listView.setVisibility(View.VISIBLE);
            }
        }
    }

    //去网络请求最新的数据
    private void initData(){
        if (strings!=null){
            // Requests today's bills for every channel id, tagged with Configs.LiveBillCode so
            // setDealLiveBill can recognise the reply.
            untils=new InteractHttpUntils_3(context,this,strings,Configs.LiveBillCode,getNewDate(0).getDataday().trim());
            untils.execute("");
        }
    }
    private InteractHttpUntils_3 untils;
    //本地数据的初始化，直接解析本地已保存的节目单数据
    private void initLocalData(){
        if (strings!=null){
           for (int i=0;i<strings.size();i++){
               // The cache key is the bill URL for this channel and today's date; lists gets one
               // entry per channel in id order, even when the parse gives null, which
               // getPlayingList turns into a loading row.
               getUrl=Configs.LiveBillUrl+strings.get(i)+"&curdate="+getNewDate(0).getDataday().trim();
               DateDealBillBean dateDealBillBean=Parse.getLivebill(Configs.getFilePath(getUrl));
               lists.add(dateDealBillBean);
           }
            if (lists!=null&&lists.size()>0){
                playlist=getPlayingList(lists);
            }
        }
    }

    /**
     * 通过日期变化来获取新的日期
     * @param biao
     * 如果传入负数，则为此时之前若干天的日期。
     * 如果传入正数，则为此时之后若干天的日期
     * @return
     */
    public DataBean getNewDate(int biao) {
        DataBean datebean=new DataBean();
        // Calendar.add rolls over month and year ends, so getNewDate(-3) on the second of a month
        // gives a day in the previous month.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE,biao);
        int mYear = c.get(Calendar.YEAR); // 获取当前年份
        // Calendar months count from 0, so January reads 0 and becomes 1; month and day are not
        // zero-padded, so single-digit values give a string like "…-3-5".
        int mMonth = c.get(Calendar.MONTH) + 1;// 获取当前月份
        int mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
        datebean.setDataday(mYear+"-"+mMonth+"-"+mDay);
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and each value sets the
        // matching Chinese weekday name.
        if (2==c.get(Calendar.DAY_OF_WEEK)){
            datebean.setXingqi("星期一");
        }
        if (3==c.get(Calendar.DAY_OF_WEEK)){
            datebean.setXingqi("星期二");
        }
        if (4==c.get(Calendar.DAY_OF_WEEK)){
            datebean.setXingqi("星期三");
        }
        if (5==c.get(Calendar.DAY_OF_WEEK)){
            datebean.setXingqi("星期四");
        }
        if (6==c.get(Calendar.DAY_OF_WEEK)){
            datebean.setXingqi("星期五");
        }
        if (7==c.get(Calendar.DAY_OF_WEEK)){
            datebean.setXingqi("星期六");
        }
        if (1==c.get(Calendar.DAY_OF_WEEK)){
            datebean.setXingqi("星期日");
        }
        return datebean;
    }

    // 获取直播频道的id集合
    private List<String> getIdList(List<ChannelBean> list){
        // Returns null rather than an empty list for a null or empty channel list, and callers
        // test for null before using it.
        List<String> strings=null;
        if (list!=null&&list.size()>0){
            strings=new ArrayList<>();
            for (int i=0;i<list.size();i++){
                strings.add(list.get(i).getId());
            }
            return strings;
        }
        return strings;
    }

    @Override
    public void setDealLiveBill(List<DateDealBillBean> list, int code) {
        // Replies with any other code are ignored; a non-empty list replaces the cached bills, and
        // an empty or null one only hides the bar and shows a toast.
        if (code==Configs.LiveBillCode){
            if (list!=null&&list.size()>0){
                lists=list;
                // The reply is handed to the handler so the list and adapter are changed on the
                // handler's looper thread rather than in the callback's thread.
                Message msg = handler.obtainMessage();
                msg.arg1 = 0;
                handler.sendMessage(msg);
            }else {
                Message msg = handler.obtainMessage();
                msg.arg1 = 1;
                handler.sendMessage(msg);
            }
        }

    }

    @Override
    public void setDealLiveChildBill(DateDealBillBean bena, int code) {

    }

    /**
     * Builds one entry per bill, in order, which the adapter matches to the channel at the same
     * position. Example: children typed "vod", "live", "vod" give the second child. Children with
     * no "live" type give a "直播结束" entry at 00:00:00. A null bill or one with no children gives
     * "正在加载".
     */
    private List<DateDealBillChild> getPlayingList(List<DateDealBillBean> list){
        List<DateDealBillChild> playingList=new ArrayList<>();
        DateDealBillChild billChild;
        for (int i=0;i<list.size();i++){
            if (list.get(i)!=null){
                if (list.get(i).getChilds()!=null&&list.get(i).getChilds().size()>0){
                    boolean is=false;
                    for (int j=0;j<list.get(i).getChilds().size();j++){
                        String type=list.get(i).getChilds().get(j).getType();
                        if (type!=null&&!"".equals(type)){
                            if ("live".equals(type)){
                                playingList.add(list.get(i).getChilds().get(j));
                                break;
                            }
                        }
                        // Reached only when the last child is not "live", since a live child
                        // breaks out before this check; the end-of-live row is then added.
                        if (j==list.get(i).getChilds().size()-1){
                            if (!is){
                                billChild=new DateDealBillChild();
                                billChild.setName("直播结束");
                                billChild.setStartTime("00:00:00");
                                playingList.add(billChild);
                            }
                        }
                    }
                }else {
                    billChild=new DateDealBillChild();
                    billChild.setName("正在加载");
                    billChild.setStartTime("00:00:00");
                    playingList.add(billChild);
                }
            }else {
                billChild=new DateDealBillChild();
                billChild.setName("正在加载");
                billChild.setStartTime("00:00:00");
                playingList.add(billChild);
            }
        }
        return playingList;
    }


    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that creates the fragment.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.arg1){
                case 0:
                    playlist=getPlayingList(lists);
                    initView();
                    break;
                case 1:
                    bar.setVisibility(View.GONE);
                    ShowToast.Showtoasts(context,"服务器有点懒，请稍后试试吧");
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private AdapterView.OnItemClickListener listener=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Packs the seven days from three before to three after today under fixed keys,
            // together with the tapped channel's id, for the player screen.
            Map<String,DataBean> maps=new HashMap<>();
            String nodeid=mPlayBeans.get(position).getId();
            DataBean jin=getNewDate(0);
            DataBean qian_one=getNewDate(-1);
            DataBean qian_two=getNewDate(-2);
            DataBean qian_three=getNewDate(-3);
            DataBean hou_one=getNewDate(1);
            DataBean hou_two=getNewDate(2);
            DataBean hou_three=getNewDate(3);
            maps.put("qian_three",qian_three);
            maps.put("qian_two",qian_two);
            maps.put("qian_one",qian_one);
            maps.put("jin",jin);
            maps.put("hou_one",hou_one);
            maps.put("hou_two",hou_two);
            maps.put("hou_three",hou_three);
            LiveDateBean datebean=new LiveDateBean();
            datebean.setDate(maps);
            datebean.setNodeid(nodeid);
            // The position indexes both mPlayBeans and strings, which line up because strings was
            // built from mPlayBeans in order.
            if(strings!=null&&strings.size()>0){
                Intent intent = new Intent(context, LivePlayChildActivity.class);
                intent.putExtra("channelId",strings.get(position));
                intent.putExtra("name","直播");
                intent.putExtra("bean", (Serializable) mPlayBeans.get(position));
                intent.putExtra("datebean",datebean );
                context.startActivity(intent);
            }
        }
    };

}
