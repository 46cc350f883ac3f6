/*
 * Builds the news section's channel tabs and pages. initData asks the server for the channel list,
 * and the reply arrives through setNewsPrograms, which posts a message to mHandler. On message 1
 * the tabs come from the local store when it already holds user channels. Otherwise they come from
 * the server list, which saveChannel then writes to the store on a new thread. initView sizes one
 * RadioButton per channel, binds a fresh pager adapter and checks the first tab, and from then on
 * the page listener and the check listener keep tab and page in step.
 */
package com.garvavia.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.baidu.mobstat.StatService;
import com.garvavia.app.Configs;
import com.garvavia.bean.ChannelItem;
import com.garvavia.dao.ChannelManage;
import com.garvavia.dbuntls.DBHelper;
import com.garvavia.intface.DateDealNewsProgram;
import com.garvavia.manager.TitleManager;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.network.Parse;
import com.garvavia.tongling.ChannelActivity;
import com.garvavia.tongling.R;
import com.garvavia.utils.ShowToast;
import com.garvavia.view.SyncHorizontalScrollView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the news section: a row of radio buttons, one per channel, kept in step with a ViewPager
 * of NewsFragment pages. Channels come from the server on first load and from the local store
 * once it holds them (after that load, or after the channel screen returns).
 */
public final class NewsBaseFragment extends Fragment implements
        DateDealNewsProgram {

    /**
     * 频道管理
     */
    public final static int CHANNELREQUEST = 1;

    /**
     * 频道管理
     */
    public final static int CHANNELRESULT = 10;
    /**
     * 列名
     */
    private List<ChannelItem> newlist;

    private ImageView imgChannel;
    /**
     * Width in pixels given to every tab button, worked out from the screen width in initView.
     */
    private int indicatorWidth;
    private LayoutInflater mInflater;
    private SyncHorizontalScrollView mHsv;
    private RadioGroup rg_nav_content;
    private ViewPager mViewPager;
    /**
     * Left edge of the checked button, used as the start x of the next TranslateAnimation.
     */
    private int currentIndicatorLeft = 0;
    private TabFragmentPagerAdapter mAdapter;
    /**
     * Child manager of this fragment; the pager's NewsFragment pages are held by it, not by the
     * activity.
     */
    private FragmentManager manager;
    private String title;
    private ProgressBar bar;
    // 声明访问类
    private InteractHttpUntils_3 httpUntils;
    private RelativeLayout rl_nav;
    private FrameLayout fl_news;
    private LinearLayout ll_news;
    // 本地gson地址
    private String getUrl;
    private String servicePath;
    private String nodeids;
    private Activity context;
    private View view;
    /**
     * Created without a Looper argument, so it is bound to the thread that constructs the fragment
     * and runs handleMessage there. What 1 means a non-empty channel list arrived; what 2 means an
     * empty or missing one.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 用户管理过的栏目已存在本地时，按本地的栏目和顺序显示
                    if (ChannelManage.getManage(DBHelper.getInstance(context)).getUserChannel().size() > 0) {
                        resetChangelView();
                        break;
                    }
                    // With an empty store, the server list in newlist builds the tabs first and is
                    // only then copied to the store, so the next reply takes the branch above.
                    initView();
                    saveChannel();
                    break;

                case 2:
                    // Gives the frame a grey background (ARGB 0xffe2e2e2) because no tabs will be
                    // built.
                    fl_news.setBackgroundColor(0xffe2e2e2);
                    ShowToast.Showtoasts(context, "服务器有点懒，请稍后试试吧");
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    // 保存网络栏目数据
    private void saveChannel() {
        // Runs the database writes off the calling thread; it reads newlist when the thread runs,
        // not when it is started.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Skipped when newlist is null. The three calls run in this order, so everything
                // is deleted before the new user channels are saved and earlier channels do not
                // stay beside them.
                if (newlist != null) {
                    // 清空本地栏目数据，加载服务器新栏目
                    ChannelManage.getManage(DBHelper.getInstance(context))
                            .deleteAllChannel();
                    ChannelManage.getManage(DBHelper.getInstance(context))
                            .saveUserChannel(newlist);
                    ChannelManage.getManage(DBHelper.getInstance(context))
                            .saveOtherChannel(null);

                }
            }
        }).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts empty, so the initView in the first onCreateView sees no channels and only shows
        // the progress bar.
        newlist = new ArrayList<ChannelItem>();
        manager = getChildFragmentManager();
    }

    /**
     * Leaves context and servicePath null, so initData then only hides the progress bar.
     */
    public NewsBaseFragment() {
    }

    /**
     * The last entry of menuUrlParts, trimmed, becomes the request key servicePath. An empty or
     * null list leaves servicePath null, and then initData skips the request.
     */
    public NewsBaseFragment(Context context, List<String> menuUrlParts) {
        // The cast needs an Activity or it throws ClassCastException; initView later reads this
        // activity's window manager for the screen width.
        this.context = (Activity) context;
        if (menuUrlParts != null && menuUrlParts.size() > 0) {
            servicePath = menuUrlParts.get(menuUrlParts.size() - 1).trim();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with StatService.onPause in onPause, so the Baidu statistics count the time this
        // page is shown.
        StatService.onResume(this);

        TitleManager.getInstance().changeTitle("新闻");

    }

    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // After detaching, sets the support Fragment's private mChildFragmentManager field to
            // null by reflection. A missing field or a refused write is rethrown as a
            // RuntimeException.
            Field childFragmentManager = Fragment.class
                    .getDeclaredField("mChildFragmentManager");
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

        // The inflated view is kept in the field and reused when the view is created again, but
        // the lookups, tab build, listeners and server request below still run every time.
        if (view == null) {
            view = inflater.inflate(R.layout.main_center_layout_1, container,
                    false);
        }
        findView();
        // Before any reply, this sees an empty newlist and only shows the progress bar; on a later
        // view creation with channels loaded, it rebuilds the tabs.
        initView();
        setListener();
        initData();
        return view;
    }

    private void findView() {
        imgChannel = (ImageView) view.findViewById(R.id.imgChannel);
        imgChannel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent channel = new Intent(context, ChannelActivity.class);
                // Opens the channel screen; its CHANNELRESULT reply comes back to onActivityResult
                // here.
                startActivityForResult(channel, CHANNELREQUEST);
            }
        });
        bar = (ProgressBar) view.findViewById(R.id.bar);
        fl_news = (FrameLayout) view.findViewById(R.id.fl_news);
        ll_news = (LinearLayout) view.findViewById(R.id.ll_news);
        rl_nav = (RelativeLayout) view.findViewById(R.id.rl_nav);
        mHsv = (SyncHorizontalScrollView) view.findViewById(R.id.mHsv);
        rg_nav_content = (RadioGroup) view.findViewById(R.id.rg_nav_content);
        mViewPager = (ViewPager) view.findViewById(R.id.mViewPager_1);

    }

    /**
     * 读取本地gson字符串
     */
    private void initLocalData() {
        newlist.clear();
        getUrl = Configs.ICON_URL + servicePath;
        System.out.println("getUrl==" + getUrl);
        newlist = Parse.getNewsProgram(Configs.getFilePath(getUrl));
    }

    /**
     * 请求服务器
     */
    private void initData() {

        // The request only goes out when servicePath is non-empty. Otherwise the progress bar is
        // hidden and no tabs are ever built.
        if (servicePath != null && !"".equals(servicePath)) {
            // Requests the channel list with code Configs.NewProgramCode and flag 1;
            // setNewsPrograms acts only on replies carrying that same pair.
            httpUntils = new InteractHttpUntils_3(context, this, servicePath,
                    Configs.NewProgramCode, 1);
            httpUntils.execute("");
        } else {
            bar.setVisibility(View.GONE);
        }
    }

    /**
     * 重新装载栏目数据
     */
    private void resetChangelView() {
        initColumnData();
        initView();
    }

    /**
     * 获取Column栏目数据
     */
    private void initColumnData() {
        newlist.clear();
        // Replaces newlist with the store's user channels, in their stored order.
        newlist = (ChannelManage.getManage(DBHelper.getInstance(context)))
                .getUserChannel();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CHANNELREQUEST:
                // Any other result code, such as a cancel, leaves the tabs unchanged.
                if (resultCode == CHANNELRESULT) {
                    // 栏目设置返回后，刷新用户选择的新闻栏目
                    resetChangelView();
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initView() {

        // Skipped for a null or empty list, which also keeps the division below from dividing by
        // zero.
        if (newlist != null && newlist.size() > 0) {

            DisplayMetrics dm = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // At most five tabs share the screen width. Example: a 1080 px screen with 8 channels
            // gives 216 px each, and the row scrolls; with 3 channels each tab is 360 px and they
            // fill the row.
            if (newlist.size() > 5) {
                indicatorWidth = dm.widthPixels / 5;
            } else {
                indicatorWidth = dm.widthPixels / newlist.size();
            }
            if (context != null) {
                mHsv.setSomeParam(rl_nav, null, null, context);
            }
            mInflater = LayoutInflater.from(context);
            initNavigationHSV();
            // A new adapter is bound every time the tabs are rebuilt. Its getCount reads newlist
            // live, so newlist must already hold the final channels here.
            mAdapter = new TabFragmentPagerAdapter(manager);
            mViewPager.setAdapter(mAdapter);
            // Keeps up to five pages on each side of the current one alive, so their lists are not
            // rebuilt when swiping nearby.
            mViewPager.setOffscreenPageLimit(5);
            // Checking the first button fires the check listener, which moves the pager to page 0.
            // This needs at least one child, which the size check above ensures.
            rg_nav_content.getChildAt(0).performClick();
            ll_news.setVisibility(View.VISIBLE);
        } else {
            bar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化头部导航菜单
     */
    private void initNavigationHSV() {

        // Drops the old buttons so a rebuild does not append a second set.
        rg_nav_content.removeAllViews();
        for (int i = 0; i < newlist.size(); i++) {
            RadioButton rb = (RadioButton) mInflater.inflate(
                    R.layout.nav_radiogroup_item, null);
            // Ids equal positions (0, 1, 2, …), so the checkedId the group reports is used
            // directly as both child index and page index.
            rb.setId(i);
            rb.setText(newlist.get(i).getName());
            rb.setLayoutParams(new ViewGroup.LayoutParams(indicatorWidth,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            rg_nav_content.addView(rb);
        }
    }

    /**
     * 设置监听
     */
    private void setListener() {
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Skips a page index that has no button. Clicking the already checked button
                // changes nothing, and moving the pager to its current page does not select it
                // again, so the two listeners do not call each other in a loop.
                if (rg_nav_content != null
                        && rg_nav_content.getChildCount() > position) {
                    ((RadioButton) rg_nav_content.getChildAt(position))
                            .performClick();
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        rg_nav_content.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is -1 when the group is cleared; getChildAt then returns null, so
                // nothing moves.
                if (rg_nav_content.getChildAt(checkedId) != null) {
                    TranslateAnimation animation = new TranslateAnimation(
                            currentIndicatorLeft,
                            ((RadioButton) rg_nav_content.getChildAt(checkedId))
                                    .getLeft(), 0f, 0f);
                    animation.setInterpolator(new LinearInterpolator());
                    animation.setDuration(100);
                    animation.setFillAfter(true);

                    mViewPager.setCurrentItem(checkedId); // ViewPager 跟随一起切换

                    // 记录当前 下标的距最左侧的 距离
                    currentIndicatorLeft = ((RadioButton) rg_nav_content
                            .getChildAt(checkedId)).getLeft();
                    // 只有一个栏目时没有第二个按钮可作参照
                    int secondLeft = rg_nav_content.getChildCount() > 1
                            ? ((RadioButton) rg_nav_content.getChildAt(1)).getLeft() : 0;
                    // Scrolls so that the tab before the checked one stays in view: the target is
                    // the checked button's left minus the second button's left, one tab width.
                    // Example with 216 px tabs: tab 4 gives 864 − 216 = 648. Tabs 0 and 1 use 0 −
                    // secondLeft, a target at or below zero.
                    mHsv.smoothScrollTo(
                            (checkedId > 1 ? ((RadioButton) rg_nav_content
                                    .getChildAt(checkedId)).getLeft() : 0)
                                    - secondLeft, 0);

                }

            }
        });
    }

    /**
     * ViewPager适配器
     */
    public class TabFragmentPagerAdapter extends FragmentPagerAdapter {

        public TabFragmentPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            // Called for a position the adapter has no page for yet. The channel id goes in as
            // string argument "arg" and the name as "title"; NewsFragment reads "arg" as its
            // channel id.
            Fragment fragment = new NewsFragment();
            Bundle args = new Bundle();
            nodeids = String.valueOf(newlist.get(position).getId());
            title = newlist.get(position).getName();
            args.putString("arg", nodeids);
            args.putString("title", title);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return newlist.size();
        }

        // 页面按栏目id保存，栏目换了顺序后每页仍是它自己栏目的新闻
        @Override
        public long getItemId(int position) {
            return newlist.get(position).getId();
        }
    }

    @Override
    public void setNewsPrograms(List<ChannelItem> list, int code, int biaoshi) {
        // Replies with any other code or flag are ignored and leave the progress bar as it is.
        if (code == Configs.NewProgramCode && biaoshi == 1) {
            bar.setVisibility(View.GONE);
            if (list != null && list.size() > 0) {

                // Keeps the caller's list object itself; the handler may still swap it for the
                // stored channels.
                newlist = list;
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            } else {
                Message message = new Message();
                message.what = 2;
                mHandler.sendMessage(message);
            }
        }
    }

}
