/*
 * Shows one page of movies, newest or hottest by position, in a list inside a parent fragment that
 * owns the loading bar. onCreateView inflates the page once, finds that bar and starts a network
 * request for the current page number. The request's callback movieDetail stores the list and
 * signals the handler. The handler hides the bar and binds a fresh adapter. Tapping a row opens
 * MovieDetailActivity with that row's movie, and position survives recreation through the saved
 * state.
 */
package com.garvavia.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garvavia.adapter.MovieAdpater;
import com.garvavia.app.Configs;
import com.garvavia.bean.MovieBean;
import com.garvavia.core.opensorce.mylistview.XListView;
import com.garvavia.intface.OnMovieListener;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.tongling.MovieDetailActivity;
import com.garvavia.tongling.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 电影详情界面,继承Fragment
 */
public class MovieDetailFragment extends Fragment implements OnMovieListener {

    private Context context;
    private View view;
    private ListView mMovieListView;
    private MovieAdpater mAdapter;
    private InteractHttpUntils_3 mInteractHttpUntils;
    private List<MovieBean> beans;
    //判断加载的类型，请求的是最新的还是最热的,0,最新，1，最热
    private int position;
    private int currentpage = 1;//当前页码
    private FragmentManager mManager;
    private LinearLayout bar;

    public MovieDetailFragment() {
        super();
    }

    public MovieDetailFragment(Context context) {
        this.context = context;
    }

    /**
     * The bar passed here is replaced in onCreateView by the one found in the parent fragment's
     * view.
     */
    public MovieDetailFragment(Context context, int position,LinearLayout bar) {
        this.context = context;
        this.position = position;
        this.bar=bar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {// a page the system restores keeps its list
            position = savedInstanceState.getInt("position");
        }
        mManager = getChildFragmentManager();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the page kind is saved; the movie list is fetched again when the view is rebuilt.
        outState.putInt("position", position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (view == null) {
                view = inflater.inflate(R.layout.movice_detail,null);
        }
        // Resets context to the hosting activity, so a fragment made with the no-argument
        // constructor still has one before initData runs.
        context = getActivity();
        // the loading bar of the HotMovieFragment that holds this page
        bar = (LinearLayout) getParentFragment().getView().findViewById(R.id.linelayoutbar);
        ViewGroup p = (ViewGroup) view.getParent();
        if (p != null) {
            p.removeView(view);
        }
        initView();
        initData();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void initData() {
        // Starts from an empty list on each view creation; the callback replaces it with the
        // fetched movies.
        beans = new ArrayList<>();
        // position must be 0 or 1 the first time, since otherwise mInteractHttpUntils is still
        // null when execute is called.
        if (position == 0) {
            mInteractHttpUntils = new InteractHttpUntils_3(context, this, currentpage + "", position, Configs.MOVIE);
        } else if (position == 1) {
            mInteractHttpUntils = new InteractHttpUntils_3(context, this, currentpage + "", position, Configs.MOVIE);
        }
        mInteractHttpUntils.execute();
    }

    private void initView() {
        mMovieListView = (ListView) view.findViewById(R.id.lv_movice_detail);
        mMovieListView.setOnItemClickListener(mItemClickListener);
    }

    /**
     * Each Configs.MOVIE message builds a new adapter over the current beans, so a later reply
     * replaces the whole list instead of appending.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case Configs.MOVIE:
                    bar.setVisibility(View.GONE);
                    mAdapter = new MovieAdpater(context, beans);
                    mMovieListView.setAdapter(mAdapter);
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    //listview的点击监听
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
           Intent intent=new Intent();
            intent.setClass(context,MovieDetailActivity.class);
            // the movie of the row shown, which is still the old list while a new request runs
            intent.putExtra("movie",(Serializable) parent.getItemAtPosition(position));
            context.startActivity(intent);
        }
    };

    private XListView.IXListViewListener mIXListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {

        }

        @Override
        public void onLoadMore() {

        }

    };

    @Override
    public void movieDetail(List<MovieBean> list, int code) {
        switch (code) {
            case Configs.MOVIE:
                beans = list;
                mHandler.sendEmptyMessage(Configs.MOVIE);
                break;
        }
    }
}
