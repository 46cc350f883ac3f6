/*
 * Main screen that fetches a menu icon list, then builds its tabs, side menu and titles from it.
 * onCreate sets up the title manager, the title-bar buttons and the sliding menu, then starts the
 * icon request. The request's result comes back through InIcon, which posts message 2 (icons
 * received) or 1 (null or empty) to the handler. On message 2 the fragments are built from the
 * icons' menu URLs and bound to the bottom radio group, and a LeftFragment is placed in the side
 * menu. A separate update path runs getVersion, CheckVersionTask, a version comparison in the
 * handler, then DownloadApkTask and installApk.
 */
package com.garvavia.tongling;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garvavia.adapter.FragmentTabAdapter;
import com.garvavia.app.Configs;
import com.garvavia.bean.IconBean;
import com.garvavia.bean.SubjectBean;
import com.garvavia.bus.BusFragment;
import com.garvavia.core.opensorce.sligingmenu.BaseSlidingFragmentActivity;
import com.garvavia.core.opensorce.sligingmenu.SlidingMenu;
import com.garvavia.fragment.ContactFragment;
import com.garvavia.fragment.DacheFragment;
import com.garvavia.fragment.DemandBaseFragment;
import com.garvavia.fragment.DianyingFragment;
import com.garvavia.fragment.DroksFragment;
import com.garvavia.fragment.FangwuzushouFragment;
import com.garvavia.fragment.GouwuFragment;
import com.garvavia.fragment.HangbanFragment;
import com.garvavia.fragment.HotMovieFragment;
import com.garvavia.fragment.JiudianFragment;
import com.garvavia.fragment.KeYunFragment;
import com.garvavia.fragment.LeftFragment;
import com.garvavia.fragment.LieCheFragment;
import com.garvavia.fragment.LiveBaseFragment;
import com.garvavia.fragment.LuntanFragment;
import com.garvavia.fragment.NewsBaseFragment;
import com.garvavia.fragment.PhotoBaseActivity;
import com.garvavia.fragment.RecommendFragment;
import com.garvavia.fragment.ShowFragment;
import com.garvavia.fragment.VacationFragment;
import com.garvavia.fragment.WeatherActivity;
import com.garvavia.fragment.ZhuantiMainFragment;
import com.garvavia.intface.LeftAllIconInterface;
import com.garvavia.manager.TitleManager;
import com.garvavia.manager.UiManager;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.network.NetWorkState;
import com.garvavia.utils.DownloadManager;
import com.garvavia.utils.ShowToast;
import com.garvavia.utils.StringUtil;
import com.garvavia.utils.UpdateInfo;
import com.garvavia.utils.UpdateInfoService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**  
* ClassName: RecommendActivity 
* @Description: 四个界面底部导航
*/
@SuppressLint("ResourceAsColor")
public class RecommendActivity extends BaseSlidingFragmentActivity implements
		View.OnClickListener, LeftAllIconInterface, ViewPager.OnPageChangeListener {

	/**
	 * Each list is filled in initFragment by splitting one icon's menu URL with
	 * StringUtil.getStrArray, and is handed to the matching fragment's constructor.
	 */
	private List<String> recommendMenuUrls = new ArrayList<String>();
	private List<String> liveMenuUrls = new ArrayList<String>();
	private List<String> newsMenuUrls = new ArrayList<String>();
	private List<String> demandMenuUrls = new ArrayList<String>();
	private List<String> subjectMenuUrls = new ArrayList<String>();
	/**
	 * Starts as an empty list. InIcon replaces it only with a non-empty list, and initFragment
	 * reads positions 0 to 5 from it.
	 */
	private List<IconBean> iconList = new ArrayList<IconBean>();
	private FragmentTabAdapter tabAdapter;
	private InteractHttpUntils_3 untils;
	protected SlidingMenu mSlidingMenu;
	/**
	 * Begun in initSlidingMenu but committed only in initView, after the icons arrive, to put
	 * LeftFragment into the side menu.
	 */
	private FragmentTransaction transaction;
	private LeftFragment left;
	/**
	 * Fragments are added in a fixed order. The titles set for tab index 0 to 4 (news, live, on
	 * demand, photos, tips) match the first five entries: NewsBaseFragment, LiveBaseFragment,
	 * DemandBaseFragment, PhotoBaseActivity and DroksFragment.
	 */
	public List<Fragment> fragments = new ArrayList<Fragment>();
	private RadioGroup rgs;
	/**
	 * Last tab index reported by the adapter's listener. It starts at 0, so onPostResume shows the
	 * first tab's title until a tab is chosen.
	 */
	private int indexs;
	private PackageManager pm;
	/**
	 * versionName of the installed package, set by getVersion and parsed in the handler. It is
	 * null if the package lookup failed.
	 */
	private String version;
	public static final int SUCCESS_DOWNLOAD_APK = 7;// 下载apk成功
	public static final int SUCESS_GET_UPDATEINOF = 9;// 获取服务器更新apk的信息
	/**
	 * Written on the CheckVersionTask worker thread before its message is posted, then read on the
	 * handler's thread and by showUpdateDialog.
	 */
	private UpdateInfo updateInfo;
	private ProgressDialog mPb;
	private Dialog dialog;
	/**
	 * Set by DownloadApkTask before SUCCESS_DOWNLOAD_APK is posted, so installApk sees the
	 * downloaded file.
	 */
	private File apkFile;
	private SharedPreferences sp;
	private Intent intent;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case SUCCESS_DOWNLOAD_APK:
				mPb.dismiss();
				installApk();
				break;
			case SUCESS_GET_UPDATEINOF:
				// Only the first two dot-separated parts are compared, and both names need at
				// least two numeric parts or split/parseInt throws. Example: new "2.0" vs old
				// "1.9" offers the update on the major part; "1.10" vs "1.9" offers it on the
				// minor part (10 > 9); "1.9.5" vs "1.9" counts as current, shows the toast and
				// goes to goAdvert.
				String version_new = updateInfo.getVersion();
				String[] versions=version_new.split("\\.");
				int newMajor=Integer.parseInt(versions[0].trim());
				int newMinor=Integer.parseInt(versions[1].trim());
				String[] version_old=version.split("\\.");
				int oldMajor=Integer.parseInt(version_old[0].trim());
				int oldMinor=Integer.parseInt(version_old[1].trim());
				if(newMajor>oldMajor){
					showUpdateDialog();
				}else{
					if(newMajor==oldMajor&&newMinor>oldMinor){
						showUpdateDialog();
					}else{
						ShowToast.Showtoasts(RecommendActivity.this.context, "您目前已是最新版本");
						goAdvert();
					}
				}
				break;
			// Code 1 comes from InIcon when the icon list was null or empty. The dialog or toast
			// shown depends on whether iconList is null.
			case 1:
				if (iconList == null) {
					showDialog("服务器已休眠，要退出吗？");
				} else {
					ShowToast.Showtoasts(RecommendActivity.this,
							"服务器有点懒，请稍后试试吧");
				}
				break;
			// initFragment must run before initView, because it looks up the radio group that
			// LeftFragment is given.
			case 2:
				if (iconList != null) {
					initFragment();
					initView();
				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity4fragment);
		// context must be set before init and findView, since findView inflates with it.
		context=this;
		init();
		findView();
		initSlidingMenu();
		initData();
		initNet();
	}

	/**  
	* @Title: initNet 
	* @Description: 初始化网络
	* @return void
	*/
	private void initNet() {
		int i = NetWorkState.getState(this);
		// State 3 is treated as no connection and gets the exit dialog. Any other state continues,
		// and only state 1 skips the non-wifi toast.
		if (i != 3) {
			initNoPic();
			init();
			if (i != 1) {
				ShowToast.Showtoasts(this, "您目前采用的是非wifi连接");
			}
		} else {
			showDialog();
		}
	}

	/**  
	* @Title: initNoPic 
	* @Description: 初始设置页面没有图片
	* @return void
	*/

	private void initNoPic() {
		sp = context.getSharedPreferences("setting",
                Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		//默认观模式
		String pickaiguan = sp.getString("pickaiguan",null);
		// The default "guan" is written only when the key is absent, so a value saved earlier is
		// never overwritten.
		if(pickaiguan==null){
			edit.putString("pickaiguan", "guan");
			edit.commit();
		}
	}

	private void showDialog() {
		new AlertDialog.Builder(this)
				.setIcon(R.drawable.icon_jn)
				.setMessage("亲，网络无法连接，怎么办？")
				.setTitle("提示")
				.setPositiveButton("退出",
						new android.content.DialogInterface.OnClickListener() {
							// Exit finishes the activity and then ends the whole process.
							public void onClick(DialogInterface dialog,
									int which) {
								finish();
								System.exit(0);

							}
						})
				.setNegativeButton("忽略",
						new android.content.DialogInterface.OnClickListener() {
							// Ignoring the missing network carries on with the same setup as the
							// connected path.
							public void onClick(DialogInterface dialog,
									int which) {
								initNoPic();
								init();
							}
						}).create().show();
	}

	/**
	 * 执行安装apk的操作
	 */
	protected void installApk() {
		// ACTION_VIEW with the APK MIME type hands the file to the system package installer. The
		// activity finishes right after starting it.
		Intent intent = new Intent();
		// 执行的动作
		intent.setAction(Intent.ACTION_VIEW);
		// 执行的数据类型
		intent.setDataAndType(Uri.fromFile(apkFile),
				"application/vnd.android.package-archive");
		startActivity(intent);
		finish();
	}

	/**
	 * 获取当前版本号，并在子线程中检查最新版本信息
	 */
	private void getVersion() {
		// 获取当前版本号
		version = getVer();
		// The version name is read on the calling thread, while the server check runs on a worker
		// thread because it does network I/O.
		new Thread(new CheckVersionTask()).start();// 获取最新版本信息
	}

	private String getVer() {
		// Stays null if getPackageInfo throws, since the exception is only printed.
		String version = null;
		try {
			// 包管理操作管理类
			pm = this.getPackageManager();
			// 得到包的基本信息
			PackageInfo packInfo = pm.getPackageInfo(this.getPackageName(), 0);
			version = packInfo.versionName;// 版本名
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}

	private final class CheckVersionTask implements Runnable {
		public void run() {
			try {
				String path = "";// 请求的服务器地址
				Map<String, String> params = new HashMap<String, String>();
				// The device MAC and the type "phone" are sent as POST parameters, encoded as
				// UTF-8.
				String localmac = getLocalMacAddress();// 得到移动端Mac地址
				params.put("mac", localmac);
				params.put("type", "phone");
				// 封装了更新apk文件的信息
				updateInfo = UpdateInfoService.getInputStreamByPost(path, params,"UTF-8");
				// A non-null result goes to the handler as SUCESS_GET_UPDATEINOF; a null result
				// skips the dialog and goes straight to goAdvert.
				if (updateInfo != null) {
					Message msg = new Message();
					msg.what = SUCESS_GET_UPDATEINOF;
					handler.sendMessage(msg);
				} else {
					goAdvert();// 未获取到更新信息时直接关闭
				}
			} catch (Exception e) {
				// Exceptions are only printed: no message is posted, so neither the update dialog
				// nor goAdvert follows.
				e.printStackTrace();
			}
		}
	}

	/**
	 * 显示升级提示对话框
	 */
	protected void showUpdateDialog() {
		// 构建提示升级信息的对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("检测到新版本，是否升级？");
		// The body text is the description from the server's update info.
		builder.setMessage(updateInfo.getDescription());
		// 设置对话框的确定按钮，让用户选择下载更新
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// 当确定升级之后，显示下载进度对话框
						mPb = new ProgressDialog(RecommendActivity.this);
						// The progress dialog cannot be cancelled by the user. It is passed to
						// DownloadManager.downloadApk and dismissed only by the
						// SUCCESS_DOWNLOAD_APK message.
						mPb.setCancelable(false);
						mPb.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
						mPb.setMessage("正在下载最新的apk");
						mPb.show();
						// 放在子线程中进行，避免阻塞主线程
						new Thread(new DownloadApkTask()).start();
					}
				});
		// 取消按钮
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// A Thread is wrapped in another Thread, and the inner one's run method is what
				// executes goAdvert off the UI thread.
				new Thread(new Thread() {
					public void run() {
						goAdvert();// 当点击取消的时候进行的跳转
						super.run();
					}
				}).start();
			}
		});
		dialog = builder.create();
		dialog.show();
	}

	/**
	 * 在子线程中下载最新apk
	 */
	private final class DownloadApkTask implements Runnable {
		public void run() {
			// The download runs only when external storage is mounted; otherwise the task returns
			// without posting any message.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				try {
					SystemClock.sleep(2000);
					// Blocks this worker thread until DownloadManager.downloadApk returns the file
					// for the URL from the update info.
					apkFile = DownloadManager.downloadApk(
							updateInfo.getUrl(), mPb);
					// 系统消息，下载成功
					Message msg = new Message();
					msg.what = SUCCESS_DOWNLOAD_APK;
					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					// On any download failure the activity is finished and then a failure toast is
					// shown.
					goAdvert();
                    ShowToast.Showtoasts(context,"获取最新apk失败");
				}
			}
		}
	}

	/**
	 * Sets R.anim.appear as the enter animation with no exit animation, then closes this activity.
	 */
	private void goAdvert(){
		// 设置在activity跳转时的加载动画
		this.overridePendingTransition(R.anim.appear, 0);// 设置进场退场动画
		finish();
	}

	/**
	 * @Description: 获取移动端mac地址
	 */
	public String getLocalMacAddress() {
		WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		// The MAC comes from the current Wi-Fi connection info, whether or not Wi-Fi is connected.
		WifiInfo info = wifi.getConnectionInfo(); // 获得WifiInfo实例
		return info.getMacAddress();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onPostResume runs after this and overwrites the title for tab indexes 0 to 4. For any
		// other index, this app title stays.
		TitleManager.getInstance().changeTitle("铜陵手机台");
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		switch (indexs) {
		case 0:
			TitleManager.getInstance().changeTitle("新闻");
			break;
		case 1:
			TitleManager.getInstance().changeTitle("直播");
			break;
		case 2:
			TitleManager.getInstance().changeTitle("点播");
			break;
		case 3:
			TitleManager.getInstance().changeTitle("美图");
			break;
		case 4:
			TitleManager.getInstance().changeTitle("爆料");
			break;
		}
	}

	private void init() {
		TitleManager.getInstance().init(this);// 初始化 该方法读取本地配置文件
		// Once TitleManager is registered as an observer, UiManager changes reach its update
		// method.
		UiManager.getInstance().addObserver(TitleManager.getInstance());// 注册一个观察者角色到被观察者集合，这样当被观察者角色改变时就会调用TitleManager
																		// 中的update方法
	}

	/**
	 * 
	* @Title: findView 
	* @Description: 初始化View的居中标题等信息
	* @return void
	 */
	private void findView() {
		ImageButton left_btn = (ImageButton) findViewById(R.id.ivTitleBtnLeft);
		ImageButton right_btn = (ImageButton) findViewById(R.id.ivTitleBtnRigh);
		left_btn.setOnClickListener(this);
		right_btn.setOnClickListener(this);
		// 轮播图片数据
		titleList = new ArrayList<SubjectBean>();
		// Inflates the picture-carousel header (pager, indicator dots, caption) and gives it a
		// fixed height of 350 pixels through AbsListView layout parameters.
		View view = LayoutInflater.from(context).inflate(
				R.layout.wsubject_main_scroll, null);
		pager = (ViewPager) view.findViewById(R.id.pager);
		pager.setOnPageChangeListener(this);
		pointLayout = (LinearLayout) view.findViewById(R.id.points);
		title = (TextView) view.findViewById(R.id.title);
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, 350);
		view.setLayoutParams(params);
	}

	private void initFragment() {
		// Fixed icon positions: 0 recommend, 1 news, 2 live, 3 photo, 4 subject, 5 demand. A list
		// shorter than six entries throws IndexOutOfBoundsException here.
		String xinwen = iconList.get(1).getMenuUrl();
		String news = iconList.get(0).getMenuUrl();
		String live = iconList.get(2).getMenuUrl();
		String photo = iconList.get(3).getMenuUrl();
		String employ = iconList.get(5).getMenuUrl();
		String subject = iconList.get(4).getMenuUrl();
		recommendMenuUrls = StringUtil.getStrArray(news);
		liveMenuUrls = StringUtil.getStrArray(live);
		newsMenuUrls = StringUtil.getStrArray(xinwen);
		demandMenuUrls = StringUtil.getStrArray(employ);
		subjectMenuUrls = StringUtil.getStrArray(subject);
		fragments.add(new NewsBaseFragment(context, newsMenuUrls));
		fragments.add(new LiveBaseFragment(context, liveMenuUrls));
		fragments.add(new DemandBaseFragment(context, demandMenuUrls));
		fragments.add(new PhotoBaseActivity(context));
		fragments.add(new DroksFragment(context));
		fragments.add(new RecommendFragment(context, recommendMenuUrls));
		fragments.add(new ZhuantiMainFragment(context, subjectMenuUrls));
		fragments.add(new WeatherActivity(context));
		fragments.add(new BusFragment(context));
		fragments.add(new LuntanFragment(context));
		fragments.add(new HangbanFragment(context));
		fragments.add(new LieCheFragment(context));
		fragments.add(new JiudianFragment(context));
		fragments.add(new DianyingFragment(context));
		fragments.add(new DacheFragment(context));
		fragments.add(new GouwuFragment(context));
		fragments.add(new FangwuzushouFragment(context));
		fragments.add(new ContactFragment(context));
		fragments.add(new HotMovieFragment(context));
		fragments.add(new ShowFragment(context));
		fragments.add(new KeYunFragment(context));
		fragments.add(new VacationFragment(context));
		// The same radio group drives tab switching in the adapter and is later passed to
		// LeftFragment.
		rgs = (RadioGroup) findViewById(R.id.tabs_rg);
		// If the adapter constructor throws, the error is only printed and the tabs stay unbound.
		try {
			tabAdapter = new FragmentTabAdapter(this, fragments,
					R.id.main, rgs);
			tabAdapter
					.setOnRgsExtraCheckedChangedListener(new FragmentTabAdapter.OnRgsExtraCheckedChangedListener() {
						@Override
						public void OnRgsExtraCheckedChanged(
								RadioGroup radioGroup, int checkedId, int index) {
							// The index is saved before the title changes so that onPostResume can
							// restore the same title after the activity resumes.
							indexs = index;
							switch (index) {
							case 0:
								TitleManager.getInstance().changeTitle("新闻");
								break;
							case 1:
								TitleManager.getInstance().changeTitle("直播");
								break;
							case 2:
								TitleManager.getInstance().changeTitle("点播");
								break;
							case 3:
								TitleManager.getInstance().changeTitle("美图");
								break;
							case 4:
								TitleManager.getInstance().changeTitle("爆料");
								break;
							}
						}
					});
		} catch (Exception e1) {
			e1.printStackTrace();
		}

	}

	private void initData() {
		// The icon request starts only when the state is not 3. Its result arrives in InIcon with
		// loadcode Configs.Icon.
		if (NetWorkState.getState(RecommendActivity.this) != 3) {
			untils = new InteractHttpUntils_3(this, Configs.Icon);
			untils.execute();// 首先初始化图图标方法
		} else {
			showDialog("亲，玩命也无法连接网络，退出吗？");
		}

	}

	@SuppressWarnings("deprecation")
	private void initSlidingMenu() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);// 得到屏幕宽高分辨率
		int mScreenWidth = dm.widthPixels;// 获取宽度分辨率
		setBehindContentView(R.layout.main_left_layout);
		transaction = getSupportFragmentManager().beginTransaction();
		mSlidingMenu = getSlidingMenu();
		mSlidingMenu.setMode(0);
		// Shadow width is 1/40 of the screen width, so a 1080 px wide screen gets 27 px.
		mSlidingMenu.setShadowWidth(mScreenWidth / 40);
		// 设置淡入淡出的效果 在滑动的过程中旁边的图片越来越模糊
		// //设置滑动边缘，滑动到此处才生效
		if (mScreenWidth >= 720) {
			mSlidingMenu.setBehindOffset(mScreenWidth / 4);// 分辨率
		} else {
			mSlidingMenu.setBehindOffset(mScreenWidth / 6);// 分辨率
		}
		mSlidingMenu.setFadeDegree(0.35f);
		mSlidingMenu.setTouchModeAbove(0);
		mSlidingMenu.setShadowDrawable(R.drawable.slidingmenu_shadow);
		mSlidingMenu.setFadeEnabled(true);
		mSlidingMenu.setBehindScrollScale(0.33f);
	}

	private void initView() {
		if (iconList != null) {
			// Commits the transaction begun in initSlidingMenu, placing LeftFragment with the
			// menu, radio group and icons into fl_left.
			left = new LeftFragment(mSlidingMenu, rgs, iconList);
			transaction.replace(R.id.fl_left, left);
			transaction.commit();
		}
	}

	@Override
	public void onClick(View view) {
		// The left title button opens or closes the side menu; the right one opens MyInfoActivity.
		switch (view.getId()) {
		case R.id.ivTitleBtnLeft:
			mSlidingMenu.toggle();
			break;
		case R.id.ivTitleBtnRigh:
			Intent intent =new Intent();
			intent.setClass(this, MyInfoActivity.class);
			startActivity(intent);
			break;
		}
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back only asks; the dialog's OK button finishes the activity.
			showDialog("确定退出吗？");
			// Returning true consumes the key, so the default back behaviour does not run.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Confirm dialog. OK clears the saved login fields and then finishes; Cancel only dismisses
	 * the dialog.
	 */
	private void showDialog(String s) {
		new AlertDialog.Builder(this)
				.setIcon(R.drawable.icon_jn)
				.setMessage(s)
				.setTitle("提示")
				.setPositiveButton("确定",
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								reset();
								finish();
							}
						})
				.setNegativeButton("取消",
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).create().show();
	}

	private SharedPreferences preferences;

	/**
	 * All six login keys are overwritten with empty strings rather than removed. commit writes
	 * them synchronously before finish runs.
	 */
	private void reset() {
		preferences = getSharedPreferences(
				"JWZT_Configuration", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("status", "");// 1成功登陆0未成功记录
		editor.putString("userid", "");// 登陆时的ID
		editor.putString("username", "");// 登陆是的username
		editor.putString("sessionid", "");// 登陆时的session
		editor.putString("auth", "");// 登陆时的auth
		editor.putString("userimg", "");// 登陆时的图片
		editor.commit();
	}

	@Override
	public void InIcon(Context context, List<IconBean> list, int loadcode) {
		if (loadcode == Configs.Icon) {
			if (list != null && list.size() > 0) {
				iconList = list;
				android.os.Message msg = new android.os.Message();
				msg.what = 2;
				handler.sendMessage(msg);
			} else {
				android.os.Message msg = new android.os.Message();
				msg.what = 1;
				handler.sendMessage(msg);
			}
		}
	}

	private Context context;
	private List<SubjectBean> titleList;
	private ViewPager pager;
	private ImageView last;
	private LinearLayout pointLayout;
	private TextView title;
	private int picIndex, picSize;

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int index) {
		// Positions wrap with modulo picSize, so with 4 pictures index 6 selects dot 2 and caption
		// 2. last must already point to a dot, and picSize must be non-zero.
		if (titleList != null && titleList.size() > 0) {
			last.setImageResource(R.drawable.point_light);
			((ImageView) pointLayout.getChildAt(index % picSize))
					.setImageResource(R.drawable.point);
			title.setText(titleList.get(index % picSize).getTitle().trim());
			last = (ImageView) pointLayout.getChildAt(index % picSize);
			picIndex = index;
		}
	}
}
