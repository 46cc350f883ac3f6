/*
 * Settings screen whose rows clear cached data, reopen the guide, toggle a stored push setting,
 * open the about, feedback, rating and app-recommendation screens, share through ShareSDK, and
 * clear the user name. onCreate binds the views in findView and then wires them in initView, so
 * every row but the back bar routes to the single onClick switch. Cache clearing spans two
 * threads: onClick shows the pb dialog and starts a worker, and the worker posts message 0 to
 * mHandler when it is done, so the dialog is dismissed and the toast shown on the main thread. The
 * push switch state lives under the key "tuisong" in the "setting" preferences.
 */
package com.garvavia.tongling;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.garvavia.app.Configs;
import com.garvavia.guide.GuideActivity;
import com.garvavia.utils.ClearDirAndFile;
import com.garvavia.utils.DataCleanManager;
import com.garvavia.utils.ImageLoader;
import com.garvavia.utils.ImageLoader4BigImg;
import com.garvavia.utils.LoadingDialog;
import com.garvavia.utils.ShowToast;

import java.io.File;

public class SettingPingActivity extends Activity implements OnClickListener {
	private RelativeLayout back;
	private TextView tv_back;
	private ImageButton ib_tuisong;
	private LinearLayout ll_clear, ll_guide, ll_about, ll_app,ll_history,ll_search,ll_yijianfankui,ll_geiwopingfen,ll_tuijiangeihaoyou;
	private SharedPreferences sp;
	private ImageLoader loader;
	private ImageLoader4BigImg loader4BigImg;
	private LoadingDialog pb;
	/**
	 * Created along with the activity on the main thread, so handleMessage runs there and may
	 * touch the dialog; it dismisses pb for any message but shows the toast only for what == 0,
	 * the value the cache worker sends.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(pb!=null){
				pb.dismiss();
			}
			switch (msg.what) {
			case 0:
				ShowToast.Showtoasts(SettingPingActivity.this, "清理缓存成功！");
				break;
			default:
				break;
			}
		}
		
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, because window features cannot be requested once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		// findView fills the fields that initView then uses, so this order matters.
		findView();
		initView();
	}

	private void findView() {
		back = (RelativeLayout) findViewById(R.id.back);
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_back.setText("返回");
		ll_clear = (LinearLayout) findViewById(R.id.ll_clear);
		ll_guide = (LinearLayout) findViewById(R.id.ll_guide);
		ll_about = (LinearLayout) findViewById(R.id.ll_about);
		ll_app = (LinearLayout) findViewById(R.id.ll_app);
		ll_history = (LinearLayout) findViewById(R.id.ll_history);
		ll_search = (LinearLayout) findViewById(R.id.ll_search);
		ib_tuisong = (ImageButton) findViewById(R.id.ib_tuisong);
		ll_yijianfankui = (LinearLayout) findViewById(R.id.ll_yijian);
		ll_geiwopingfen = (LinearLayout) findViewById(R.id.ll_geiwopingfen);
		ll_tuijiangeihaoyou = (LinearLayout) findViewById(R.id.ll_tuijiangeihaoyou);
	}

	private void initView() {
		ll_clear.setOnClickListener(this);
		ll_guide.setOnClickListener(this);
		ll_about.setOnClickListener(this);
		ll_app.setOnClickListener(this);
		ll_history.setOnClickListener(this);
		ll_search.setOnClickListener(this);
		ib_tuisong.setOnClickListener(this);
		// The switch shows the stored state as onClick does (the layout shows that of "open", the default).
		if ("close".equals(getSharedPreferences("setting", MODE_PRIVATE).getString("tuisong", null))) {
			ib_tuisong.setBackgroundResource(R.drawable.more_open);
		}
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		ll_yijianfankui.setOnClickListener(this);
		ll_geiwopingfen.setOnClickListener(this);
		ll_tuijiangeihaoyou.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.ll_clear:
			// A new dialog is made on each tap and kept in pb, where mHandler finds it to dismiss
			// it.
			pb = new LoadingDialog(SettingPingActivity.this);
			pb.show();
			new Thread(new Runnable() {
				@Override
				public void run() {
					// File and cache deletion runs off the main thread; the steps run one after
					// another, and the message is sent only after the last one returns.
					loader = new ImageLoader(SettingPingActivity.this);
					loader.clearCache();
					loader4BigImg = new ImageLoader4BigImg(SettingPingActivity.this);
					loader4BigImg.clearCache();
					DataCleanManager.cleanExternalCache(getApplicationContext());
					DataCleanManager.cleanInternalCache(getApplicationContext());
					ClearDirAndFile.deleteAllFiles(new File(Configs.getDir));
					mHandler.sendEmptyMessage(0);
				}
			}).start();
			break;
		case R.id.ll_guide:
			intent = new Intent();
			intent.setClass(this, GuideActivity.class);
			intent.putExtra("tag", "statustrue");
			startActivity(intent);
			// Because this activity finishes here, going back from the guide does not return to
			// this screen.
			finish();
			break;
		case R.id.ib_tuisong:
			sp = getSharedPreferences("setting",MODE_PRIVATE);
			String kaiguan = sp.getString("tuisong", null);
			Editor edit = sp.edit();
			// The value cycles between "open" and "close": null or "open" stores "close" and shows
			// more_open, while "close" stores "open" and shows more_close; any other stored string
			// changes nothing.
			if(kaiguan==null){
				ib_tuisong.setBackgroundResource(R.drawable.more_open);
				edit.putString("tuisong", "close");
				edit.commit();
			}else{
				if(kaiguan.equals("open")){
					ib_tuisong.setBackgroundResource(R.drawable.more_open);
					edit.putString("tuisong", "close");
					edit.commit();
				}else if(kaiguan.equals("close")){
					ib_tuisong.setBackgroundResource(R.drawable.more_close);
					edit.putString("tuisong", "open");
					edit.commit();
				}
			}
			break;
		case R.id.ll_about:
			intent.setClass(this, AboutActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_yijian:
			intent.setClass(this, SuggestionActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_geiwopingfen:
			Intent istent = new Intent(this,PingFenActivity.class);
			startActivity(istent);
			break;
		case R.id.ll_app:
			intent.setClass(this, AppRecommendActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_tuijiangeihaoyou:
			this.showShare(false, null, false);
			break;
		case R.id.ll_history:
			// The user name in Configs is emptied before MyInfoActivity starts, and the toast then
			// tells the user of the sign-out.
			Configs.UserName = "";
			intent = new Intent(this,MyInfoActivity.class);
			startActivity(intent);
			Toast.makeText(SettingPingActivity.this, "退出登录", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
	
	//通过ShareSDK一键分享
		private void showShare(boolean silent, String platform, boolean captureView) 
		{
			// The SDK is initialised with this context before the OnekeyShare is built and shown.
			ShareSDK.initSDK(this);
		    final OnekeyShare oks = new OnekeyShare();
		    //关闭sso授权
			oks.disableSSOWhenAuthorize(); 

			// Dialog mode and the fixed title, text, image URL and link strings are all set before
			// show(this) displays the share panel.
			oks.setDialogMode();
			oks.setTitle("分享标题");
			oks.setText("分享内容");
			oks.setImageUrl("分享URl");
			oks.setUrl("分享URl");
			oks.show(this);
		}
}
