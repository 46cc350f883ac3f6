/*
 * Loads one vacation detail entry over the network and renders it as a styled page. onCreate reads
 * newsId and nodeId from the intent and starts an InteractHttpUntils_3 request, with this activity
 * as the listener and Configs.VACATION_DETAIL as the result code. vactaion stores the returned
 * bean and posts that code to handler, which hides the loading bar and calls initView on the main
 * thread. initView fills the title, click count, source and image, then rewrites the content HTML
 * before loading it into a WebView. Clicks on the font-size buttons go to handler as messages 10,
 * 11 and 12, and the share button opens an OnekeyShare dialog built from the same bean.
 */
package com.garvavia.tongling;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.garvavia.app.Configs;
import com.garvavia.bean.NewContentJsonBean;
import com.garvavia.bean.ResultBean;
import com.garvavia.bean.VacationBean;
import com.garvavia.dbuntls.DBOperate;
import com.garvavia.dbuntls.DBOperate1;
import com.garvavia.intface.OnVacationListener;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.utils.CommonUtils;
import com.garvavia.utils.DensityUtil;
import com.garvavia.utils.ImageLoader;
import com.garvavia.utils.ShowToast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

/**
 * 介绍的详细页面
 */
public class VacationDetailActivity extends Activity implements
		OnVacationListener ,View.OnClickListener ,PlatformActionListener {
	private ImageButton ib_back, ib_comment, ib_download, ib_share, ib_collect;
	private LinearLayout bar;
	private DisplayMetrics dm;
	/** 客户端的上下文对象 */
	private Context context;
	private String text;
	// 本地的SharedPreferences对象
	private SharedPreferences msp;
	private DBOperate dbOperate;
	private DBOperate1 dbOperate1;
	private NewContentJsonBean bean;
	private InteractHttpUntils_3 untils;
	private ResultBean resultbean;
	private ScrollView sv_content;
	// 得到父外层布局
	private LinearLayout LinContent;
	private TextView news_list_title;
	private TextView tv_time, mClickCountTextView;
	private TextView source;
	private String newsid, noidid;
	private String attr;
	private String getUrl;
	private WebView mDetaiWebView;
	private TextView mNameTextView;
	private TextView mPubtimeTextView;
	private ImageView imgview_play;
	private WebView news_list_content;
	// 调节字体大小的弹窗
	private PopupWindow popupWindow;
	
	/** 介绍的实体类 */
	private VacationBean mVacationDetailBean;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to come before setContentView, because the framework refuses
		// window features once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showdetailofvideo);
		// The order matters: init reads the intent extras that initData sends, and findView must
		// assign bar before the handler's VACATION_DETAIL case hides it.
		init();
		findView();
		initData();

	}
	
	/**
	 * The activity is both the context and the OnVacationListener here, so the request result
	 * comes back through vactaion with the result code passed in.
	 */
	private void initData() {
		mInteractHttpUtils = new InteractHttpUntils_3(this, this,
				nodeId, newsId, Configs.VACATION_DETAIL);
		mInteractHttpUtils.execute();
	}

	/**得到介绍的传值信息*/
	private String nodeId;
	/**得到介绍的传值信息*/
	private String newsId;

	/**
	 * 初始化操作
	 */
	private void init() {
		// 得到客户端的上下文对象
		context = getApplicationContext();
		dbOperate = new DBOperate(this);
		dbOperate1 = new DBOperate1(this);
		// The extras are passed to the request as they are; a missing extra gives null.
		newsId = getIntent().getStringExtra("newsId");
		nodeId = getIntent().getStringExtra("nodeId");
		
	}

	// 初始化定义控件的方法
	private void findView() {
		bar = (LinearLayout) this.findViewById(R.id.linelayoutbar);
		// bar serves as the loading indicator and stays visible until the detail arrives and the
		// handler hides it.
		bar.setVisibility(View.VISIBLE);// 进来的时候显示出来
		LinContent = (LinearLayout) this.findViewById(R.id.content);
		findViewById(R.id.ib_back).setOnClickListener(this);
		ib_comment = (ImageButton) findViewById(R.id.ib_comment);
		ib_download = (ImageButton) findViewById(R.id.ib_download);
		ib_share = (ImageButton) findViewById(R.id.ib_share);
		ib_collect = (ImageButton) findViewById(R.id.ib_collect);
		ib_share.setOnClickListener(this);
		// 设置监听
		ib_collect.setOnClickListener(this);
		ib_download.setOnClickListener(this);
		ib_download.setVisibility(View.GONE);
	}

	/**新闻来源*/
	private String newsSource = "";
	/**新闻的标题*/
	private String titlename ;
	/**点击量*/
	private String time ;
	/*源内容文字*/
	private String 	contentbean;
	private ImageLoader loader;
	private ImageView content_img_tv;
	private InteractHttpUntils_3 mInteractHttpUtils;

	/**网络数据返回后初始化界面*/
	public void initView() {
		LinContent.setVisibility(View.VISIBLE);
		// 获取scrollView
		sv_content =(ScrollView) findViewById(R.id.sv_content);
		// 以下根据得到的bean来初始化界面的信息
		news_list_title = (TextView) this.findViewById(R.id.news_list_title);
		titlename = mVacationDetailBean.getName();
			// getName must return non-null here; an empty title leaves the layout's default text.
			if (titlename.isEmpty()) {

			} else {
				news_list_title.setText(titlename);
			}
		// 点击量
				tv_time =  (TextView) this.findViewById(R.id.tv_time);
				time = mVacationDetailBean.getClickCount();
				if (time.isEmpty()) {
				} else {
					tv_time.setText("点击: "+time.trim());
				}
		// 新闻来源
		source = (TextView) this.findViewById(R.id.tv_source);
		// 来源为空时显示匿名发表
		newsSource = mVacationDetailBean.getPubtime();
		if(newsSource!=null&&!"".equals(newsSource)){
			source.setText(newsSource);
		}else{
			source.setText("匿名发表");
		}
			news_list_content = (WebView) this.findViewById(R.id.new_list_content);
			
					content_img_tv = (ImageView) this.findViewById(R.id.content_img_tv);
					// The image view is hidden before the loader fills it, so the picture stays
					// invisible unless its visibility is changed later.
					content_img_tv.setVisibility(View.GONE);
					// 加载图片
					loader = new ImageLoader(this);
					String picurl = mVacationDetailBean.getNewsPic().trim();
					loader.DisplayImage(mVacationDetailBean.getNewsPic().trim(),
							content_img_tv);
			dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			// Image width in the WebView's units: DensityUtil.px2dip converts the screen width and
			// 20 is subtracted, so a converted width of 360 gives 340.
			int width = DensityUtil.px2dip(context, dm.widthPixels) - 20;
			int height = 200;
			//源内容文字
			 contentbean = mVacationDetailBean.getContent().trim();
			
			
			text = contentbean.replaceAll("\\\"", "\"");
			// 清除原来的背景色
			text = text.replaceAll("background-color", "");
			// Gives each baseline-aligned element a width of 300 and a height of 200.
			text = text.replaceAll("align=baseline", " align=baseline width=\"300 \"  height= \""
					+ height + "\"");// 图片超出WebView，自适应WebView
			// Relative image paths become absolute, with Configs.addUrl inserted, because the page
			// is later loaded with a null base URL that cannot resolve them.
			text = text.replaceAll("/cms/cms_images", "http://3g.station.example"
					+ Configs.addUrl
					+ "/cms/cms_images");

			// 对分页数据做屏蔽
			text = text.replaceAll("CMSArticleMultiPage", "");
			text = text.replaceAll("/cms/system/editor/multipage.jpg", "");
			// split takes a regex. For example, <img src="a.jpg"><img src="b.jpg">x yields three
			// pieces, and each piece except the last is rebuilt as a complete tag ending in .jpg"
			// so a width attribute can be appended to it.
			String[] arr = text.split(".jpg\"");
			for (int i = 0; i < arr.length; i++) {
				String jpgTag = arr[i] + ".jpg" + "\"";
				if (i != arr.length - 1) {
					// replace is literal and acts on every match. A tag that appears twice gets
					// the width added in both places, and again on each later loop pass that
					// rebuilds the same string.
					text = text.replace(jpgTag, jpgTag + "width=\"" + width + "\"");// 图片超出WebView，自适应WebView
				}
			}
			// Strips every "height=" token left in the text, including those added above.
			text = text.replaceAll("height=", "");
			System.out.println("text=====" + text);
			String html = "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\"  \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\"><html xmlns=\"http://www.w3.org/1999/xhtml\" ><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /><title></title></head><body>"
					+ text + "</body></html>";
			news_list_content.getSettings().setJavaScriptEnabled(true);
			news_list_content.getSettings().setDefaultTextEncodingName("utf-8");
			news_list_content.setBackgroundColor(Color.TRANSPARENT); // 设置背景色

			news_list_content.getSettings().setBlockNetworkImage(false);
			// A null base URL means only absolute resource URLs load, which is why the image paths
			// were prefixed earlier.
			news_list_content.loadDataWithBaseURL(null, html,
					"text/html", "UTF-8", null);
		// 创建完毕，开始显示数据
		sv_content.setVisibility(View.VISIBLE);

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();

	}


	//点击调节字体
	@Override
	public void onClick(View v) {
		// The font-size buttons live in the popup built by showWindow. They post 10 (smaller), 12
		// (normal) or 11 (larger), and the handler applies the size to the WebView settings.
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
			// isFastDoubleClick stops repeated taps from opening several share dialogs.
			if (!CommonUtils.isFastDoubleClick()) {
			showShare(false, null, false);	
			}
		
			break;
		case R.id.ib_download:
			ShowToast.Showtoasts(context, "下载成功");
			
			break;
		}
	}
	
	/**
	 * The no-argument Handler binds to the thread that constructs the activity, the main thread,
	 * so work posted from the request callback touches views safely.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		/** 当消息发送到这里的时候，说明网络请求访问到了数据 */
		public void dispatchMessage(android.os.Message msg) {
			super.dispatchMessage(msg);
			switch (msg.what) {
			case 2:
				// 网络加载失败
				ShowToast.Showtoasts(context, "加载失败");
				break;
			case 0:
				// 判断请求回来的ResultBean
				if ("success".equals(resultbean.getMessage())) {
					ShowToast.Showtoasts(
							VacationDetailActivity.this,
							"提交成功");
				} else {
					ShowToast.Showtoasts(
							VacationDetailActivity
									.this,
							"提交失败");
				}

				break;

			case 10:
				news_list_content.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
				break;
			case 11:
				
				news_list_content.getSettings().setTextSize(WebSettings.TextSize.LARGER);
				break;
			case 12:
				
				news_list_content.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
				break;
			// Hides the loading bar before building the page; the bean was stored by vactaion
			// before this message was sent.
			case Configs.VACATION_DETAIL:
				// 隐藏加载条并初始化界面
				bar.setVisibility(View.GONE);
				initView();
				break;
			default:
				break;
			}
		}
	};

	
	/**
	 * The first call builds and shows the font popup through showWindow; later calls toggle the
	 * same instance under ib_download.
	 */
	public void getPopupWindow() {
		if (null != popupWindow) {
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			} else {
				popupWindow.showAsDropDown(ib_download, 0, 0);
			}
		} else {
			showWindow();
		}
	}
	
	/** 定义评论的PopupWindow */
	private PopupWindow popupWindow_pinglun;
	/**获取数据发送的信息*/
	private String content;
	/**获取数据发送的信息*/
	private String userId;
	/**评论输入框*/
	private EditText tv_content;
	/**
	 * Same toggle for the comment popup, shown 25 pixels below ib_comment.
	 */
	public void getPopupWindow_pinglun() {
		if (null != popupWindow_pinglun) {
			if (popupWindow_pinglun.isShowing()) {
				popupWindow_pinglun.dismiss();
			} else {
				popupWindow_pinglun.showAsDropDown(ib_comment, 0, 25);
			}
		} else {
			showWindow_showping();
		}
	}

	private void showWindow() {

		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);

		// The font popup spans the full display width and one seventh of its height.
		int h = wm.getDefaultDisplay().getHeight() / 7;
		int w = wm.getDefaultDisplay().getWidth();
		View view = View.inflate(this, R.layout.activity_news_setting, null);
		view.findViewById(R.id.textsmalligto).setOnClickListener(this);
		view.findViewById(R.id.textbigto).setOnClickListener(this);
		view.findViewById(R.id.textnormalto).setOnClickListener(this);
		// Passing true makes the popup focusable; the transparent background set next lets it draw
		// without a frame.
		popupWindow = new PopupWindow(view, w, h, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.showAsDropDown(ib_download, 0, 0);

	}

	// 点击评论后的新的弹窗
	private void showWindow_showping() {

		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);

		// The comment popup takes one quarter of the display height.
		int h = wm.getDefaultDisplay().getHeight() / 4;
		int w = wm.getDefaultDisplay().getWidth();
		View view = View.inflate(this, R.layout.live_comment, null);
		tv_content = (EditText) view.findViewById(R.id.et_content);
		
		ImageButton imageButton_quxiao = (ImageButton) view.findViewById(R.id.pinglun_quxiao);
		imageButton_quxiao.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//这里进行一些处理，中的文字清空后再进行关闭
				tv_content.setText("");
				popupWindow_pinglun.dismiss();
			}
		});
		ImageButton imageButton_queding = (ImageButton) view.findViewById(R.id.pinglun_tijiao);
		imageButton_queding.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only an exactly empty string is rejected; whitespace-only text passes to
				// CommitData.
				if("".equals(tv_content.getText().toString())){
					ShowToast.Showtoasts(context, "评论内容不能为空");
				}else{
					//封装提交的数据
					CommitData();
					//清空数据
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
	 *为了提交评论，这里用于封装提交方法需要的数据
	 */
	private void CommitData() {
		//获取评论的内容
		String con = tv_content.getText().toString();
		//获取改用户的userName
		String username = msp.getString("username", "");
		//根据有无用户名给用户名做处理
		if (username.equals("")) {
			username="匿名用户";
		}
		try {
			userId= URLEncoder.encode(username,"utf-8");
			content= URLEncoder.encode(con, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * 显示分享
	 */
	private void showShare(boolean silent, final String platform,
			boolean captureView) {

		/** 初始化SDK */
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();

		// SSO is turned off during authorization, and dialog mode shows the platform list as a
		// dialog.
		oks.disableSSOWhenAuthorize();

		oks.setDialogMode();

		/** 分享标题 */
		oks.setTitle((mVacationDetailBean.getName()).trim());
		/** 分享文本 */
		oks.setText(mVacationDetailBean.getNewsAbstract());
		oks.setImageUrl(mVacationDetailBean.getNewsPic());
		
		String newsurl = mVacationDetailBean.getNewsurl();
		oks.setUrl(newsurl);

		// 启动分享
		oks.show(this);

	}

	
	@Override
	public void onCancel(Platform platform, int arg1) {
		
	}

	@Override
	public void onComplete(Platform platform, int arg1,
			HashMap<String, Object> arg2) {
		
	}

	@Override
	public void onError(Platform platform, int arg1, Throwable arg2) {
		
	}
	
	
	
	/**
	 * Maps arg1 to a toast: 1 means success, 2 failure and 3 cancel; other values show nothing,
	 * and it returns false.
	 */
	public boolean handleMessage(Message msg) {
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

	/**
	 * Only Configs.VACATION_DETAIL is handled, and the list argument is not read. The bean is
	 * stored before the message is sent so initView finds it.
	 */
	@Override
	public void vactaion(List<VacationBean> beans, VacationBean bean,
			int resultCode) {
		switch (resultCode) {
		case Configs.VACATION_DETAIL:
			mVacationDetailBean = bean;
			handler.sendEmptyMessage(Configs.VACATION_DETAIL);
			break;

		default:
			break;
		}
		
	}
}
