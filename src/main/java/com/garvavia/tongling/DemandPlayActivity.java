/*
 * Shows one on-demand video item: it reads the newsId and nodeId extras, fills in the title,
 * source and time from cached or fetched content, plays the item's first play path (after an ad
 * clip, if there is one) and lists related items below the player. onCreate starts three requests:
 * one for the content, one for related items by the URL-encoded item name, and one for ads. Each
 * reply is turned into a message for mHandler, which then updates the views. Playback is set up
 * only when the ad reply arrives (messages 16 or 17), and only if the content bean is present at
 * that moment. The bean, listmans, playUrl and guanggaourl fields carry state between these
 * callbacks, the player listeners, the fullscreen toggle and the download and share buttons.
 */
package com.garvavia.tongling;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.garvavia.adapter.DemenListAdpater;
import com.garvavia.app.Configs;
import com.garvavia.bean.AdsBean;
import com.garvavia.bean.MainJsonBean;
import com.garvavia.bean.NewContentJsonBean;
import com.garvavia.bean.VedioDownloadInfo;
import com.garvavia.core.opensorce.mylistview.XListView;
import com.garvavia.dao.DownDao;
import com.garvavia.intface.InjectAdInterface;
import com.garvavia.intface.NewContentInface;
import com.garvavia.intface.PhotoInterFace;
import com.garvavia.manager.DownloadManage;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.network.NetWorkState;
import com.garvavia.network.Parse;
import com.garvavia.smallvideoview.DensityUtil;
import com.garvavia.smallvideoview.FullScreenVideoView;
import com.garvavia.utils.CommonUtils;
import com.garvavia.utils.ShowToast;
import com.garvavia.utils.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the ad callback (injectAd) for the request started in onCreate, and as the click
 * listener for the back, download, play and screen buttons.
 */
public class DemandPlayActivity extends Activity implements OnClickListener,InjectAdInterface{

	private Context context;

	private ImageButton ib_back,  ib_download,ib_comment,ib_share,tv_title_back;
	private XListView listView;
	private EditText tv_content;
	private PopupWindow popupWindow_pinglun;
	private String userId;
	private TextView tv_title,tv_resouce,tv_time,tv_title_top;

	private NewContentJsonBean bean;
	private DemenListAdpater adpater;
	/**
	 * Related items shown in the list; first the cached list from initLocalData1, then each
	 * related-list reply with the item whose id equals newsid filtered out.
	 */
	private List<MainJsonBean> listmans = new ArrayList<MainJsonBean>();
	private InteractHttpUntils_3 httpUntils;
	private String newsid;
	private String getUrl;
	private String name;
	private int currpage = 1;
	private int pageSize = 20;
	/**
	 * Ad clip path; empty means there is no ad. playVideo plays it before playUrl, and the
	 * completion listener clears it once the ad has played.
	 */
	private String guanggaourl = "";

	private FullScreenVideoView mVideo;
	private TextView mPlayTime, mDurationTime;
	private String playUrl;
	private ImageView mPlay;
	private int playTime;
	private SeekBar mSeekBar;
	private float width;
	private float height;
	private float mLastMotionX;
	private float mLastMotionY;
	private int startX;
	private int startY;
	/**
	 * Touch slop in pixels, 18 dp, set in livePlay.
	 */
	private int threshold;
	private View mTopView;
	private View mBottomView;
	private LinearLayout progline,linelivelist,playrelative;
	/**
	 * 0 in portrait and 2 after switching to fullscreen; the ad completion handler reads it to
	 * decide whether portrait must be restored first.
	 */
	private int biaoshis = 0;
	private boolean fullScreen = false;
	/**
	 * Screen size measured at the last screen-button press or ad completion; 0 until one of those
	 * runs, and onPrepared passes these values to the video view.
	 */
	private int s_width;
	private int s_height;
	/**
	 * Delay before the controls hide themselves, 5000 ms.
	 */
	private final static int HIDE_TIME = 5 * 1000;
	private RelativeLayout relativelist;
	private RelativeLayout rl_comment;
	private ImageView screen_btn;
	public static int position = 0;
	/**
	 * The control bar heights are fixed in findView as fractions of the screen height; e.g. on a
	 * screen 1920 px tall the portrait top bar is 1920/17 = 112 px and the landscape bottom bar
	 * 1920/10 = 192 px.
	 */
	private RelativeLayout.LayoutParams params_portrait_TopView;
	private RelativeLayout.LayoutParams params_portrait_BottomView;
	private RelativeLayout.LayoutParams params_landscape_TopView;
	private RelativeLayout.LayoutParams params_landscape_BottomView;
	int screenHeight;
	private SharedPreferences msp;
	private String nodeid;
	private DownDao downDao;
	private String ids_ting;
	/**
	 * Grows by one entry on each download press that gets past the playUrl check and is never
	 * cleared, so saveInfos and download receive every entry added in this activity.
	 */
	private List<VedioDownloadInfo> downloadInfo = new ArrayList<VedioDownloadInfo>();
	/**
	 * Sends message 1 every second while a stream is prepared; replaced in each onPrepared and
	 * cancelled in onDestroy.
	 */
	private Timer mTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, which is why it comes ahead of the layout setup.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.demand_play);
		// Order matters: findView reads the extras that initLocalData and initData use to build
		// their URLs and request ids.
		findView();
		initLocalData();
		initData();
		// Ad request for the same item; its reply reaches injectAd, which starts playback setup
		// through message 16 or 17.
		String guangaourl=Configs.getAdvertOfNews+ "newsId="+newsid+"&nodeId="+nodeid;
		InteractHttpUntils_3 interact=new InteractHttpUntils_3(this, guangaourl, Configs.VedioAd);
		interact.execute("");
	}

	public void findView() {
		context=getApplicationContext();
		// Both extras are required: initData parses them with Integer.valueOf, which throws
		// NumberFormatException for null or non-numeric values.
		newsid = getIntent().getStringExtra("newsId");
		nodeid = getIntent().getStringExtra("nodeId");

		Display display=getWindowManager().getDefaultDisplay();
		DisplayMetrics dm=new DisplayMetrics();
		display.getMetrics(dm);
		screenHeight=dm.heightPixels;
		params_portrait_TopView=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, screenHeight/17);
		params_portrait_BottomView=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, screenHeight/15);
		params_landscape_TopView=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, screenHeight/13);
		params_landscape_BottomView=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, screenHeight/10);
		progline=(LinearLayout) findViewById(R.id.progline);
		playrelative=(LinearLayout) findViewById(R.id.playrelative);
		linelivelist=(LinearLayout) findViewById(R.id.linelivelist);
		relativelist=(RelativeLayout) findViewById(R.id.bottomrelative);
		//顶部标题
		tv_title_top=(TextView) findViewById(R.id.tv_title);
		tv_title_back=(ImageButton) findViewById(R.id.title_back);
		rl_comment=(RelativeLayout) findViewById(R.id.rl_comment);
		//顶部标题回退按钮
		tv_title_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_title = (TextView) findViewById(R.id.tv_demand_name);
		tv_resouce = (TextView) findViewById(R.id.tv_demand_resouce);
		tv_time = (TextView) findViewById(R.id.tv_demand_time);
		listView = (XListView) findViewById(R.id.lv_demand_play);
		// Pulling is off, so the list shows one fetch of related items with no paging.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setFooterDividersEnabled(false);
		listView.setVerticalScrollBarEnabled(false);
		listView.setDivider(null);
		listView.setDividerHeight(0);
		ib_back = (ImageButton) findViewById(R.id.ib_back);
		ib_back.setOnClickListener(this);
		ib_download = (ImageButton) findViewById(R.id.ib_download);
		

		ib_download.setOnClickListener(this);
		ib_comment = (ImageButton) findViewById(R.id.ib_comment);
		ib_share = (ImageButton) findViewById(R.id.ib_share);
	}

	private void initLocalData() {
		// Looks up cached content for this URL through Configs.getFilePath. When Parse finds
		// nothing, bean stays null, initLocalData1 does nothing, and initData1 sends its request
		// with name still null.
		getUrl = Configs.NewContenturl
				+ "newsId=" + newsid + "&nodeId=" + nodeid;
		bean = Parse.getNewsContent(Configs
				.getFilePath(getUrl));
		initLocalData1();
		initData1();
	}

	private void initLocalData1() {
		if (bean != null) {
			try {
				// The name goes into a query string, so it is URL-encoded; e.g. a space becomes +.
				name = URLEncoder.encode(bean
						.getName(), "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			// Builds the related-items URL (relatedNum=20) and loads its cached list, which stays
			// shown until a live reply replaces it.
			getUrl = Configs.IndexList
					+ Configs.DianboChildList + name+ ("&relatedNum=20");
			listmans = Parse.getMainJson(Configs
					.getFilePath(getUrl));
		}
	}

	private void initData() {
		// Fetches the item content by node and news id. A non-null reply is passed to the handler
		// as message 10; a null reply sends 11 so that the related list still shows.
		httpUntils = new InteractHttpUntils_3(
				new NewContentInface() {
					@Override
					public void setNewsContents(
							NewContentJsonBean contentbean,
							int code) {
						if (contentbean != null) {
							bean = contentbean;
							Message message = mHandler
									.obtainMessage();
							message.what = 10;
							mHandler.sendMessage(message);
						} else {
							Message message = mHandler
									.obtainMessage();
							message.what = 11;
							mHandler.sendMessage(message);
						}
					}

				}, Configs.DianboContentCode,
				Integer.valueOf(nodeid),
				Integer.valueOf(newsid));
		httpUntils.execute("");
	}

	/**
	 * Requests the related list by the encoded name. It runs first from initLocalData with the
	 * cached name (or null), then again from message 10 with the fetched name, so two replies can
	 * arrive.
	 */
	private void initData1() {
		if (bean != null) {
			try {
				name = URLEncoder.encode(bean
						.getName(), "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		httpUntils = new InteractHttpUntils_3(
				getApplicationContext(),
				new PhotoInterFace() {

					@Override
					public void setPhoto(
							List<MainJsonBean> mainJsonBeans,
							int code) {
						// Replies that carry another request code are ignored.
						if (code == Configs.DianboChildCode) {
							// The fetched items replace the initial empty or cached list.
							if (mainJsonBeans != null || listmans == null) {
								listmans = new ArrayList<MainJsonBean>();
								if (mainJsonBeans != null
										&& mainJsonBeans
										.size() > 0) {
									for (int i = 0; i < mainJsonBeans
											.size(); i++) {
										// Keeps the current item out of its own related list; the
										// reply's ids are trimmed before comparing.
										if (!mainJsonBeans
												.get(i)
												.getId()
												.trim()
												.equals(newsid)) {
											System.out
											.println("listmans"
													+ String.valueOf(listmans));
											listmans.add(mainJsonBeans
													.get(i));
										}
									}
								}

								Message msg = new Message();
								msg.what = 11;
								mHandler.sendMessage(msg);

							} else {
								// Message 12 has no case in mHandler, so a null reply leaves the
								// shown list unchanged.
								Message msg = new Message();
								msg.what = 12;
								mHandler.sendMessage(msg);
							}
						}
					}
				}, name,
				Configs.DianboChildCode);
		httpUntils.execute("");
	}


	/**
	 * Runs once the ad lookup has finished (message 16 or 17): wires the comment and share buttons
	 * and starts playback with whatever bean holds at that moment.
	 */
	private void initView() {
		ib_comment.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Without content (no cache and no content reply) there is no item to comment on.
				if (bean == null) {
					return;
				}
				Intent intent = new Intent(
						DemandPlayActivity.this,
						NoCommentActivity.class);
				intent.putExtra("newId",
						bean.getId());
				intent.putExtra("title",
						bean.getName());
				intent.putExtra("resouce",
						bean.getNewsSource());
				intent.putExtra("time",
						bean.getPubtime());
				intent.putExtra("comment_num",
						bean.getCommnetnum());
				startActivity(intent);
			}
		});

		ib_share.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sharing needs bean; a tap for which isFastDoubleClick returns true is skipped.
				if (bean != null && !CommonUtils.isFastDoubleClick()) {
					showShare(false, null, false);
				}
			}
		});
		livePlay();
	}

	/**
	 * Message codes: 10 means the content bean arrived, 11 means show the related list, 12 (no
	 * related reply, the list kept) has no case, 1 is the one-second progress tick, 2 toggles the
	 * controls, and 16 and 17 both mean the ad lookup finished and playback setup can start.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 10:
				// Content has arrived: show its texts, then redo the cached related list and the
				// related request, since both need the fetched name.
				initView1();;
				initLocalData1();
				initData1();
				break;
			case 11:
				initView2();
				break;
			case 1:
				// Position 0 means nothing has played yet, so the bar and the time stay at zero.
				if (mVideo.getCurrentPosition() > 0) {
					mPlayTime
					.setText(formatTime(mVideo
							.getCurrentPosition()));
					// Integer percent of the duration; e.g. 30000 of 120000 ms gives 25. The int
					// product position*100 stays in range only up to 21,474,836 ms.
					int progress = mVideo
							.getCurrentPosition()
							* 100
							/ mVideo.getDuration();
					mSeekBar.setProgress(progress);
					// Within the last 100 ms the display resets to zero, the same state the
					// completion listener sets for the main stream.
					if (mVideo.getCurrentPosition() > mVideo
							.getDuration() - 100) {
						mPlayTime.setText("00:00");
						mSeekBar.setProgress(0);
					}
					mSeekBar.setSecondaryProgress(mVideo
							.getBufferPercentage());
				} else {
					mPlayTime.setText("00:00");
					mSeekBar.setProgress(0);
				}
				break;
			case 2:
				showOrHide();
				break;
			case 16:
				initView();
				break;
			case 17:
				initView();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Needs a non-null bean; it is called only from message 10, which is sent only for a non-null
	 * content reply.
	 */
	private void initView1() {
		tv_title.setText(bean.getName());
		tv_time.setText(bean.getPubtime());
		tv_resouce.setText("来源:" + bean.getNewsSource());
		tv_title_top.setText(bean.getName());
	}

	private void initView2() {
		// A new adapter is built each time, because listmans may be a new list object after every
		// reply.
		adpater = new DemenListAdpater(context, listmans);
		listView.setVisibility(View.VISIBLE);
		listView.setAdapter(adpater);
		adpater.notifyDataSetChanged();
		listView.setOnItemClickListener(itemClickListener);
	}

	/** consult 点击事件处理 */
	private OnItemClickListener itemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {

			// List positions run one ahead of listmans indices, so position 1 maps to
			// listmans.get(0).
			int pos = position;
			// newsAttr must be a decimal string once trimmed. 0 and 1 open another video page, 2
			// and 3 open the detail page, and any other value does nothing.
			int newsattr = Integer.valueOf(listmans
					.get(pos - 1).getNewsAttr().trim());
			Intent intent = new Intent();
			switch (newsattr) {
			case 0:
				intent.setClass(context,
						DemandPlayActivity.class);
				intent.putExtra("newsId", listmans
						.get(pos - 1).getId());
				intent.putExtra("nodeId", listmans
						.get(pos - 1).getNodeid());
				startActivity(intent);
				// This page is finished so that the new item replaces it instead of stacking on
				// top of it.
				finish();
				break;

			case 1:
				intent.setClass(context,
						DemandPlayActivity.class);
				intent.putExtra("newsId", listmans
						.get(pos - 1).getId());
				intent.putExtra("nodeId", listmans
						.get(pos - 1).getNodeid());
				startActivity(intent);
				finish();
				break;
			case 2:
				MainJsonBean mainJsonBean = listmans
				.get(position - 1);
				if (mainJsonBean != null) {
					intent.setClass(context,
							ShowDtailOfNewsTujiActivity.class);
					// The whole MainJsonBean goes in as an extra, so it has to be Serializable or
					// Parcelable for putExtra to accept it.
					intent.putExtra("newsbean", mainJsonBean);
					startActivity(intent);
				}

				break;
			case 3:
				mainJsonBean = listmans.get(position - 1);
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

	private void livePlay() {
		// A getState result of 3 leads to the network error toast; any other result tries to play.
		if (NetWorkState
				.getState(context) != 3) {
			// Only the first play path is used, and only if it starts with http.
			if (bean != null&&bean.getPlaypath().size()>0) {
				System.out.println(bean);
				playUrl = bean.getPlaypath().get(0).trim();
				if (playUrl != null
						&& !"".equals(playUrl)&&playUrl.startsWith("http")) {

					// The player views are bound only here, so mVideo, mSeekBar, mTopView and the
					// rest stay null when this branch is not reached. The play and screen buttons
					// also get their listeners only here.
					mVideo = (FullScreenVideoView) findViewById(R.id.videoview);
					mVideo.setVideoHeight(screenHeight);
					mPlayTime = (TextView) findViewById(R.id.play_time);
					mDurationTime = (TextView) findViewById(R.id.total_time);
					mPlay = (ImageView) findViewById(R.id.play_btn);
					mSeekBar = (SeekBar) findViewById(R.id.seekbar);
					mTopView = findViewById(R.id.top_layout);
					mBottomView = findViewById(R.id.bottom_layout);
					screen_btn=(ImageView) findViewById(R.id.screen_btn);
					width = DensityUtil.getWidthInPx(DemandPlayActivity.this);
					height = DensityUtil.getHeightInPx(DemandPlayActivity.this);
					// In mTouchListener, moves larger than 18 dp count as a drag instead of a tap.
					threshold = DensityUtil.dip2px(DemandPlayActivity.this, 18.0f);
					mPlay.setOnClickListener(this);
					screen_btn.setOnClickListener(this);
					mSeekBar.setOnSeekBarChangeListener(mSeekBarChangeListener);
						// Playback starts in portrait, with the top bar at the parent's top and
						// the bottom bar aligned to the bottom of the video.
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
						params_portrait_TopView.addRule(RelativeLayout.ALIGN_PARENT_TOP);
						mTopView.setLayoutParams(params_portrait_TopView);
						params_portrait_BottomView.addRule(RelativeLayout.ALIGN_BOTTOM,R.id.videoview);
						mBottomView.setLayoutParams(params_portrait_BottomView);
						playVideo();
				} else {
					if (mSeekBar != null) {
						mSeekBar.setOnSeekBarChangeListener(mSeekBarChangeListener);
					}
					ShowToast.Showtoasts(context,
							"播放地址无效");
				}
			}
		} else {
			if (mSeekBar != null) {
				mSeekBar.setOnSeekBarChangeListener(mSeekBarChangeListener);
			}
			ShowToast.Showtoasts(context,
					"网络异常，暂时不能播放");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//点播
		case R.id.play_btn:
			// Toggles between play and pause and sets the icon to match: on01 is shown when not
			// playing, on02 while playing.
			if (mVideo.isPlaying()) {
				mVideo.pause();
				mPlay.setImageResource(R.drawable.video_btn_on01);
			} else {
				mVideo.start();
				mPlay.setImageResource(R.drawable.video_btn_on02);
			}
			break;
		case R.id.screen_btn:

			Display display=getWindowManager().getDefaultDisplay();
			DisplayMetrics dm=new DisplayMetrics();
			display.getMetrics(dm);
			 // Measured before the rotation, so in portrait s_width is the short side and s_height
			 // the long side; that is why the landscape sizes below use s_height as the width.
			 s_width=dm.widthPixels;
			 s_height=dm.heightPixels;
			// fullScreen is true while in fullscreen landscape; each press toggles between fullscreen
			// and portrait with the list visible.
			if(fullScreen){
				biaoshis=0;
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				linelivelist.setVisibility(View.VISIBLE);
				relativelist.setVisibility(View.VISIBLE);
				ViewGroup.LayoutParams linearpars=playrelative.getLayoutParams();
				// Back to portrait: the size was measured in landscape, so s_width is the long
				// side; e.g. 1920x1080 gives a player 1920/3-20 = 620 px high and 1080 px wide.
				linearpars.height=s_width/3-20;
				linearpars.width=s_height;
				playrelative.setLayoutParams(linearpars);
				rl_comment.setVisibility(View.VISIBLE);
				mVideo.setLayoutParams(new RelativeLayout.LayoutParams(s_height, s_width));
				params_portrait_TopView.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				mTopView.setLayoutParams(params_portrait_TopView);
				params_portrait_BottomView.addRule(RelativeLayout.ALIGN_BOTTOM,R.id.videoview);
				mBottomView.setLayoutParams(params_portrait_BottomView);
				fullScreen=false;
			}else{
				biaoshis=2;
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
						WindowManager.LayoutParams.FLAG_FULLSCREEN); 
				// Fullscreen hides the comment bar, the related list, its container and progline,
				// so only the player remains.
				rl_comment.setVisibility(View.GONE);
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				ViewGroup.LayoutParams linearpars=playrelative.getLayoutParams();
				linearpars.height=s_width;
				linearpars.width=s_height;
				playrelative.setLayoutParams(linearpars);
				mVideo.setLayoutParams(new RelativeLayout.LayoutParams(s_height, s_width));
				linelivelist.setVisibility(View.GONE);
				relativelist.setVisibility(View.GONE);
				progline.setVisibility(View.GONE);
				params_landscape_TopView.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				mTopView.setLayoutParams(params_landscape_TopView);
				params_landscape_BottomView.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				mBottomView.setLayoutParams(params_landscape_BottomView);
				fullScreen=true;
			}
			break;
		case R.id.ib_back:
			finish();
			break;
		case R.id.ib_download:
			// playUrl is set once the content has arrived and playback is set up (livePlay); until
			// then there is nothing to download.
			if (playUrl == null) {
				break;
			}
			System.out.println("=============="+bean);
			// The id is parsed as an int, so a non-numeric id throws. The target path is the
			// external storage path with the name that StringUtil derives from playUrl appended
			// directly.
			VedioDownloadInfo downInfo = new VedioDownloadInfo(Integer.parseInt(bean.getId()),bean.getName(),bean.getNewsAbstract(),bean.getNewsPic(),
					bean.getNewsSource(),bean.getNewsurl(),bean.getPubtime(),bean.getSubTitle(),
					playUrl,Environment.getExternalStorageDirectory().getPath() + StringUtil.getFileName(playUrl),0,0,0);
			downloadInfo.add(downInfo);
			
			downDao= new DownDao(this);
				// When isHasFile returns true, the info is saved and the download is started; when
				// it returns false, the already-in-list toast is shown. The database is closed in
				// both branches.
				if (downDao.isHasFile(bean.getId())) 
				{
					downDao.saveInfos(downloadInfo,this); 
					downDao.closeDb();
					DownloadManage.getInstance().download(downloadInfo);
					ShowToast.Showtoasts(context,"下载");
				 } else {
						downDao.closeDb();
						Toast.makeText(this, "视频已在下载列表中..", Toast.LENGTH_SHORT).show();
				    }
			break;
		default:
			break;
		}
	}

	private void showShare(boolean silent, String platform,
			boolean captureView) {
		// Every share field comes from bean, so callers must check bean first, as the ib_share
		// listener does.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		oks.setDialogMode();
		// title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
		oks.setTitle(bean.getName());
		// text是分享文本，所有平台都需要这个字段
		oks.setText(bean.getNewsAbstract());
		// url仅在微信（包括好友和朋友圈）中使用
		oks.setImageUrl(bean.getNewsPic());
		oks.setUrl(bean.getNewsurl());
		// site是分享此内容的网站名称，仅在QQ空间使用
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址，仅在QQ空间使用
		oks.setSiteUrl(bean.getNewsurl());
		// 启动分享GUI
		oks.show(this);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		mHandler.removeMessages(0);
		// Removes every pending message and the hide runnable, and the timer is cancelled, so no
		// new ticks are scheduled after destroy.
		mHandler.removeCallbacksAndMessages(null);
		if (mTimer != null) {
			mTimer.cancel();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// mVideo is null when playback was never set up.
		if (mVideo != null) {
			mVideo.pause();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Width and height are swapped in landscape so that they follow the current orientation.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			//横屏
			height = DensityUtil.getWidthInPx(DemandPlayActivity.this);
			width = DensityUtil.getHeightInPx(DemandPlayActivity.this);
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			//竖屏
			width = DensityUtil.getWidthInPx(DemandPlayActivity.this);
			height = DensityUtil.getHeightInPx(DemandPlayActivity.this);
		}
		super.onConfigurationChanged(newConfig);
	}


	private void playVideo() {
		// An ad path, when injectAd found one, plays first; its completion then switches to
		// playUrl.
		if(!guanggaourl.equals("")){
			mVideo.setVideoPath(guanggaourl);
		}else {
			mVideo.setVideoPath(playUrl);
		}
		mSeekBar.setOnSeekBarChangeListener(mSeekBarChangeListener);
		mVideo.requestFocus();
		mVideo.setOnPreparedListener(new OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				// s_width and s_height are 0 until the screen button or an ad completion has
				// measured the screen.
				mVideo.setVideoWidth(s_width);
				mVideo.setVideoHeight(s_height);
				progline.setVisibility(View.GONE);
				mVideo.start();
				if (playTime != 0) {
					mVideo.seekTo(playTime);
				}
				// The controls hide HIDE_TIME after each prepare; any pending hide is removed
				// first so that only one is queued.
				mHandler.removeCallbacks(hideRunnable);
				mHandler.postDelayed(hideRunnable, HIDE_TIME);
				mDurationTime.setText(formatTime(mVideo.getDuration()));
				// One timer at a time: the ad's is cancelled when the main stream is prepared.
				if (mTimer != null) {
					mTimer.cancel();
				}
				mTimer = new Timer();
				TimerTask mTimerTask = new TimerTask() {

					@Override
					public void run() {
						mHandler.sendEmptyMessage(1);
					}
				};
				// Ticks start at once and repeat every 1000 ms; the timer thread only posts
				// message 1, and the views are updated in mHandler.
				mTimer.schedule(mTimerTask, 0, 1000);
			}
		});
		mVideo.setOnTouchListener(mTouchListener);
		mVideo.setOnCompletionListener(new OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				if (playUrl != null) {
					if(!guanggaourl.equals("")){
						// The ad has played: the main stream's completion takes the other branch.
						guanggaourl = "";
						// Portrait: simply switch to the main stream and show progline.
						if(biaoshis==0){
							mVideo.setVideoPath(playUrl);
							progline.setVisibility(View.VISIBLE);
						}else{
							Display display=getWindowManager().getDefaultDisplay();
							DisplayMetrics dm=new DisplayMetrics();
							display.getMetrics(dm);
							s_width=dm.widthPixels;
							s_height=dm.heightPixels;
							// Fullscreen: fullScreen is forced to true, so the block below runs
							// and restores the portrait layout before the main stream loads (here
							// the height is s_width/3, without the -20 the screen button uses).
							fullScreen=true;
							if(fullScreen){
								getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
								setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
								linelivelist.setVisibility(View.VISIBLE);
								relativelist.setVisibility(View.VISIBLE);
								ViewGroup.LayoutParams linearpars=playrelative.getLayoutParams();
								linearpars.height=s_width/3;
								linearpars.width=s_height;
								playrelative.setLayoutParams(linearpars);
								rl_comment.setVisibility(View.VISIBLE);
								mVideo.setLayoutParams(new RelativeLayout.LayoutParams(s_height, s_width));
								params_portrait_TopView.addRule(RelativeLayout.ALIGN_PARENT_TOP);
								mTopView.setLayoutParams(params_portrait_TopView);
								params_portrait_BottomView.addRule(RelativeLayout.ALIGN_BOTTOM,R.id.videoview);
								mBottomView.setLayoutParams(params_portrait_BottomView);
								fullScreen=false;
								mVideo.setVideoPath(playUrl);
							}
						}
					}else{
						// The main stream has finished: reset the icon, the time and the bar to
						// their start state.
						mPlay.setImageResource(R.drawable.video_btn_on01);
						mPlayTime.setText("00:00");
						mSeekBar.setProgress(0);
					}
				}
			}
		});
	}

	private OnSeekBarChangeListener mSeekBarChangeListener = new OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// After a drag, the controls hide again after HIDE_TIME.
			mHandler.postDelayed(hideRunnable, HIDE_TIME);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			if (fromUser) {
				// Maps the percent back to milliseconds; e.g. 25 of 120000 ms seeks to 30000.
				int time = mVideo.getDuration()
						* progress
						/ 100;
				System.out.println("mvideo" + time);
				System.out.println("mvideo" + mVideo.getDuration());
				mVideo.seekTo(time);
			}
		}
	};

	/**
	 * 播放视频触屏事件
	 */
	private OnTouchListener mTouchListener = new OnTouchListener() {

		private boolean isAdjustAudio = false;
		private boolean isClick = true;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			float mCurrentMotionX = event.getX();
			float mCurrentMotionY = event.getY();
			switch (event.getAction()) {
			// DOWN stores the start point, which is used both for tap detection and for drag
			// deltas.
			case MotionEvent.ACTION_DOWN:
				mLastMotionX = mCurrentMotionX;
				mLastMotionY = mCurrentMotionY;
				startX = (int) mCurrentMotionX;
				startY = (int) mCurrentMotionY;
				break;
			case MotionEvent.ACTION_UP:
				// An UP within threshold of the DOWN point on both axes is a tap; only a tap
				// toggles the controls.
				if (Math.abs(mCurrentMotionX - startX) > threshold
						|| Math.abs(mCurrentMotionY - startY) > threshold) {
					isClick = false;
				}
				mLastMotionX = 0;
				mLastMotionY = 0;
				startX = 0;
				if (isClick)
					showOrHide();
				isClick = true;

				break;
			case MotionEvent.ACTION_MOVE:
				float deltaX = mCurrentMotionX - mLastMotionX;
				float deltaY = mCurrentMotionY - mLastMotionY;
				float absDeltaX = Math.abs(deltaX);
				float absDeltaY = Math.abs(deltaY);
				// Once a delta passes threshold, the drag is classified as vertical (isAdjustAudio
				// true) or horizontal. Moves within threshold return early without moving the
				// reference point, so small moves add up until one of them passes.
				if (absDeltaX > threshold && absDeltaY > threshold) {
					if (absDeltaX < absDeltaY) {
						isAdjustAudio = true;
					} else {
						isAdjustAudio = false;
					}
				} else if (absDeltaX < threshold && absDeltaY > threshold) {
					isAdjustAudio = true;
				} else if (absDeltaX > threshold && absDeltaY < threshold) {
					isAdjustAudio = false;
				} else {
					return true;
				}
				mLastMotionX = mCurrentMotionX;
				mLastMotionY = mCurrentMotionY;
				break;
			}
			// Every touch event is consumed.
			return true;
		}
	};

	private Runnable hideRunnable = new Runnable() {

		@Override
		public void run() {
			showOrHide();
		}
	};

	@SuppressLint("SimpleDateFormat")
	private String formatTime(long time) {
		// Shows minutes and seconds only, so 3725000 ms (1 h 2 min 5 s) prints as 02:05.
		DateFormat formatter = new SimpleDateFormat("mm:ss");
		return formatter.format(new Date(time));
	}

	private void showOrHide() {
		// mTopView's visibility decides for both bars; the bars become GONE only when their leave
		// animations end.
		if (mTopView.getVisibility() == View.VISIBLE) {
			mTopView.clearAnimation();
			Animation mTopHiddenAnimation = AnimationUtils.loadAnimation(this,
					R.anim.option_leave_from_top);
			mTopHiddenAnimation.setAnimationListener(new AnimationImp() {

				@Override
				public void onAnimationEnd(Animation animation) {
					super.onAnimationEnd(animation);
					mTopView.setVisibility(View.GONE);
				}
			});
			mTopView.startAnimation(mTopHiddenAnimation);
			mBottomView.clearAnimation();
			Animation mBottomHiddenAnimation = AnimationUtils.loadAnimation(
					this, R.anim.option_leave_from_bottom);
			mBottomHiddenAnimation.setAnimationListener(new AnimationImp() {

				@Override
				public void onAnimationEnd(Animation animation) {
					super.onAnimationEnd(animation);
					mBottomView.setVisibility(View.GONE);
				}
			});
			mBottomView.startAnimation(mBottomHiddenAnimation);
		} else {
			mTopView.setVisibility(View.VISIBLE);
			mTopView.clearAnimation();
			Animation mTopShowAnimation = AnimationUtils.loadAnimation(this,
					R.anim.option_entry_from_top);
			mTopView.startAnimation(mTopShowAnimation);
			mBottomView.setVisibility(View.VISIBLE);
			mBottomView.clearAnimation();
			Animation mBottomShowAnimation = AnimationUtils.loadAnimation(this,
					R.anim.option_entry_from_bottom);
			mBottomView.startAnimation(mBottomShowAnimation);

			// Showing the controls restarts the hide countdown, so they stay visible for HIDE_TIME
			// after each show.
			mHandler.removeCallbacks(hideRunnable);
			mHandler.postDelayed(hideRunnable, HIDE_TIME);
		}
	}

	/**
	 * No-op listener, so the anonymous listeners above override only onAnimationEnd.
	 */
	private class AnimationImp implements AnimationListener {

		@Override
		public void onAnimationEnd(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}
	}

	@Override
	public void injectAd(List<AdsBean> beans, int code) {
		// Among beans whose totleType is "2", the first play path of the last such bean wins. Both
		// outcomes post a message that runs initView.
		if(beans!=null&&beans.size()>0){
			for (int i = 0; i < beans.size(); i++) {
				if(beans.get(i).getTotleType().equals("2")){
					guanggaourl=beans.get(i).getPlayType().get(0).getPlayPath();
				}
			}
			System.out.println("guanggaourl"+guanggaourl);
			Message message = new Message();
			message.what = 16;
			mHandler.sendMessage(message);
		}else{
			Message message = new Message();
			message.what = 17;
			mHandler.sendMessage(message);
		}
	
	}
}
