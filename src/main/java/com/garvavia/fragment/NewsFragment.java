/*
 * Shows one channel's news as a pull-to-refresh list, in pages of pageSize items, for the channel
 * id given in argument "arg". Requests go out through InteractHttpUntils_3 with flag 0 for the
 * first page and 1 for later pages. The reply returns through setMainJsonBean, which turns it into
 * a message code for mHandler; the handler then builds the adapter, appends a page or shows a
 * toast. Tapping a row opens a detail screen chosen by the item's newsAttr.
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
import android.widget.LinearLayout;

import com.garvavia.adapter.NewsAdpater;
import com.garvavia.app.Configs;
import com.garvavia.bean.MainJsonBean;
import com.garvavia.core.opensorce.mylistview.XListView;
import com.garvavia.intface.DateDealMainJsonInterFace;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.network.Parse;
import com.garvavia.tongling.R;
import com.garvavia.tongling.ShowDtailOfNewsTujiActivity;
import com.garvavia.tongling.ShowDtailOfNewsVideoActiviy;
import com.garvavia.utils.ShowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class NewsFragment extends Fragment implements
        DateDealMainJsonInterFace {

    private View view;
    private LinearLayout bar;
    // 存放数据的集合
    private List<MainJsonBean> list;
    /**
     * 1-based number of the last page asked for; reset to 1 on refresh and raised by one for each
     * load-more.
     */
    private int currpage = 1;
    private int pageSize = 20;
    /**
     * Rows currently shown; a first-page reply replaces them and a load-more reply grows them.
     */
    private List<MainJsonBean> mainjsonlist = new ArrayList<MainJsonBean>();
    // 本地gson地址
    private String getUrl;
    private NewsAdpater mAdapter;
    private XListView mListView;
    private Context context;
    //栏目id
    private String newid;
    /**
     * Runs on the thread that built the fragment; its message codes come from setMainJsonBean.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    bar.setVisibility(View.GONE);
                    initView();
                    break;
                case 2:
                    // Remembers the old row count so the selection lands on the first new row.
                    // Example: 20 rows plus a 20-row page gives 40, and row 20 is selected.
                    int size = mainjsonlist.size();
                    mainjsonlist.addAll(list);
                    mAdapter.setList(mainjsonlist);
                    mAdapter.notifyDataSetChanged();
                    mListView.setSelection(size);
                    break;
                case 3:
                    mainjsonlist.clear();
                    mainjsonlist.addAll(list);

                    mAdapter.setList(mainjsonlist);
                    mAdapter.notifyDataSetChanged();
                    mListView.setSelection(0);
                    break;
                case 4:
                    // Code 4: a load-more reply that was an empty list.
                    bar.setVisibility(View.GONE);
                    ShowToast.Showtoasts(context, "服务器有点懒，请稍后试试吧");
                    break;
                case 5:
                    // Code 5: a load-more reply that was null.
                    ShowToast.Showtoasts(context, "没有更多数据");
                    break;
                case 0:
                    // Code 0: a first-page reply that was null.
                    ShowToast.Showtoasts(context, "更新失败");
                    break;
                case 6:
                    ShowToast.Showtoasts(context, "获取数据失败");
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new ArrayList<MainJsonBean>();
        // Set by the parent's pager adapter; a fragment created without arguments fails here with
        // a NullPointerException.
        newid = getArguments().getString("arg");
    }

    public NewsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = inflater.getContext();
        if (view == null) {
            view = inflater.inflate(R.layout.fragmentnews_item, null);
        }
        // A view that is still attached to an old parent is removed first, because a view can have
        // only one parent.
        ViewGroup p = (ViewGroup) view.getParent();

        if (p != null) {
            p.removeView(view);
        }
        findView();
        // Every view creation shows the progress bar and fetches page 1 again.
        initData();
        return view;
    }

    /**
     * 请求服务器
     */
    private void initData() {
        // 重新从第一页开始加载
        currpage = 1;
        // Flag 0 marks a first-page request, whose reply replaces the rows.
        new InteractHttpUntils_3(context, this,
                Configs.NewsStory, newid, 1, pageSize, 0).execute("");


    }

    /**
     * 读取本地gson字符串
     */
    private void initLocalData() {

        getUrl = Configs.getNewsContentUrl + newid + "&currpage=" + currpage
                + "&pageSize=" + pageSize;
        mainjsonlist = Parse.getMainJson(Configs.getFilePath(getUrl));
    }

    private void findView() {
        bar = (LinearLayout) view.findViewById(R.id.linelayoutbar);
        bar.setVisibility(View.VISIBLE);

        mListView = (XListView) view.findViewById(R.id.xListView);
        mListView.setPullLoadEnable(true);
        mListView.setDividerHeight(0);
        mListView.setPullRefreshEnable(true);
        mListView.setFooterDividersEnabled(true);
        mListView.setVerticalScrollBarEnabled(true);
        // Pulling down calls onRefresh; pulling past the end calls onLoadMore.
        mListView.setXListViewListener(listener);
        mListView.setOnItemClickListener(itemClickListener);

    }

    private XListView.IXListViewListener listener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            initData();
            // onLoad runs as soon as execute returns, so the header and footer stop and the time
            // is stamped then, not when the reply arrives.
            onLoad();
        }

        @Override
        public void onLoadMore() {
            moreData();
            onLoad();
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            // List positions are one ahead of data indexes, so position 1 reads mainjsonlist[0].
            // newsAttr must be a number after trimming, or Integer.valueOf throws.
            int newsattr = Integer.valueOf(mainjsonlist.get(position - 1)
                    .getNewsAttr().trim());
            Intent intent = new Intent();
            // Values 0 and 1 open the video detail screen and 2 and 3 the tuji detail screen; any
            // other value does nothing.
            switch (newsattr) {
                case 0:
                    intent.setClass(context, ShowDtailOfNewsVideoActiviy.class);
                    intent.putExtra("newsbean", mainjsonlist.get(position - 1));
                    startActivity(intent);
                    break;
                case 1:
                    intent.setClass(context, ShowDtailOfNewsVideoActiviy.class);
                    intent.putExtra("newsbean", mainjsonlist.get(position - 1));
                    startActivity(intent);
                    break;
                case 2:
                case 3:
                    MainJsonBean mainJsonBean = mainjsonlist.get(position - 1);
                    if (mainJsonBean != null) {
                        intent.setClass(context,
                                ShowDtailOfNewsTujiActivity.class);

                        intent.putExtra("newsbean", mainJsonBean);
                        startActivity(intent);

                    }
                    break;
            }

        }
    };

    /**
     * 加载更多数据
     */
    private void moreData() {
        // Raised before the request, so after page 1 the first load-more asks for page 2.
        currpage += 1;
        // Flag 1 marks a load-more request, whose reply is appended.
        new InteractHttpUntils_3(context, this,
                Configs.NewsStory, newid, currpage, pageSize, 1).execute("");

    }

    protected void onLoad() {
        // Builds the refresh time shown by the list from the current clock, down to the second.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime(str);
    }

    private void initView() {
        // Binds a new adapter over the current rows on each first-page reply; a non-null empty
        // list still binds and shows an empty list.
        if (mainjsonlist != null) {
            mAdapter = new NewsAdpater(context, mainjsonlist);
            mListView.setAdapter(mAdapter);
            mListView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public MainJsonBean setMainJsonBean(List<MainJsonBean> mainbean, int code,
                                        int biaozhi) {
        // Flag 0 (first page): a non-null list, even an empty one, replaces the rows through code
        // 1, and null gives code 0.
        if (code == Configs.NewsStory && biaozhi == 0) {
            if (mainbean != null) {
                mainjsonlist = mainbean;
                Message msg = new Message();
                msg.what = 1;
                mHandler.sendMessage(msg);
            } else {
                Message msg = new Message();
                msg.what = 0;
                mHandler.sendMessage(msg);

            }

        } else if (code == Configs.NewsStory && biaozhi == 1) {
            // Flag 1 (load more): a non-empty list goes to list with code 2, an empty one gives
            // code 4 and null gives code 5. Other codes or flags send nothing.
            if (mainbean != null) {
                if (mainbean.size() > 0) {
                    list = mainbean;
                    Message msg = new Message();
                    msg.what = 2;
                    mHandler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = 4;
                    mHandler.sendMessage(msg);
                }
            } else {
                Message msg = new Message();
                msg.what = 5;
                mHandler.sendMessage(msg);
            }

        }
        // The return value is always null.
        return null;
    }

    @Override
    public MainJsonBean setBaseJsonBean(List<String> idlist, int biaozhi) {

        // The id list is not used here; the method returns null.
        return null;
    }

}
