/*
 * Shows an on-demand item page: it loads one page of items for the column id passed in the Intent,
 * shows the first item's title, time and source, and lets the user switch the shown item by
 * tapping a row. Network requests go through InteractHttpUntils_3 with this activity as the
 * receiver. Results come back through the interface methods at the bottom, which store them in
 * fields (listmans, resultbean, bean) and post a message code to the handler. The handler then
 * updates the UI, shows a toast or opens RtspActivity. Comments are typed in a popup and posted as
 * a separate request, and sharing uses OnekeyShare filled from the last loaded content bean.
 */
package com.garvavia.tongling;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.garvavia.adapter.DemenListAdpater;
import com.garvavia.app.Configs;
import com.garvavia.bean.CommentsBean;
import com.garvavia.bean.MainJsonBean;
import com.garvavia.bean.NewContentJsonBean;
import com.garvavia.bean.ResultBean;
import com.garvavia.core.opensorce.mylistview.XListView;
import com.garvavia.intface.All_CommentInterface;
import com.garvavia.intface.DateDealDemendRecommInterFace;
import com.garvavia.intface.NewContentInface;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.utils.CommonUtils;
import com.garvavia.utils.ShowToast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class DemandPlayActivity1 extends Activity implements OnClickListener,All_CommentInterface,DateDealDemendRecommInterFace, NewContentInface {
	private XListView listView;
	public static int position = 0;
	private DemenListAdpater adpater;
	private ImageButton ib_back, ib_download, ib_comment, ib_share;
	private Context context;
	private String newsid, nodeid, ids_ting;
	private MainJsonBean mainBean;
	private ImageButton tv_title_back;
	private TextView tv_title_top;
	private PopupWindow popupWindow_pinglun;
	private EditText tv_content;
	private InteractHttpUntils_3 httpUntils;
	private TextView tv_title, tv_resouce, tv_time;
	private ResultBean resultbean;
	private String mTitle, userId;
	private SharedPreferences msp;
	private List<MainJsonBean> listmans = new ArrayList<MainJsonBean>();
	private NewContentJsonBean bean;
	private RelativeLayout rl_comment;
	/**
	 * Only the first page of 20 items is ever requested, because pull-to-load is turned off in
	 * findView and currpage is never advanced.
	 */
	private int currpage = 1, pageSize = 20;;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires the no-title feature to be requested before setContentView adds
		// content, so this must stay first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.demand_play);
		// The order matters: init sets ids_ting, which initData reads, and findView must bind the
		// views before the list result reaches initView through the handler.
		init();
		findView();
		initData();
	}

	// 初始化
	private void init() {
		context = getApplicationContext();
		newsid = getIntent().getStringExtra("newsId");
		nodeid = getIntent().getStringExtra("nodeId");
		// The list request (initData) asks for the item's column.
		ids_ting = nodeid;
		msp = getSharedPreferences("JWZT_Configuration", Context.MODE_PRIVATE);
	}

	private void initData() {
		// If the nodeId extra is missing or not numeric, Integer.valueOf throws
		// NumberFormatException here, before any request is sent.
		httpUntils = new InteractHttpUntils_3(this,
				Configs.Demend_Recomm_Code_Detail,
				Integer.valueOf(ids_ting).intValue(), currpage, pageSize, 0);
		httpUntils.execute("");
	}

	// 找控件
	public void findView() {
		tv_title_top = (TextView) findViewById(R.id.tv_title);
		tv_title_back = (ImageButton) findViewById(R.id.title_back);
		rl_comment = (RelativeLayout) findViewById(R.id.rl_comment);
		tv_title_top.setText("");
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
		// Both pull gestures are disabled, so the list shows exactly the single page returned by
		// initData.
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
		// ib_comment and ib_share get their click listeners only in initView, so they do nothing
		// until a non-empty list has arrived.
		ib_share = (ImageButton) findViewById(R.id.ib_share);
	}

	// 初始化视图控件
	private void initView() {
		// This runs only from handler code 2, which setDemendRecommBean sends just for a non-empty
		// list, so the size check is a second guard. The first entry becomes the current item, and
		// its id and node id replace the values taken from the Intent.
		if (listmans != null && listmans.size() > 0) {
			mainBean = listmans.get(0);
			if (mainBean != null) {
				newsid = mainBean.getId();
				nodeid = mainBean.getNodeid();
				tv_title.setText(mainBean.getName());
				tv_time.setText(mainBean.getPubtime());
				tv_resouce.setText("来源：" + mainBean.getNewsSource());
			}
			adpater = new DemenListAdpater(context, listmans);
			listView.setAdapter(adpater);
			adpater.notifyDataSetChanged();
			listView.setVisibility(View.VISIBLE);
			listView.setOnItemClickListener(itemClickListener);
		}
		ib_comment.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DemandPlayActivity1.this, NoCommentActivity.class);
				// Passes whichever item is current, either the first one or the last tapped row.
				// It is null only if the first list entry was null.
				intent.putExtra("newsbean", mainBean);
				startActivity(intent);
			}
		});
		ib_share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!CommonUtils.isFastDoubleClick()) {
					// isFastDoubleClick filters out rapid repeated taps, so one share dialog opens
					// per tap burst.
					showShare(false, null, false);
				}
			}
		});
	}

	private OnItemClickListener itemClickListener = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The row position is shifted down by one before indexing, treating row 0 as the list
			// header, so tapping position 1 selects listmans.get(0).
			mainBean = listmans.get(position-1);
			if (mainBean != null) {
				newsid = mainBean.getId();
				nodeid = mainBean.getNodeid();
				tv_title.setText(mainBean.getName());
				tv_time.setText(mainBean.getPubtime());
				tv_resouce.setText("来源：" + mainBean.getNewsSource());
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break;
		case R.id.ib_download:
			ShowToast.Showtoasts(context, "下载");
			break;
		default:
			break;
		}
	}

	/**
	 * Toggles the comment popup: it creates it on first use, then alternates between dismissing
	 * and showing the same instance, which keeps any text already typed.
	 */
	public void getPopupWindow_pinglun() {
		if (null != popupWindow_pinglun) {
			if (popupWindow_pinglun.isShowing()) {
				popupWindow_pinglun.dismiss();
			} else {
				popupWindow_pinglun.showAsDropDown(ib_comment, 0, 25);
			}
		} else {
			showWindow();
		}
	}

	@SuppressLint("NewApi")
	private void showWindow() {
		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		// The popup spans the full screen width and a quarter of its height; for example, a
		// 1920-pixel-tall display gives a 480-pixel popup.
		int h = wm.getDefaultDisplay().getHeight() / 4;
		int w = wm.getDefaultDisplay().getWidth();
		View view = View.inflate(this, R.layout.live_comment, null);
		tv_content = (EditText) view.findViewById(R.id.et_content);
		ImageButton imageButton_quxiao = (ImageButton) view
				.findViewById(R.id.pinglun_quxiao);
		imageButton_quxiao.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow_pinglun.dismiss();
			}
		});
		ImageButton imageButton_queding = (ImageButton) view
				.findViewById(R.id.pinglun_tijiao);
		imageButton_queding.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only a completely empty field is rejected, so text made only of spaces is still
				// submitted.
				if ("".equals(tv_content.getText().toString())) {
					ShowToast.Showtoasts(context, "评论内容不能为空");
				} else {
					CommitData();
					// The field is cleared and the popup closed right after the request starts,
					// without waiting for the result handled by code 0.
					tv_content.setText("");
					popupWindow_pinglun.dismiss();
				}
			}
		});
		// Passing true makes the popup focusable, so the EditText can receive keyboard input. The
		// transparent ColorDrawable gives it a background so it can be dismissed by touching
		// outside.
		popupWindow_pinglun = new PopupWindow(view, w, h, true);
		popupWindow_pinglun.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow_pinglun.showAsDropDown(ib_comment, 0, 25);
	}

	private void CommitData() {
		String content = tv_content.getText().toString();
		String username = msp.getString("username", "");
		// An empty stored username falls back to an anonymous label, so a comment always carries a
		// user name.
		if (username.equals("")) {
			username = "匿名用户";
		}
		try {
			// Both values are URL-encoded as UTF-8 before being sent, and the encoded name is kept
			// in userId, which handler code 3 later forwards to RtspActivity.
			userId = URLEncoder.encode(username, "utf-8");
			content = URLEncoder.encode(content, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// type, commentId and leavrId are fixed values sent with every comment.
		String type = "1";
		String commentId = "100";
		String leavrId = "100";
		httpUntils = new InteractHttpUntils_3(this, type, newsid, commentId,
				leavrId, userId, mTitle, content, Configs.Commit);
		httpUntils.execute();
	}

	// 0：评论提交结果，1：网络异常，2：列表数据加载完成，3：播放视频
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// resultbean is read here because CommitComment stores it before posting code 0;
				// the toast depends only on the message text being exactly "success".
				if ("success".equals(resultbean.getMessage())) {
					ShowToast.Showtoasts(DemandPlayActivity1.this, "提交成功");
				} else {
					ShowToast.Showtoasts(DemandPlayActivity1.this, "提交失败");
				}
				break;
			case 1:
				ShowToast.Showtoasts(DemandPlayActivity1.this, "网络出现异常，请检查网络");
				break;
			case 2:
				initView();
				break;
			case 3:
				// Only the first play path is used, after trimming; an empty path after trimming
				// shows an invalid-address toast instead of opening the player.
				if (bean != null && bean.getPlaypath().size() > 0) {
					String playUrl = bean.getPlaypath().get(0).trim();
					String newsId = bean.getId().trim();
					String newsSource = bean.getNewsSource().trim();
					if (playUrl != null && !"".equals(playUrl)) {
						Intent intent = new Intent(context, RtspActivity.class);
						intent.putExtra("playUrl", playUrl);
						intent.putExtra("userId", userId);
						intent.putExtra("newsId", newsId);
						intent.putExtra("newsSource", newsSource);
						startActivity(intent);
					} else {
						ShowToast.Showtoasts(context, "播放地址无效");
					}
				} else {
					ShowToast.Showtoasts(context, "网络异常，无法播放视频");
				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void InComment(List<CommentsBean> commbean, int code) {

	}

	@Override
	public void CommitComment(ResultBean resultbean, int code) {
		// A non-null result shows its outcome after 2 seconds, while a null result shows the
		// network error after 1 second. Both are posted through the handler rather than shown
		// directly.
		if (code == Configs.Commit) {
			if (resultbean != null) {
				System.out.println("ResultBean有数据");
				this.resultbean = resultbean;
				Message message = handler.obtainMessage();
				message.what = 0;
				handler.sendMessageDelayed(message, 2000);
			} else {
				Message message = handler.obtainMessage();
				message.what = 1;
				handler.sendMessageDelayed(message, 1000);
			}
		}

	}

	@Override
	public void setNewsContents(NewContentJsonBean contentbean, int code) {
		if (code == Configs.NewContentCode) {
			if (contentbean != null) {
				// The bean is kept after playback is triggered, because showShare later reads its
				// name, abstract, picture and URL.
				bean = contentbean;
				Message message = new Message();
				message.what = 3;
				handler.sendMessage(message);
			} else {
				Message message = new Message();
				message.what = 1;
				handler.sendMessage(message);
			}
		}
	}

	@Override
	public MainJsonBean setDemendRecommBean(List<MainJsonBean> mainbean, int code,int biaoshi) {
		if(code == Configs.Demend_Recomm_Code_Detail){
			if (mainbean != null && mainbean.size() > 0) {
				// The new list replaces the old one before message 2 is posted, so initView and
				// the row click listener index into this list.
				listmans = mainbean;
				Message msg = new Message();
				msg.what = 2;
				handler.sendMessage(msg);
			} else {
				Message msg = handler.obtainMessage();
				msg.what = 1;
				handler.sendMessage(msg);
			}
		}
		// The returned value is always null; results reach the UI only through the handler.
		return null;
	}

	private void showShare(boolean silent, String platform,
			boolean captureView) {
		// ShareSDK.initSDK is called each time before the OnekeyShare dialog is built, so sharing
		// works whichever screen shares first.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		oks.setDialogMode();
		// Before any content bean has arrived, the dialog is filled with fixed placeholder title,
		// text, image path and URL instead of item data.
		if (bean == null) {
			oks.setTitle("");
			oks.setText("我是分享文本");
			oks.setImagePath("/sdcard/test.jpg");
			oks.setUrl("http://sharesdk.cn");
		} else {
			oks.setTitle(bean.getName());
			oks.setText(bean.getNewsAbstract());
			oks.setImageUrl(bean.getNewsPic());
			oks.setUrl(bean.getNewsurl());
		}
		oks.show(this);
	}
}
