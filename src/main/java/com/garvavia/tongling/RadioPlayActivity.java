/*
 * Plays a live radio stream for a channel passed as a serialized bean in the intent. onCreate
 * reads the channel's id, name and stream URL, fills the views, wires one click handler for all
 * buttons, then starts playback. initPlay needs the URL from init and the seek bar and play icon
 * from findView, so that order matters. The shared Player is used by the play button, setRadioUrl
 * and getListUrl, and is stopped and released when the activity goes back or is destroyed.
 */
package com.garvavia.tongling;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvavia.bean.ChannelBean;
import com.garvavia.bean.LiveDateBean;
import com.garvavia.fragment.AirFragment;
import com.garvavia.utils.ShowToast;

import io.vov.vitamio.widget.CustomView;
import io.vov.vitamio.widget.Player;

/***
 * 播放直播
 * 
 * */
public class RadioPlayActivity extends FragmentActivity implements View.OnClickListener, AirFragment.RadioUrlToRadioPlay {

	private RelativeLayout back;
	private LiveDateBean datebean;// 直播天列表
	private TextView tv_back, tv_title;
	private TextView radioName;// 电台
	private String newsid;// 新闻id
	private TextView radioProgram;// 节目
	private Button look_list;// 查看回放按钮
	private Player player;// 播放
	private CustomView customView;// 视图控件类
	/**
	 * Read by addCustomView, where 2 goes with the wide screen sizes and 1 with the tall ones; it
	 * starts at 0.
	 */
	private int curOritation;
	private ChannelBean channelBean;
	private Context context;
	/**
	 * Screen size matched by addCustomView against fixed resolutions; with these defaults, 1280 by
	 * 752 and orientation 0, no branch matches.
	 */
	private int fullScreenWidth = 1280;
	private int fullScreenHeight = 752;
	private SeekBar seekBar;// 设置进度条
	private ImageView iv_play;// 设置播放按钮
	private ImageView iv_next;// 下一首
	private ImageView iv_pre;// 上一首
	/**
	 * True while the stream is meant to play; the play button flips it to choose its icon.
	 */
	private boolean playing = true;
	private TextView tv_time;// 时间
	private String playUrl;
	private ImageView iv_share; // 右上角的分享按钮
	private String title; // 节目名称

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		// The no-title request above must come before this call.
		setContentView(R.layout.play_radio);
		
		init();// 初始化数据
		findView();// 初始化组件
		initView();// 展示数据
		listener();// 设置监听
		initPlay();// 声音播放
	}

	/**
	 * Expects a "tag" extra: "LIVE" reloads the channel fields from the intent, and "AIR" switches
	 * a running player to the "str_vol" URL.
	 */
	private void getListUrl() {
		if (getIntent().getStringExtra("tag").equals("LIVE")) {
			init();
		} else if (getIntent().getStringExtra("tag").equals("AIR")) {
			if (null != player) {
				player.stop();
				playUrl = getIntent().getStringExtra("str_vol");
				player.playUrl(playUrl);
			}
		}
	}

	// 初始化电台数据
	private void init() {
		context = getApplicationContext();
		// The "bean" extra must be present, since its id, name and HLS address are read at once.
		channelBean = (ChannelBean) getIntent().getSerializableExtra("bean");
		newsid = channelBean.getId();
		title = channelBean.getName();
		playUrl = channelBean.getAddressHLSURL();
		datebean = (LiveDateBean) getIntent().getSerializableExtra("datebean");
	}

	/**
	 * 播放直播
	 * */
	private void initPlay() {
		if (!playUrl.isEmpty() && playUrl.startsWith("http")) {
			// 创建播放器
			player = new Player(seekBar);
			iv_play.setImageResource(R.drawable.btn_bc_pause_normal);
			// Opening the stream runs on its own thread, keeping playUrl off the main thread.
			new Thread(new Runnable() {

				@Override
				public void run() {
					liveplay();
				}
			}).start();
		} else {
			iv_play.setImageResource(R.drawable.btn_bc_play_normal);
			ShowToast.Showtoasts(context, "广播地址无效");
		}
	}

	/**
	 * 暂停和开始播放的时候
	 */
	private void play() {
		// Sets the flag only; the icon and player are left as they are.
		playing = true;
	}

	/**
	 * 播放直播
	 * */
	private void liveplay() {
		playing=true;
		player.playUrl(playUrl);
	}

	/** 初始化view */
	public void findView() {
		tv_title = (TextView) findViewById(R.id.tv_title);// 电台顶部标题
		back = (RelativeLayout) findViewById(R.id.back);
		tv_back = (TextView) findViewById(R.id.tv_back);// 界面返回标题
		radioName = (TextView) findViewById(R.id.radioName);// 电台
		radioProgram = (TextView) findViewById(R.id.radioProgram);// 节目标题
		look_list = (Button) findViewById(R.id.look_list);// 播放列表
		seekBar = (SeekBar) findViewById(R.id.seekBar1);
		iv_pre = (ImageView) findViewById(R.id.iv_pre);// 上一首
		iv_play = (ImageView) findViewById(R.id.iv_play);// 播放按钮
		iv_next = (ImageView) findViewById(R.id.iv_next);// 下一首
		tv_time = (TextView) findViewById(R.id.tv_time);// 播放时间标题
		iv_share = (ImageView) findViewById(R.id.iv_share); // 右上角的分享按钮
	}

	/**
	 * 设置标题
	 * */
	private void initView() {
		tv_title.setText(title);
		tv_back.setText("电台");
		radioProgram.setText(title);
		radioName.setText("节目");
		tv_time.setText("00:00");
	}

	/** 设置监听 */
	public void listener() {
		back.setOnClickListener(this);
		look_list.setOnClickListener(this);
		iv_pre.setOnClickListener(this);
		iv_play.setOnClickListener(this);
		iv_next.setOnClickListener(this);
		iv_share.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:// 界面返回
			finish();
			break;
		case R.id.look_list:// 查看直播回放
			// Hands the channel name and the day list read in init to the replay list screen.
			Intent intent = new Intent(context, LiveAirListActivity.class);
			intent.putExtra("title", title);
			intent.putExtra("datebean", datebean);
			startActivity(intent);
			break;
		case R.id.iv_pre:// 上一首
			ShowToast.Showtoasts(RadioPlayActivity.this, "上一曲");
			break;
		case R.id.iv_play:// 播放
			// Same check as initPlay, so when it passes, initPlay created a player.
			if (!playUrl.isEmpty() && playUrl.startsWith("http")) {
				// playing is true while the radio plays. Each tap flips it and the icon, and then calls pause
				// on the player.
				if (playing) {
					playing = false;// 正在播放-点击按钮页面变为暂停状态
					iv_play.setImageResource(R.drawable.btn_bc_play_normal);
				} else {
					playing = true;
					iv_play.setImageResource(R.drawable.btn_bc_pause_normal);
				}
				player.pause();
			} else {
				ShowToast.Showtoasts(RadioPlayActivity.this, "广播地址无效");
			}

			break;
		case R.id.iv_next:// 下一首
			ShowToast.Showtoasts(RadioPlayActivity.this, "下一曲");
			break;
		case R.id.iv_share: // 分享
			ShowToast.Showtoasts(RadioPlayActivity.this, "分享");
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The null check and reset let onBackPressed and onDestroy both run without stopping the
		// player twice.
		if (null != player) {
			player.stop();
			player = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (null != player) {
			player.stop();
			player = null;
		}
	}

	private void addCustomView(LinearLayout layouts) {
		Paint paint = new Paint();
		paint.setColor(0xffff8c69);
		paint.setAntiAlias(true);
		CustomView customView1 = new CustomView(this);
		// Picks init values and row count by orientation and exact size. Because && binds tighter
		// than ||, the fifth branch matches any width of 800 and the sixth any height of 800,
		// whatever the orientation. For example, orientation 1 with a 720 by 1280 screen hits the
		// fourth branch: init(0, 300, 50, 315) and six rows.
		if (curOritation == 2 && fullScreenHeight == 1080
				&& fullScreenWidth == 1920) {
			customView1.init(30, 330, 135, 350);
			customView1.setPadding(5);
			customView1.setRow(5);
		} else if (curOritation == 1 && fullScreenHeight == 1920
				&& fullScreenWidth == 1080) {
			customView1.init(30, 300, 101, 315);
			customView1.setPadding(5);
			customView1.setRow(5);
		} else if (curOritation == 2 && fullScreenHeight == 720
				&& fullScreenWidth == 1280) {
			customView1.init(30, 210, 131, 225);
			customView1.setPadding(5);
			customView1.setRow(5);
		} else if (curOritation == 1 && fullScreenHeight == 1280
				&& fullScreenWidth == 720) {
			customView1.init(0, 300, 50, 315);

			customView1.setPadding(5);
			customView1.setRow(6);
		} else if (curOritation == 2 && fullScreenHeight == 480
				&& fullScreenWidth == 854 || fullScreenWidth == 800) {
			customView1.init(30, 135, 88, 143);
			customView1.setPadding(5);
			customView1.setRow(6);
		} else if (curOritation == 1 && fullScreenHeight == 854
				&& fullScreenWidth == 480 || fullScreenHeight == 800) {
			customView1.init(21, 135, 52, 143);
			customView1.setPadding(5);
			customView1.setRow(5);
		} else if (curOritation == 2 && fullScreenWidth < 800
				&& fullScreenHeight < 480) {
			customView.init(30, 135, 88, 143);
			customView.setPadding(5);
			customView.setRow(5);
		} else if (curOritation == 1 && fullScreenWidth < 480
				&& fullScreenHeight < 800) {
			customView.init(21, 135, 52, 143);
			customView.setPadding(5);
			customView.setRow(5);
		}
		// These settings and the add to the layout apply whichever branch ran, or if none did.
		customView1.setMinimumHeight(10);
		customView1.setMinimumWidth(10);
		customView1.setState(0);
		customView1.setPaint(paint);
		customView1.setCOUNT(10);
		layouts.addView(customView1);
		customView1.invalidate();
	}

	@Override
	public void setRadioUrl(String Url) {
		// Acts only if initPlay made a player. playUrl is not updated, so the play button keeps
		// checking the first URL.
		if (null != player) {
			player.stop();
			player.playUrl(Url);
		}

	}

}
