/*
 * Plays one live channel passed in the launch intent, with a seven-day tabbed programme list, a
 * comment popup and a share dialog. onCreate runs setup in a fixed order. init reads the intent
 * beans, initPlay starts the live stream, getDate builds the day list and tab titles, and
 * findView, initView and setListener wire the tabs to the ViewPager. Playback uses a Player
 * object, or the VideoView on devices whose model contains "Che2-". Broadcasts switch between the
 * live stream and PlayBean.URL, and a phone listener pauses playback. Comments go out through an
 * async task that reports back via CommitComment and the Handler.
 */
package com.garvavia.tongling;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;

import com.baidu.mobstat.StatService;
import com.garvavia.app.Configs;
import com.garvavia.app.PlayBean;
import com.garvavia.bean.ChannelBean;
import com.garvavia.bean.CommentsBean;
import com.garvavia.bean.DataBean;
import com.garvavia.bean.LiveDateBean;
import com.garvavia.bean.ResultBean;
import com.garvavia.fragment.JieMuDan_AirFragment;
import com.garvavia.intface.All_CommentInterface;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.utils.ShowToast;
import com.garvavia.view.SyncHorizontalScrollView;
import com.nmbb.oplayer.ui.vitamio.LibsChecker;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.Player;
import io.vov.vitamio.widget.VideoView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//直播下子项
public class LiveAirChildActivity extends FragmentActivity implements OnClickListener,All_CommentInterface{

	public static int position = 0;

	private RelativeLayout rl_nav;  //导航
	private SyncHorizontalScrollView mHsv;
	private RadioGroup rg_nav_content; //导航按钮组
	private ImageView iv_nav_left;
	private ImageView iv_nav_right;
	private ViewPager mViewPager;  //fargment的容器
	private TextView tv_back;
	private RelativeLayout back;
	private ImageView air_share;

	private Context context;

	private ImageButton img_btn_comment;
	private TextView top_title;
	private ImageView air_pinglun;
	private PopupWindow popupWindow_pinglun;
	private boolean firstBufferingStart=true;
	private TabFragmentPagerAdapter mAdapter;

	private String xinghao;
	private List<DataBean> beanlist = new ArrayList<DataBean>();

	private DataBean qian_three;
	private DataBean qian_two;
	private DataBean qian_one;
	private DataBean jin;
	private DataBean hou_one;
	private DataBean hou_two;
	private DataBean hou_three;

	private String name;
	private String picUrl;
	private String url;

	private int indicatorWidth;
	private ChannelBean channelBean;
	private LiveDateBean datebean;

	private String nodeid;
	private String title;
	private EditText tv_content;

	private LayoutInflater mInflater;
	private SharedPreferences msp;

	private String newsid;
	private String userId;
	private InteractHttpUntils_3 httpUntils;
	private ResultBean resultbean;

	//播放
	private VideoView mVideoView;
	private ImageView iv_voice;
	private Player player;
	private final MyPhoneListener phoneListener = new MyPhoneListener(); //来电时暂停
	private TextView tv_time;
	private SeekBar seekBar; //线
	private int bufferPercent=0;

	private MediaController mMediaController;


	//音量亮度
	private View mVolumeBrightnessLayout;
	private AudioManager mAudioManager;
	/**
	 * 最大声音
	 */
	private int mMaxVolume;
	private ImageView mOperationBg;
	private ImageView mOperationPercent;

	private boolean isPlaying = true;
	private boolean islive = true;

	private String[] TITLE;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		// On this early return there is no layout, receiver, phone listener or mVideoView, which
		// is why onResume and onDestroy test mVideoView.
		if (!LibsChecker.checkVitamioLibs(this, R.string.init_decoders)){
			return;
		}

		setContentView(R.layout.airframes);

		xinghao= Build.MODEL.trim();
		// Order matters here. init must run before initPlay because liveplay reads url, and
		// initvitimio must too because liveplay may use mVideoView. getDate must run before
		// initView because TITLE and beanlist feed the tabs and the adapter.
		initvitimio();
		init();
		initPlay();
		getDate();
		findView();
		initView();

		setListener(); //监听声明
	}

	/**
	 * Looks up the VideoView and the volume/brightness overlay views, and caches the music
	 * stream's maximum volume. Once this has run, mVideoView is non-null, and later checks use
	 * that to tell whether setup happened.
	 */
	private void initvitimio(){

		mVideoView = (VideoView) findViewById(R.id.surface_view);

		// 亮度or声音得View
		mVolumeBrightnessLayout = findViewById(R.id.operation_volume_brightness);
		mOperationBg = (ImageView) findViewById(R.id.operation_bg);
		mOperationPercent = (ImageView) findViewById(R.id.operation_percent);

		// 得到系统得AudioManager
		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		mMaxVolume = mAudioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this); //百度
		if (mVideoView != null)
			mVideoView.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);  //百度

	}

	/**
	 * Requires a ChannelBean under "bean" and a LiveDateBean under "datebean". The channel's id,
	 * name, picture and HLS address feed comments, the title, sharing and liveplay.
	 */
	private void init(){
		context = LiveAirChildActivity.this.getApplicationContext();
		registerBoradcastReceiver();
		name = getIntent().getStringExtra("name");
		channelBean = (ChannelBean) getIntent().getSerializableExtra("bean");
		newsid = channelBean.getId();
		title = channelBean.getName();
		picUrl = channelBean.getChannelPic();
		url=channelBean.getAddressHLSURL();

		datebean = (LiveDateBean) getIntent().getSerializableExtra("datebean");
	}
	//注册广播
	public void registerBoradcastReceiver(){
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.garvavia.voice");
		myIntentFilter.addAction("com.garvavia.live");
		//注册广播
		registerReceiver(mBroadcastReceiver, myIntentFilter);
	}

	//实时广播
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver(){
		public void onReceive(Context arg0, Intent intent) {

			if(player!=null){

				player.stop();
			}

			String action = intent.getAction();
			if(action.equals("com.garvavia.voice")){ //收音机
				System.out.println("voice===");
				play();
			}else if(action.equals("com.garvavia.live")){//直播
				System.out.println("live===");
				liveplay();
			}
		}
	};

	//播放
	private void initPlay() {
		seekBar = (SeekBar) findViewById(R.id.seekBar1);
		iv_voice = (ImageView) findViewById(R.id.iv_voice);
		seekBar.setOnSeekBarChangeListener(new SeekBarChangeEvent());
		iv_voice.setImageResource(R.drawable.voice_pause_normal);
		iv_voice.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				playing();
			}

		});
		liveplay();

		// 电话
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		telephonyManager.listen(phoneListener,
				PhoneStateListener.LISTEN_CALL_STATE);
	}


	// 播放暂停
	private void playing() {
		// isPlaying is true while the pause icon is shown, and the icon flips on each tap.
		if (isPlaying) {

			isPlaying = false;
			iv_voice.setImageResource(R.drawable.voice_play_normal);
		} else {
			isPlaying = true;
			iv_voice.setImageResource(R.drawable.voice_pause_normal);
		}

		// Player.pause is called on both branches; only the flag and the icon depend on isPlaying.
		player.pause();
	}

	/**
	 * Plays PlayBean.URL as non-live content. Setting islive to false lets the seek bar seek and
	 * not snap back. Each call builds a fresh Player bound to seekBar.
	 */
	private void play() {
		islive = false;
		isPlaying = true;

		player = new Player(seekBar);

		// Devices whose model string contains "Che2-" play through the VideoView; all others use
		// Player.
		if (xinghao.contains("Che2-")) {

			if (mVideoView != null) {
				mVideoView.pause();
				intitplayvitimio(PlayBean.URL);
			}
		} else {

			// playUrl runs on a new thread so the UI thread is not blocked. getTime then hands
			// tv_time to the player.
			new Thread(new Runnable() {
				public void run() {
					player.playUrl(PlayBean.URL);
				}
			}).start();
			System.out.println("URLsfesg=========="+PlayBean.URL);
			player.getTime(tv_time);
		}
	}

	//直播
	private void liveplay() {
		islive = true;

		player = new Player(seekBar);
		if (xinghao.contains("Che2-")) {
			intitplayvitimio(url);
		} else {
			new Thread(new Runnable() {
				public void run() {
					isPlaying = true;
					player.playUrl(url);
				}
			}).start();
		}
	}





	// 找id
	public void findView() {
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_back=(TextView)findViewById(R.id.tv_back);
		tv_back.setText(name);
		rl_nav=(RelativeLayout)findViewById(R.id.rl_nav);
		mHsv = (SyncHorizontalScrollView) findViewById(R.id.mHsv);
		rg_nav_content = (RadioGroup)findViewById(R.id.rg_nav_content);
		iv_nav_left=(ImageView)findViewById(R.id.iv_nav_left);
		iv_nav_right=(ImageView)findViewById(R.id.iv_nav_right);
		mViewPager=(ViewPager)findViewById(R.id.mViewPager);
		//评论按钮
		top_title=(TextView)findViewById(R.id.top_title);
		img_btn_comment=(ImageButton)findViewById(R.id.comment_deta);
		back=(RelativeLayout)findViewById(R.id.back);

		back.setOnClickListener(this);

		img_btn_comment.setOnClickListener(this);
		air_share=(ImageView)findViewById(R.id.air_share);
		air_pinglun=(ImageView)findViewById(R.id.air_pinglun);
		top_title.setText(title);
		air_pinglun.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				getPopupWindow_pinglun(); //评论
			}
		});
		air_share.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				showShare(true, null, true);
			}

		});
	}

	private void initView(){
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Makes four tabs fit across the screen; for example, a width of 1080 px gives tabs 270 px
		// wide.
		indicatorWidth = dm.widthPixels/4;    //算出每个item的宽度
		mHsv.setSomeParam(rl_nav,iv_nav_left,iv_nav_right,this);
		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initNavigationHSV();
		mAdapter=new TabFragmentPagerAdapter(getSupportFragmentManager());
		mViewPager.setAdapter(mAdapter);
		// Index 3 is the "今天" tab. setListener runs only after this, so the performClick below
		// just checks the button and the pager is positioned by setCurrentItem alone.
		mViewPager.setCurrentItem(3);
		rg_nav_content.getChildAt(3).performClick();
	}
	/**
	 * Each RadioButton's id is set to its index, so the checkedId in the group listener serves
	 * both as a child index and as a pager page. The inflated layout's root must be a RadioButton,
	 * or the cast throws.
	 */
	private void initNavigationHSV(){
		rg_nav_content.removeAllViews();
		for(int i=0;i<TITLE.length;i++){
			RadioButton rb = (RadioButton) mInflater.inflate(R.layout.nav_radiogroup_item, null);
			rb.setId(i);
			rb.setText(TITLE[i]);

			//设置RadioButton的宽高
			rb.setLayoutParams(new ViewGroup.LayoutParams(indicatorWidth, ViewGroup.LayoutParams.MATCH_PARENT));

			rg_nav_content.addView(rb);
		}
	}
	/**
	 * The two listeners keep tabs and pages in step. A swipe clicks the matching radio button, and
	 * a checked button moves the pager and scrolls the tab strip.
	 */
	private void setListener(){
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){

			public void onPageScrollStateChanged(int arg0) {
			}
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			public void onPageSelected(int position) {
				if(rg_nav_content!=null && rg_nav_content.getChildCount() > position){
					((RadioButton)rg_nav_content.getChildAt(position)).performClick();
				}
			}
		});
		rg_nav_content.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){

			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(rg_nav_content.getChildAt(checkedId)!=null){

					mViewPager.setCurrentItem(checkedId);
					// The scroll target is the checked tab's left edge minus tab 2's left edge, or
					// 0 minus tab 2's for the first two tabs. With 270 px tabs, checking tab 4
					// gives 1080 - 540 = 540; checking tab 0 gives -540.
					mHsv.smoothScrollTo((checkedId > 1 ? ((RadioButton)rg_nav_content.getChildAt(checkedId)).getLeft() : 0)-((RadioButton)rg_nav_content.getChildAt(2)).getLeft(), 0);
				}
			}

		});
	}

	/**
	 * getItem runs only when a page's fragment is not already held by the fragment manager. Each
	 * fragment receives nodeid and the date string of the day at that position. beanlist and TITLE
	 * both hold seven entries in the same order, so positions agree.
	 */
	public class TabFragmentPagerAdapter extends FragmentPagerAdapter {

		public TabFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment ft=new JieMuDan_AirFragment(LiveAirChildActivity.this);
			Bundle args = new Bundle();

			args.putString("arg",nodeid);
			args.putString("date",beanlist.get(position).getDataday());
			ft.setArguments(args);
			return ft;
		}

		@Override
		public int getCount() {

			return TITLE.length;
		}
	}

	//取节目单日期并生成导航标题
	public void getDate(){
		nodeid=datebean.getNodeid();
		Map<String , DataBean> maps=datebean.getDate();
		qian_three=maps.get("qian_three");
		qian_two=maps.get("qian_two");
		qian_one=maps.get("qian_one");
		jin=maps.get("jin");
		hou_one=maps.get("hou_one");
		hou_two=maps.get("hou_two");
		hou_three=maps.get("hou_three");

		beanlist.add(qian_three);
		beanlist.add(qian_two);
		beanlist.add(qian_one);
		beanlist.add(jin);
		beanlist.add(hou_one);
		beanlist.add(hou_two);
		beanlist.add(hou_three);

		// TITLE is assigned only when the weekday matches one of these seven strings, and later
		// steps read TITLE.length. For "星期一", positions 0 and 1 are the names three and two days
		// back (周五, 周六), and 5 and 6 are two and three days ahead (周三, 周四).
		if(jin.getXingqi().equals("星期一")){
			TITLE = new String[] { "周五", "周六", "昨天", "今天", "明天", "周三", "周四" };
		}else if(jin.getXingqi().equals("星期二"))
		{
			TITLE = new String[] { "周六", "周日", "昨天", "今天", "明天", "周四", "周五" };
		}else if(jin.getXingqi().equals("星期三"))
		{
			TITLE = new String[] { "周日", "周一", "昨天", "今天", "明天", "周五", "周六" };
		}else if(jin.getXingqi().equals("星期四"))
		{
			TITLE = new String[] { "周一", "周二", "昨天", "今天", "明天", "周六", "周日" };
		}else if(jin.getXingqi().equals("星期五"))
		{
			TITLE = new String[] { "周二", "周三", "昨天", "今天", "明天", "周日", "周一" };
		}else if(jin.getXingqi().equals("星期六"))
		{
			TITLE = new String[] { "周三", "周四", "昨天", "今天", "明天", "周一", "周二" };
		}else if(jin.getXingqi().equals("星期日"))
		{
			TITLE = new String[] { "周四", "周五", "昨天", "今天", "明天", "周二", "周三" };
		}
	}



	/**
	 * Handles only the back and comment_deta views registered in findView. The comment screen
	 * receives the title and the date bean's node id under "newid".
	 */
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.back:
				finish();
				break;
			case R.id.comment_deta:
				Intent intent=new Intent(LiveAirChildActivity.this,NoCommentActivity.class);
				intent.putExtra("title", title);
				intent.putExtra("newid", datebean.getNodeid());
				startActivity(intent);
				break;
		}
	}

	/**
	 * 点击评论
	 */
	public void getPopupWindow_pinglun(){
		if(null != popupWindow_pinglun){
			if(popupWindow_pinglun.isShowing()){
				popupWindow_pinglun.dismiss();
			}else{
				//没有在显示的话
				popupWindow_pinglun.showAsDropDown(air_pinglun, 0, 0);
			}
		}else{
			showWindow();
		}
	}

	@SuppressWarnings("deprecation")
	private void showWindow() {
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		int h=wm.getDefaultDisplay().getHeight()/4;
		int w=wm.getDefaultDisplay().getWidth();

		View view = View.inflate(LiveAirChildActivity.this, R.layout.live_comment, null);
		tv_content=(EditText)view.findViewById(R.id.et_content);
		ImageButton imageButton_quxiao=(ImageButton) view.findViewById(R.id.pinglun_quxiao);

		imageButton_quxiao.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				popupWindow_pinglun.dismiss();
			}
		});
		ImageButton imageButton_queding=(ImageButton) view.findViewById(R.id.pinglun_tijiao);
		imageButton_queding.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// Only a completely empty text is rejected; whitespace-only text is submitted.
				if("".equals(tv_content.getText().toString())){
					ShowToast.Showtoasts(context, "评论内容不能为空");
				}else{
					CommitData();
					tv_content.setText("");
					popupWindow_pinglun.dismiss();
				}
			}
		});
		popupWindow_pinglun = new PopupWindow(view,w, h, true);
		popupWindow_pinglun.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow_pinglun.showAsDropDown(air_pinglun, 0, 0);
	}
	/**
	 * Sends the comment with type "1" and fixed ids "100". The user name comes from the "username"
	 * preference, or the anonymous placeholder when it is blank. The result arrives in
	 * CommitComment under the Configs.Commit code.
	 */
	private void CommitData() {
		String content=tv_content.getText().toString();
		msp=getSharedPreferences("JWZT_Configuration", Context.MODE_PRIVATE);
		String type="1";
		String commentId="100";
		String leavrId="100";
		userId=msp.getString("username", "");
		if(userId.equals("")){
			userId="匿名发表";
		}
		try {
			// UTF-8 is always supported by Java, so in practice the catch does not run.
			userId=URLEncoder.encode(userId,"utf-8");
			content=URLEncoder.encode(content,"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		httpUntils=new InteractHttpUntils_3(LiveAirChildActivity.this,type,newsid,commentId,leavrId,userId,title,content,Configs.Commit);
		httpUntils.execute();
	}
	//提交评论返回
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:

					if("success".equals(resultbean.getMessage())){
						ShowToast.Showtoasts(LiveAirChildActivity.this, "提交成功");
					}else{
						ShowToast.Showtoasts(LiveAirChildActivity.this, "提交失败");
					}
					break;
				case 1:
					ShowToast.Showtoasts(LiveAirChildActivity.this, "网络出现异常，请检查网络");
					break;

			}
			super.handleMessage(msg);
		}
	};
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (player != null) {
			player.stop();
			player = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (player != null) {
			player.stop();
			player = null;
		}
		// Both were registered in onCreate unless it returned early after the decoder check.
		if (mVideoView != null) {
			unregisterReceiver(mBroadcastReceiver);
			((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneListener,
					PhoneStateListener.LISTEN_NONE);
		}
	}


	private final class MyPhoneListener extends PhoneStateListener {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			// 播放器可能已在退出时释放
			if (player == null) {
				return;
			}
			// Both idle and ringing call pause; an off-hook call and any other state leave
			// playback untouched.
			switch (state) {
				case TelephonyManager.CALL_STATE_IDLE://闲置
					player.pause();
					break;
				case TelephonyManager.CALL_STATE_RINGING://来电
					player.pause();
					break;
				default:
					break;
			}
		}
	}
	/**
	 * 进度条
	 */
	private class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
		int progress;

		public void onProgressChanged(SeekBar seekBar, int progress,
									  boolean fromUser) {

			if (!islive) {
				int time = player.getTime1();

				Log.i("",
						"============getDuration==========>>" + time);
				// 手动设置进度
				this.progress = progress * time / seekBar.getMax();
			}

		}

		public void onStartTrackingTouch(SeekBar seekBar) {
		}
		public void onStopTrackingTouch(SeekBar seekBar) {
			// Live streams cannot seek, so the thumb is put back at 0.
			if (islive) {
				seekBar.setProgress(0);
			} else {
				player.mediaPlayer.seekTo(progress);
			}

		}
	}
	/**
	 * The share text is the title with url appended directly, with no separator. The share icon
	 * passes silent = true and platform = null, so no single platform is fixed and the listed
	 * platforms are hidden from the dialog.
	 */
	private void showShare(boolean silent, String platform,
						   boolean captureView) {
		final OnekeyShare oks = new OnekeyShare();
		// 分享的文本
		oks.setText(title + url);
		// 分享的图片地址
		oks.setImageUrl(picUrl);
		// 自动分享，分享menu点击不显示分享列表
		oks.setSilent(silent);
		// 指定分享平台的名称
		if (platform != null) {
			oks.setPlatform(platform);
		}
		// 启动分享GUI
		oks.setDialogMode();
		oks.addHiddenPlatform(QZone.NAME);
		oks.addHiddenPlatform(WechatFavorite.NAME);
		oks.addHiddenPlatform(Email.NAME);
		oks.addHiddenPlatform(ShortMessage.NAME);
		oks.addHiddenPlatform(ShortMessage.NAME);
		oks.disableSSOWhenAuthorize();
		oks.show(LiveAirChildActivity.this);
	}
	@Override
	public void CommitComment(ResultBean bean, int code) {
		if(code==Configs.Commit){
			if(null != bean){
				System.out.println("ResultBean有数据");
				resultbean=bean;
				Message message = handler.obtainMessage();
				message.what = 0;
				handler.sendMessageDelayed(message, 2000);
			}else{

				Message message = handler.obtainMessage();
				message.what = 1;
				handler.sendMessageDelayed(message, 1000);
			}
		}
	}

	@Override
	public void InComment(List<CommentsBean> list, int code) {
	}


	@SuppressWarnings("deprecation")
	public void intitplayvitimio(final String videourl) {

		if (mVideoView != null) {
			mVideoView.pause();
			mVideoView.resume();
			mVideoView.stopPlayback();
		}

		// On completion the same URL is loaded and started again, so the stream restarts when it
		// ends.
		mVideoView
				.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer arg0) {

						try {
							mVideoView.setVideoURI(Uri.parse(videourl));
							mVideoView.start();
						} catch (Exception e) {
							mVideoView.setVideoURI(Uri.parse(videourl));
							mVideoView.start();
						}
					}
				});


		mVideoView.setVideoURI(Uri.parse(videourl));
		mVideoView.setBackgroundResource(R.drawable.zbj4);

		// 创建MediaController对象
		mMediaController = new MediaController(this);
		mVideoView.setMediaController(mMediaController);

		// 让VideoView获取焦点
		mVideoView.requestFocus();
		/**
		 * 0为横屏 1为竖屏
		 */
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		mVideoView.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {

			@Override
			public void onBufferingUpdate(MediaPlayer mp, int percent) {

				bufferPercent = percent;

				// The placeholder is cleared only when the reported percentage is exactly 99.
				if (percent == 99) {
					mVideoView.setBackgroundDrawable(null);
				}
			}
		});


		mVideoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {

			@Override
			public boolean onInfo(MediaPlayer mp, int what, int extra) {

				if (what == 700) {
					mVideoView.setBackgroundDrawable(null);

				}

				if (what == 701) {
					// firstBufferingStart is true only until the first time this event arrives. On that first time
					// the placeholder background is only cleared; after that, the event restarts
					// the view if it reports that it is playing.
					if (firstBufferingStart) {
						mVideoView.setBackgroundDrawable(null);
						firstBufferingStart = false;

					} else {

						if (mVideoView.isPlaying())
							mVideoView.start();
					}

				}

				if (what == 702) {
					mVideoView.setBackgroundDrawable(null);
					mVideoView.start();

				}

				// Returning false leaves the info event marked as not handled.
				return false;
			}
		});

		mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer arg0, int arg1, int arg2) {



				// The catch branch repeats the same reload as the try.
				try {
					mVideoView.setVideoURI(Uri.parse(videourl));
					mVideoView.start();

				} catch (Exception e) {
					mVideoView.setVideoURI(Uri.parse(videourl));
					mVideoView.start();
				}

				// Returning true reports the error as handled after the URL is reloaded and
				// restarted.
				return true;
			}

		});

		mVideoView.setBufferSize(512);
		mVideoView.start();

	}

}
