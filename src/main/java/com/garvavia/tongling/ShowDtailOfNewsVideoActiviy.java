/*
 * Shows one news item, with optional video, from the bean passed in the "newsbean" extra; that
 * item is also recorded through DBOperate1 on open. initData either parses the locally stored copy
 * (when NetWorkState reports 3) or starts an InteractHttpUntils_3 request whose result arrives in
 * setNewsContents. The network callbacks shown only store their results and post numbered messages
 * to the handler. The handler then builds the page with initView, requests related items by title
 * and lists them through initRelatedList. The bottom buttons toggle the favourite entry in
 * DBOperate, open the comment screen and start sharing. The play icon posts message 17, which
 * reveals and starts the video view.
 */
package com.garvavia.tongling;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.garvavia.adapter.DemenListAdpater;
import com.garvavia.app.Configs;
import com.garvavia.bean.CommentsBean;
import com.garvavia.bean.MainJsonBean;
import com.garvavia.bean.NewContentJsonBean;
import com.garvavia.bean.ResultBean;
import com.garvavia.core.opensorce.mylistview.XListView;
import com.garvavia.dbuntls.DBOperate;
import com.garvavia.dbuntls.DBOperate1;
import com.garvavia.intface.All_CommentInterface;
import com.garvavia.intface.NewContentInface;
import com.garvavia.intface.PhotoInterFace;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.network.NetWorkState;
import com.garvavia.network.Parse;
import com.garvavia.showdetail.videoview.FullScreenVideoView;
import com.garvavia.utils.CommonUtils;
import com.garvavia.utils.DensityUtil;
import com.garvavia.utils.ImageLoader;
import com.garvavia.utils.ShowToast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own click listener for back, share, collect, download and the font-size popup
 * buttons. It is also the callback target for the content request (setNewsContents) and the
 * comment request (CommitComment); the share platform callbacks are empty.
 */
public class ShowDtailOfNewsVideoActiviy extends Activity implements
		OnClickListener, NewContentInface, All_CommentInterface,
		PlatformActionListener {

	private LinearLayout LinContent;
	private ScrollView sv_content;
	private LinearLayout proline;
	private View mTopView, mBottomView;
	private FullScreenVideoView mVideo;
	private ImageButton ib_comment, ib_download, ib_share, ib_collect;
	private LinearLayout ib_back;
	private ImageLoader loader;
	private RelativeLayout relativebottom;
	private TextView tv_time, news_list_title, news_list_zuozhe, source;
	private ImageView content_img_tv, imgview_play;
	private WebView news_list_content;
	private LinearLayout linetop;
	private PopupWindow popupWindow, popupWindow_pinglun;
	private LinearLayout bar;
	private DisplayMetrics dm;
	/**
	 * noidid and newsid are the trimmed node and news ids from the intent bean. name holds the
	 * UTF-8 URL-encoded title used by the related-items query. contentbean is the raw trimmed body
	 * and text is the rewritten HTML built from it.
	 */
	private String contentbean, newsid, text, attr, titlename, name, time,
			noidid;

	/**
	 * Favourites store: queried on every collect tap and when the icon is first drawn, then added
	 * to or deleted from.
	 */
	private DBOperate dbOperate;

	private MainJsonBean mainbean;

	/**
	 * Records each opened item; init adds the intent bean once per onCreate.
	 */
	private DBOperate1 dbOperate1;
	private SharedPreferences msp;

	/**
	 * Null until the network callback or initLocalData supplies it. initView dereferences it, so
	 * it must be set before that call.
	 */
	private NewContentJsonBean bean;

	private Context context;

	private InteractHttpUntils_3 untils;
	/**
	 * Same query URL the network request would use; initLocalData maps it through
	 * Configs.getFilePath to locate the stored copy.
	 */
	private String getUrl;
	/**
	 * Written by CommitComment before it posts the delayed message 0 that reads it.
	 */
	private ResultBean resultbean;
	/**
	 * Read from preferences with a default of "". CommitData later overwrites it with the
	 * URL-encoded user name, and any later read sees that value.
	 */
	private String userId;

	private EditText tv_content;
	private String content;
	/**
	 * Starts false, so the first tap on the screen button asks for landscape.
	 */
	private boolean landscape;
	private String newsSource = "";
	private View il_View;

	private XListView listView;
	/**
	 * Related items with the current news id filtered out. The related-items callback appends to
	 * it; initRelatedList and its click handler read it by position.
	 */
	private List<MainJsonBean> listmans = new ArrayList<MainJsonBean>();
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			switch (msg.what) {
			case 0:
				// Only the exact message "success" counts as a successful submit; any other
				// message, including null, shows the failure toast.
				if ("success".equals(resultbean.getMessage())) {
					ShowToast.Showtoasts(ShowDtailOfNewsVideoActiviy.this,
							"提交成功");
				} else {
					ShowToast.Showtoasts(ShowDtailOfNewsVideoActiviy.this,
							"提交失败");
				}
				break;
			case 1:
				bar.setVisibility(View.GONE);
				// initView must run before requestRelatedList, because the related list is filled
				// through views and fields set up there.
				initView();
				requestRelatedList();
				break;
			case 2:
				// Failure path: fall back to the stored copy and build the page only if it parsed.
				// The progress bar is hidden and the failure toast shown either way. CommitComment
				// also posts this code when its result is null.
				initLocalData();
				if (bean != null) {
					initView();
				}
				bar.setVisibility(View.GONE);
				ShowToast.Showtoasts(context, "加载失败");
				break;
			case 10:
				// Codes 10, 11 and 12 come from the font popup buttons through onClick and set the
				// WebView text size to smaller, larger or normal.
				news_list_content.getSettings().setTextSize(
						WebSettings.TextSize.SMALLER);
				break;
			case 11:
				news_list_content.getSettings().setTextSize(
						WebSettings.TextSize.LARGER);
				break;
			case 12:
				news_list_content.getSettings().setTextSize(
						WebSettings.TextSize.NORMAL);
				break;
			case 15:
				// 相关视频加载的数据
				initRelatedList();
				break;
			case 16:
				// 没有请求到相关数据
				break;
			case 17:

				// Makes the player container and video view visible, then plays the first play
				// path trimmed. With an empty list the views still appear but nothing is played.
				il_View.setVisibility(View.VISIBLE);
				mVideo.setVisibility(View.VISIBLE);
				if (bean.getPlaypath().size() > 0) {
					mVideo.playVideo(bean.getPlaypath().get(0).trim());
				}

				break;
			default:
				break;
			}
		}
	};

	/**
	 * requestWindowFeature has to come before any content is set, so it precedes setContentView.
	 * init must precede findView, which reads mainbean. findView must precede initData, because
	 * the offline branch calls initView on those views.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showdetailofvideo);
		init();
		findView();
		initData();
	}

	public void teMain() {
	}

	TextView xiangguanxinwen;

	/**
	 * Encodes the loaded title as UTF-8 for the query; if bean is null, name keeps its previous
	 * value. Results for any code other than Configs.DianboChildCode are ignored. Example: three
	 * results, one whose trimmed id equals newsid, append two items and post 15. A null or empty
	 * result posts 16. Items are appended without clearing earlier ones.
	 */
	public void requestRelatedList() {
		if (bean != null) {
			try {
				name = URLEncoder.encode(bean.getName(), "utf-8");
			} catch (UnsupportedEncodingException e) {

				e.printStackTrace();
			}
		}
		InteractHttpUntils_3 untils_3 = new InteractHttpUntils_3(
				getApplicationContext(), new PhotoInterFace() {

					@Override
					public void setPhoto(List<MainJsonBean> mainJsonBeans,
							int code) {
						if (code == Configs.DianboChildCode) {
							if (mainJsonBeans != null
									&& mainJsonBeans.size() > 0) {
								for (int i = 0; i < mainJsonBeans.size(); i++) {
									if (!newsid.equals(mainJsonBeans.get(i)
											.getId().trim())) {
										listmans.add(mainJsonBeans.get(i));
									}
								}
								Message msg = new Message();
								msg.what = 15;
								handler.sendMessage(msg);
							} else {
								Message msg = new Message();
								msg.what = 16;
								handler.sendMessage(msg);
							}
						}
					}
				}, name, Configs.DianboChildCode);
		// Starts the request; the anonymous PhotoInterFace above receives the result.
		untils_3.execute("");
	}

	/**
	 * Requires the "newsbean" extra with non-null node id, id, name, news attr and source, since
	 * each one is trimmed here. Preferences must be opened before userId is read from them.
	 */
	private void init() {
		context = this.getApplicationContext();
		dbOperate = new DBOperate(this);
		dbOperate1 = new DBOperate1(this);

		msp = getSharedPreferences("JWZT_Configuration", MODE_PRIVATE);

		mainbean = (MainJsonBean) getIntent().getSerializableExtra("newsbean");
		noidid = mainbean.getNodeid().trim();
		newsid = mainbean.getId().trim();
		titlename = mainbean.getName().trim();
		attr = mainbean.getNewsAttr().trim();
		userId = msp.getString("userid", "");

		newsSource = mainbean.getNewsSource().trim();

		// 添加该新闻到浏览数据库里
		dbOperate1.addCollect(mainbean);

	}

	/**
	 * The network request takes node and news ids as integers, so both must be decimal strings or
	 * Integer.valueOf throws. The result comes back through setNewsContents.
	 */
	private void initData() {
		// 如果网络不得用,就读离线数据,否则就读网络数据
		if (NetWorkState.getState(context) == 3) {
			initLocalData();
			if (bean != null) {
				initView();
			}
		} else {

			// 防止服务器传来的数据为空崩溃
			if (noidid != null && newsid != null && userId != null) {
				untils = new InteractHttpUntils_3(ShowDtailOfNewsVideoActiviy.this,
						Configs.NewContentCode, Integer.valueOf(noidid),
						Integer.valueOf(newsid), userId);
				untils.execute();
			}
		}

	}

	/**
	 * Rebuilds the request URL and adds userId only when it is non-empty. Example: newsid "12",
	 * noidid "3", empty userId gives NewContenturl + "newsId=12&nodeId=3". bean stays null if
	 * Parse finds nothing usable.
	 */
	private void initLocalData() {

		getUrl = "";
		if (userId == null || "".equals(userId)) {
			getUrl = Configs.NewContenturl + "newsId=" + newsid + "&"
					+ "nodeId=" + noidid;
		} else {
			getUrl = Configs.NewContenturl + "newsId=" + newsid + "&"
					+ "nodeId=" + noidid + "&" + "userId=" + userId;
		}
		bean = Parse.getNewsContent(Configs.getFilePath(getUrl));
	}

	/**
	 * Binds listmans to a DemenListAdpater, fixes the list height to fit every row and wires item
	 * clicks. The list is shown first and then hidden again at the end if listmans is empty.
	 */
	private void initRelatedList() {
		DemenListAdpater adpater = new DemenListAdpater(context, listmans);
		listView.setVisibility(View.VISIBLE);
		listView.setAdapter(adpater);
		// Must follow setAdapter, because the height is measured from the adapter's views.
		setListViewHeightBasedOnChildren(listView);
		adpater.notifyDataSetChanged();
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Positions map to listmans through position - 1, so position 1 opens the first
				// item. getNewsAttr must be a numeric string for Integer.valueOf.
				if (listmans.size() >= position) {
					int newsattr = Integer.valueOf(listmans.get(position - 1)
							.getNewsAttr().trim());
					Intent intent = new Intent();

					// attr 0 and 1 open this activity again for the item; 2 and 3 open
					// ShowDtailOfNewsTujiActivity. 11, 12 and 13 open WebRFActivity with the vote,
					// research or form URL and the same code as "biaoshi". Any other value does
					// nothing.
					switch (newsattr) {
					case 0:

						intent.setClass(context,
								ShowDtailOfNewsVideoActiviy.class);
						intent.putExtra("newsbean", listmans.get(position - 1));
						startActivity(intent);

						break;
					case 1:

						intent.setClass(context,
								ShowDtailOfNewsVideoActiviy.class);
						MainJsonBean jsobean = listmans.get(position - 1);
						intent.putExtra("newsbean", jsobean);
						startActivity(intent);
						break;
					case 2:
						MainJsonBean mainJsonBeans = listmans.get(position - 1);
						if (mainJsonBeans != null) {
							intent.setClass(context,
									ShowDtailOfNewsTujiActivity.class);
							intent.putExtra("newsbean", mainJsonBeans);
							startActivity(intent);
						}
						break;
					case 3:
						MainJsonBean mainJsonBean = listmans.get(position - 1);
						if (mainJsonBean != null) {
							intent.setClass(context,
									ShowDtailOfNewsTujiActivity.class);
							intent.putExtra("newsbean", mainJsonBean);
							startActivity(intent);
						}
						break;
					case 11:
						MainJsonBean mainJsonBean_tou = listmans
								.get(position - 1);
						if (mainJsonBean_tou != null) {
							intent.setClass(context, WebRFActivity.class);
							intent.putExtra("url", mainJsonBean_tou.getVoteUrl());
							intent.putExtra("biaoshi", "11");
							startActivity(intent);
						}
						break;
					case 12:
						MainJsonBean mainJsonBean_bao = listmans
								.get(position - 1);
						if (mainJsonBean_bao != null) {
							intent.setClass(context, WebRFActivity.class);
							intent.putExtra("url",
									mainJsonBean_bao.getResearchUrl());
							intent.putExtra("biaoshi", "12");
							startActivity(intent);
						}
						break;

					case 13:
						MainJsonBean mainJsonBean_wen = listmans
								.get(position - 1);
						if (mainJsonBean_wen != null) {
							intent.setClass(context, WebRFActivity.class);
							intent.putExtra("url", mainJsonBean_wen.getFormUrl());
							intent.putExtra("biaoshi", "13");
							startActivity(intent);
						}
						break;
					}
				}
			}
		});
		if(listmans.size()==0){
			listView.setVisibility(View.GONE);
		}
	}

	// 绑定xml
	private void findView() {
		// The progress bar stays visible until handler case 1 or 2 hides it. Pull-to-load and
		// pull-to-refresh are disabled so the list acts as a plain list.
		bar = (LinearLayout) findViewById(R.id.linelayoutbar);
		bar.setVisibility(View.VISIBLE);
		LinContent = (LinearLayout) findViewById(R.id.content);
		linetop = (LinearLayout) findViewById(R.id.linetop);
		listView = (XListView) findViewById(R.id.lv_newcontent_play);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setFooterDividersEnabled(false);
		listView.setVerticalScrollBarEnabled(false);
		listView.setDivider(null);
		listView.setDividerHeight(0);

		ib_back = (LinearLayout) findViewById(R.id.ib_back);
		ib_back.setOnClickListener(this);

		ib_comment = (ImageButton) findViewById(R.id.ib_comment);
		ib_download = (ImageButton) findViewById(R.id.ib_download);
		ib_share = (ImageButton) findViewById(R.id.ib_share);
		ib_collect = (ImageButton) findViewById(R.id.ib_collect);

		// 判断收藏该新闻是否存在,如果存在更改按钮的状态
		boolean isExists = dbOperate.collectifexits(mainbean);
		if (isExists) {
			ib_collect.setImageResource(R.drawable.collected_icon);
		} else {
			ib_collect.setImageResource(R.drawable.collect_icon);
		}

		// 分享
		ib_share.setOnClickListener(this);
		// 收藏
		ib_collect.setOnClickListener(this);
		// 下载
		ib_download.setOnClickListener(this);
		// The download button keeps its listener but is hidden.
		ib_download.setVisibility(View.GONE);
		// 评论
		ib_comment.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The comment screen gets id, subtitle, source, time and comment count from the
				// intent bean, not from the loaded content bean.
				Intent intent = new Intent(context, NoCommentActivity.class);
				intent.putExtra("newid", mainbean.getId());
				intent.putExtra("title", mainbean.getSubTitle());
				intent.putExtra("resouce", mainbean.getNewsSource());
				intent.putExtra("time", mainbean.getPubtime());
				intent.putExtra("comment_num", mainbean.getCommnetNum());
				startActivity(intent);
			}
		});
	}

	@SuppressLint("InlinedApi")
	public void initView() {

		LinContent.setVisibility(View.VISIBLE);
		sv_content = (ScrollView) findViewById(R.id.sv_content); // ScrollView布局
		relativebottom = (RelativeLayout) findViewById(R.id.relativebottom);
		xiangguanxinwen = (TextView) findViewById(R.id.xiangguanxinwen);
		news_list_title = (TextView) findViewById(R.id.news_list_title);
		news_list_zuozhe = (TextView) findViewById(R.id.tv_zuozhe);
		news_list_zuozhe.setText(bean.getNewsOwner().trim());
		// The title comes from the intent bean; an empty title leaves the layout's text unchanged.
		if (!(titlename.isEmpty())) {
			news_list_title.setText(titlename);
		}

		tv_time = (TextView) findViewById(R.id.tv_time);
		time = bean.getPubtime();
		if (!(time.isEmpty())) {
			tv_time.setText(time.trim());
		}
		source = (TextView) findViewById(R.id.tv_source);
		if (newsSource != null && !"".equals(newsSource)) {
			source.setText(newsSource);
		} else {
			source.setText("匿名发表");
		}
		news_list_content = (WebView) findViewById(R.id.new_list_content);
		content_img_tv = (ImageView) findViewById(R.id.content_img_tv);

		loader = new ImageLoader(this);
		loader.DisplayImage(mainbean.getNewsPic().trim(), content_img_tv);

		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Target image width in dp, 20 less than the screen width. If px2dip returns 360, width is
		// 340.
		int width = DensityUtil.px2dip(context, dm.widthPixels) - 20;
		int height = 200;

		contentbean = bean.getContent().trim();

		// Turns escaped quotes \" back into plain quotes so the attributes parse as HTML.
		text = contentbean.replace("\\\"", "\"");

		text = text.replaceAll("background-color", "");
		// replaceAll treats its patterns as regular expressions; these ones contain no special
		// characters. Each align=baseline gains width 300 and height 200 attributes.
		text = text.replaceAll("align=baseline", " align=baseline width=\""
				+ 300 + " \"  height= \"" + height + "\"");

		// Prefixes relative image paths with a fixed host plus Configs.addUrl. The WebView is
		// loaded with a null base URL, so only absolute paths can load.
		text = text.replaceAll("/cms/cms_images", "http://mobile.newsportal.example"
				+ Configs.addUrl + "/cms/cms_images");
		text = text.replaceAll("CMSArticleMultiPage", "");
		text = text.replaceAll("/cms/system/editor/multipage.jpg", "");

		// The split pattern is a regex in which the dot matches any character. Example:
		// 'a"x.jpg"b"y.jpg"c' gives three pieces. The first two are rejoined with .jpg" and then
		// get width="340" appended directly after the quote. The last piece is skipped because no
		// delimiter follows it.
		String[] arr = text.split(".jpg\"");
		for (int i = 0; i < arr.length; i++) {
			String jpgTag = arr[i] + ".jpg\"";
			if (i != arr.length - 1) {
				text = text.replace(jpgTag, jpgTag + "width=\"" + width + "\"");
			}
		}
		// Strips every literal height= from the markup, including the ones added above.
		text = text.replaceAll("height=", "");
		System.out.println("text=====" + text);
		// Wraps the body in an XHTML document that declares UTF-8, matching the encoding passed to
		// loadDataWithBaseURL.
		String html = "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" "
				+ " \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">"
				+ "<html xmlns=\"http://www.w3.org/1999/xhtml\" >"
				+ "<head>"
				+ "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />"
				+ "<title></title>" + "</head>" + "<body>"
				+ text + "</body>" + "</html>";

		news_list_content.getSettings().setJavaScriptEnabled(true);
		news_list_content.getSettings().setDefaultTextEncodingName("utf-8");
		news_list_content.getSettings().setBlockNetworkImage(false);
		news_list_content.loadDataWithBaseURL(null, html, "text/html", "UTF-8",
				null);
		news_list_content.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		sv_content.setVisibility(View.VISIBLE);

		imgview_play = (ImageView) findViewById(R.id.iv_show_bf);
		// Only attr "1" shows a clickable play icon. A tap while NetWorkState reports 3 shows a
		// toast. Otherwise it posts 4, then 17 if the first play path is non-empty.
		if ("1".equals(attr)) {
			imgview_play.setVisibility(View.VISIBLE);
			imgview_play.setClickable(true);
			imgview_play.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (NetWorkState.getState(context) == 3) {
						ShowToast.Showtoasts(context, "无法连接网络，暂时不能播放");
					} else {
						Message message = new Message();
						message.what = 4;
						handler.sendMessage(message);

						// An empty play path list counts as an invalid address. Message 4 has no case
						// in the handler.
						String playpath = bean.getPlaypath().isEmpty() ? "" : bean.getPlaypath().get(0).trim();

						if (playpath != null && !"".equals(playpath)) {
							Message messages = new Message();
							messages.what = 17;
							handler.sendMessage(messages);
						} else {
							ShowToast.Showtoasts(context, "播放地址无效");
						}
					}
				}
			});
		} else {
			imgview_play.setVisibility(View.GONE);
		}

		// 视频播放控件
		mVideo = (FullScreenVideoView) findViewById(R.id.videoview);
		// Collects the player's controls and passes them to intitSettingVideo, which drives seek,
		// time and overlay display.
		proline = (LinearLayout) findViewById(R.id.progline);

		TextView mPlayTime = (TextView) findViewById(R.id.play_time);
		TextView mDurationTime = (TextView) findViewById(R.id.total_time);
		final ImageView mPlay = (ImageView) findViewById(R.id.play_btn);
		SeekBar mSeekBar = (SeekBar) findViewById(R.id.seekbar);
		mTopView = findViewById(R.id.top_layout);
		mBottomView = findViewById(R.id.bottom_layout);

		ImageView scteen = (ImageView) findViewById(R.id.screen_btn);
		il_View = findViewById(R.id.il_View);
		il_View.setVisibility(View.GONE);

		// 播放,暂停
		mPlay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Toggles between pause and play, swapping the button icon to match.
				if (mVideo.isPlaying()) {
					mVideo.pause();

					mPlay.setImageResource(R.drawable.video_btn_on01);
				} else {
					mVideo.start();
					mPlay.setImageResource(R.drawable.video_btn_on02);
				}
			}
		});

		// 横竖屏
		scteen.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// landscape holds the orientation last asked for.
				if (landscape) {
					ShowDtailOfNewsVideoActiviy.this
							.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					landscape = false;
				} else {

					ShowDtailOfNewsVideoActiviy.this
							.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					landscape = true;
				}
			}
		});

		// 视频总时间等拖动显示
		mVideo.intitSettingVideo(proline, mVideo, this, mSeekBar, mDurationTime,
				mPlay, mPlayTime, mTopView, mBottomView);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (bean != null) {
			bean = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textsmalligto:
			Message message = new Message();
			message.what = 10;
			handler.sendMessage(message);
			break;
		case R.id.textnormalto:
			Message message2 = new Message();
			message2.what = 12;
			handler.sendMessage(message2);
			break;
		case R.id.textbigto:
			Message messages = new Message();
			messages.what = 11;
			handler.sendMessage(messages);
			break;
		case R.id.ib_back:
			finish();
			break;
		case R.id.ib_share:
			if (!CommonUtils.isFastDoubleClick()) {
				// 分享

				showShare(false, null, false);

			}

			break;
		case R.id.ib_download:
			ShowToast.Showtoasts(context, "下载成功");
			break;

		case R.id.ib_collect:
			// 先判断手机上有没有该收藏的新闻,如果有去除收藏,没有就添加收藏
			boolean collected = dbOperate.collectifexits(mainbean);

			if (collected) {

				ShowToast.Showtoasts(context, "取消收藏");

				ib_collect.setImageResource(R.drawable.collect_icon);

				// 数据库里的删除此项
				dbOperate.deleteCollect(mainbean.getId());
			} else {

				ShowToast.Showtoasts(context, "收藏成功");
				ib_collect.setImageResource(R.drawable.collected_icon);

				// 数据库里的添加此项
				dbOperate.addCollect(mainbean);
			}
			break;

		default:
			break;
		}
	}

	// 显示弹出窗口(字体)
	public void getPopupWindow() {
		// The popup is created and shown on the first call through showWindow; later calls toggle
		// it.
		if (popupWindow != null) {
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			} else {
				popupWindow.showAsDropDown(ib_download, 0, 0);
			}
		} else {
			// 初始化PopupWindow
			showWindow();
		}
	}

	// 显示评论
	public void getPopupWindow_pinglun() {
		// Same lazy create-then-toggle pattern, shown 25 px below the comment button.
		if (popupWindow_pinglun != null) {
			if (popupWindow_pinglun.isShowing()) {
				popupWindow_pinglun.dismiss();
			} else {
				popupWindow_pinglun.showAsDropDown(ib_comment, 0, 25);
			}
		} else {
			// 初始化PopupWindow
			showWindow_showping();
		}
	}

	/**
	 * 字体大小 dialog
	 */

	private void showWindow() {
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Popup height is a seventh of the display height: 1920 px gives 274. Its width is the
		// full display width.
		int h = wm.getDefaultDisplay().getHeight() / 7;
		int w = wm.getDefaultDisplay().getWidth();
		// 加载popupWindow的布局文件
		View view = View.inflate(this, R.layout.activity_news_setting, null);
		view.findViewById(R.id.textsmalligto).setOnClickListener(this);
		view.findViewById(R.id.textbigto).setOnClickListener(this);
		view.findViewById(R.id.textnormalto).setOnClickListener(this);

		popupWindow = new PopupWindow(view, w, h, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.showAsDropDown(ib_download, 0, 0);

	}

	// 评论框
	private void showWindow_showping() {
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// The comment box takes a quarter of the display height: 1920 px gives 480.
		int h = wm.getDefaultDisplay().getHeight() / 4;
		int w = wm.getDefaultDisplay().getWidth();
		// 加载popupWindow的布局文件
		View view = View.inflate(this, R.layout.live_comment, null);
		tv_content = (EditText) view.findViewById(R.id.et_content);

		ImageButton imageButton_quxiao = (ImageButton) view
				.findViewById(R.id.pinglun_quxiao);
		imageButton_quxiao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				tv_content.setText("");
				popupWindow_pinglun.dismiss();
			}
		});

		ImageButton imageButton_queding = (ImageButton) view
				.findViewById(R.id.pinglun_tijiao);
		imageButton_queding.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only an exactly empty field is rejected; whitespace-only text is submitted.
				if ("".equals(tv_content.getText().toString())) {
					ShowToast.Showtoasts(context,
							"评论内容不能为空");
				} else {
					// CommitData reads tv_content, so it has to run before the field is cleared.
					CommitData();
					tv_content.setText("");
					popupWindow_pinglun.dismiss();
				}

			}
		});

		popupWindow_pinglun = new PopupWindow(view, w, h, true);
		popupWindow_pinglun.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow_pinglun.showAsDropDown(ib_comment, 0, 25);
	}

	/**
	 * Encodes the preferred user name, or a fixed anonymous name when none is stored, and the
	 * comment text as UTF-8. It sends them with fixed type "1", ids "100", the news id and the raw
	 * title. The reply reaches CommitComment under Configs.Commit. If encoding throws, content
	 * keeps its previous value.
	 */
	private void CommitData() {
		String con = tv_content.getText().toString();

		String username = msp.getString("username", "");

		if (username.equals("")) {
			username = "匿名用户";
		}
		try {
			userId = URLEncoder.encode(username, "utf-8");
			content = URLEncoder.encode(con, "utf-8");
		} catch (UnsupportedEncodingException e1) {

			e1.printStackTrace();
		}

		String type = "1";
		String commentId = "100";
		String leavrId = "100";
		untils = new InteractHttpUntils_3(ShowDtailOfNewsVideoActiviy.this, type, newsid,
				commentId, leavrId, userId, titlename, content, Configs.Commit);
		untils.execute();

	}

	// 新闻接口的实现
	@Override
	public void setNewsContents(NewContentJsonBean contentbean, int code) {
		// Replies with other codes are ignored. A non-null bean is stored before message 1 is
		// posted, so initView sees it; null posts message 2.
		if (code == Configs.NewContentCode) {

			if (contentbean != null) {
				bean = contentbean;
				Message message = new Message();
				message.what = 1;
				handler.sendMessage(message);
			} else {
				Message message = new Message();
				message.what = 2;
				handler.sendMessage(message);
			}
		}
	}

	@Override
	public void InComment(List<CommentsBean> list, int code) {

	}

	@Override
	public void CommitComment(ResultBean beans, int code) {
		// A result posts message 0 after 2000 ms; null posts message 2 after 1000 ms.
		if (code == Configs.Commit) {
			if (beans != null) {
				System.out.println("ResultBean有数据");
				resultbean = beans;
				Message message = handler.obtainMessage();
				message.what = 0;
				handler.sendMessageDelayed(message, 2000);
			} else {
				Message message = handler.obtainMessage();
				message.what = 2;
				handler.sendMessageDelayed(message, 1000);
			}
		}

	}

	// 分享
	private void showShare(boolean silent, String platform, boolean captureView) {

		// The share SDK is initialised before OnekeyShare is built. All share fields come from the
		// intent bean, and its name must be non-null because it is trimmed. The three parameters
		// are not read.
		ShareSDK.initSDK(this);

		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setDialogMode();

		// title标题
		oks.setTitle(mainbean.getName().trim());

		// text是分享文本
		oks.setText(mainbean.getNewsAbstract());

		// imageUrl是图片的网络路径
		oks.setImageUrl(mainbean.getNewsPic());

		// url是分享链接
		oks.setUrl(mainbean.getNewsurl());

		oks.show(this);
	}

	public boolean handleMessage(Message msg) {
		// Switches on arg1 rather than what: 1 shows the success toast, 2 failure, 3 cancel. It
		// always returns false.
		switch (msg.arg1) {
		case 1: {
			// 成功
			Toast.makeText(this, "分享成功", 10000).show();
			System.out.println("分享回调成功------------");
		}
			break;

		case 2: {
			// 失败
			Toast.makeText(this, "分享失败", 10000).show();

		}
			break;
		case 3: {
			// 取消
			Toast.makeText(this, "分享取消", 10000).show();
		}
			break;
		}
		return false;
	}

	@Override
	public void onCancel(Platform arg0, int arg1) {

	}

	@Override
	public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {

	}

	@Override
	public void onError(Platform arg0, int arg1, Throwable arg2) {

	}

	/**
	 * Fixes the list's height to the sum of its rows so every row shows at once. measure(0, 0)
	 * passes unspecified specs, so each row takes its natural height. Example: 3 rows of 120 px
	 * with divider height 0 (set in findView) give 360 + 0 + 5 = 365.
	 */
	public void setListViewHeightBasedOnChildren(XListView listView) {
		// 获取listview的adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			// 计算子项View 的宽高
			listItem.measure(0, 0);
			// 统计所有子项的总高度
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));

		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		params.height += 5;
		listView.setLayoutParams(params);
	}
}
