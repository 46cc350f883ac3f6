/*
 * Builds the "my info" screen: a header showing the login state and, for a third-party login, that
 * account's name and round-cornered avatar, three rows that open the history, collection and
 * settings screens, and a two-cell grid with offline and settings shortcuts. onCreate inflates the
 * layout, then findView binds the views and fills the header, and then initView wires the click
 * listeners, which need the views found first. The avatar is built on an AsyncTask worker into the
 * shared field draw and applied later on the main thread through handler message 0.
 */
package com.garvavia.tongling;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.garvavia.app.Configs;
import com.garvavia.app.JNApplication;
import com.garvavia.utils.ImageLoader_foradver;
import com.garvavia.utils.ShowToast;

/**
 * 用以完成我的信息activity的类
 */
public class MyInfoActivity extends Activity implements View.OnClickListener {
	private RelativeLayout back;
	private Context context;
	private RelativeLayout rl_login;
	private TextView tv_login;
	private LinearLayout ll_record;// 浏览记录
	private LinearLayout ll_collect;// 我的收藏
	private LinearLayout ll_shezhi;// 我的设置

	/**
	 * Header avatar; its background is replaced by draw when the handler receives message 0.
	 */
	private ImageView img_view;
	private ImageLoader_foradver imageLoader;
	/**
	 * Written by the AsyncTask worker and read by the handler; doInBackground completes before
	 * onPostExecute posts the message, so the handler sees the finished drawable.
	 */
	private BitmapDrawable draw;
	/**
	 * Third-party login info taken from JNApplication; it stays null while Configs.UserName is
	 * empty.
	 */
	private Platform platform;

	private GridView gv_info;// 网格视图
	/**
	 * Parallel to imglist: entry i of both arrays forms grid cell i.
	 */
	private String[] titles = { "离线", "设置"};
	private int[] imglist = { R.drawable.lixian_icon,	R.drawable.setting_icon};
	/**
	 * Only code 0 is acted on, and it is sent once the avatar has been built; any other code
	 * reaches default and is ignored.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void dispatchMessage(android.os.Message msg) {
			super.dispatchMessage(msg);
			switch (msg.what) {
			case 0:
				img_view.setBackgroundDrawable(draw);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_info);
		// The adapter inflates grid cells with this context, and the click listeners build their
		// intents with it.
		context = getApplicationContext();
		imageLoader = new ImageLoader_foradver(this);
		findView();
		initView();

	}

	/**
	 * 通过id找到元素
	 */
	private void findView() {
		back = (RelativeLayout) findViewById(R.id.back);
		rl_login = (RelativeLayout) findViewById(R.id.rl_login);
		gv_info = (GridView) findViewById(R.id.gv_info);
		ll_record = (LinearLayout) findViewById(R.id.ll_record);
		ll_collect = (LinearLayout) findViewById(R.id.ll_collect);
		ll_shezhi = (LinearLayout) findViewById(R.id.ll_shezhi);
		img_view=(ImageView) findViewById(R.id.iv_head);
		tv_login = (TextView) findViewById(R.id.tv_login);
		tv_login = (TextView) findViewById(R.id.tv_login);
		// With an empty Configs.UserName the header shows the login prompt; otherwise it shows the
		// stored name, which a third-party platform below may replace.
		if(Configs.UserName.equals("")){
			tv_login.setText("点击登录");
		}else{
			tv_login.setText(Configs.UserName);
			
			// 获取第三方登录信息
			JNApplication application = (JNApplication) getApplication();
			platform = application.getPluserinfo();
			// The avatar is loaded only when a platform exists and its trimmed user icon is
			// non-empty; the header and Configs.UserName then take the platform's user name, so
			// other code reading Configs.UserName sees that name too.
			if (platform != null
					&& platform.getDb().getUserIcon().trim() != null
					&& !platform.getDb().getUserIcon().trim().equals("")) {
				System.out.println("pp.getDb().getUserIcon().trim()"
						+ platform.getDb().getUserIcon().trim());
				tv_login.setText(platform.getDb().getUserName());
				Configs.UserName=platform.getDb().getUserName();
				new AsyncTask<String, String, String>() {

					@Override
					protected String doInBackground(String... arg0) {
						// Runs on a worker thread: imageLoader.getBitmap fetches the icon at the
						// trimmed address, and ImageLoader_foradver.toRoundCorner rounds it before
						// it is wrapped in a drawable.
						draw = new BitmapDrawable(ImageLoader_foradver.toRoundCorner(imageLoader
								.getBitmap(platform.getDb().getUserIcon().trim() ), 90));

						return null;
					}

					@Override
					protected void onPostExecute(String result) {
						super.onPostExecute(result);

						// onPostExecute already runs on the main thread; the message routes the
						// update through handler, which sets draw as the avatar background.
						Message message = new Message();
						message.what = 0;
						handler.sendMessage(message);

					}

				}.execute("");

			}
		}
		
	}

	/**
	 * 用以给元素赋值
	 */
	private void initView() {
		// Must run after findView, since it dereferences the views found there.
		ll_record.setOnClickListener(this);
		ll_collect.setOnClickListener(this);
		ll_shezhi.setOnClickListener(this);
		
		// The grid shows one cell per entry of the parallel arrays titles and imglist.
		MyInfoAdpater adpater = new MyInfoAdpater();
		gv_info.setAdapter(adpater);
		gv_info.setVerticalScrollBarEnabled(false);
		gv_info.setOnItemClickListener(itemClickListener);
		
		// Back starts RecommendActivity as a new screen without finishing this one.
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(MyInfoActivity.this,RecommendActivity.class);
				startActivity(intent);
			}
		});
		// Login opens LoginActivity with extra "str" set to "我的" and finishes this screen, so it
		// is not left behind the login screen.
		rl_login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, LoginActivity.class);
				intent.putExtra("str","我的");
				startActivity(intent);
				finish();
			}
		});

	}

	@Override
	public void onClick(View v) {
		// This intent serves only the settings row; the record row builds intent1 and the
		// collection row a fresh Intent, so each start gets its own intent.
		Intent intent=new Intent();
		switch (v.getId()) {
		// 浏览记录
		case R.id.ll_record:
			Intent intent1=new Intent();
			intent1.setClass(this, HistoryActivity.class);
			startActivity(intent1);
			
			break;
		// 我的收藏
		case R.id.ll_collect:
			intent = new Intent();
			intent.setClass(this, CollectActivity.class);
			startActivity(intent);
			break;
		// 我的设置
		case R.id.ll_shezhi:
			intent.setClass(this, SettingPingActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	
	private AdapterView.OnItemClickListener itemClickListener=new AdapterView.OnItemClickListener(){

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			Intent intent=new Intent();
			// Positions follow the order of titles: 0 is "离线", which opens VedioActivity, and 1 is
			// "设置", which opens SettingPingActivity.
			switch (position) {
			case 0:	
				intent.setClass(context, VedioActivity.class);
				startActivity(intent);
				// Starts VedioActivity, then shows a "离线" toast.
				ShowToast.Showtoasts(context, "离线");
				break;
			case 1:
				intent.setClass(context, SettingPingActivity.class);
				startActivity(intent);
				break;
			default:
				break;
			}
			
			
		}
		
	};
	
	private class MyInfoAdpater extends BaseAdapter {

		@Override
		public int getCount() {
			// The count comes from imglist, but getItem and getView also index titles. The two arrays
			// must keep the same length and order.
			return imglist.length;
		}

		@Override
		public Object getItem(int position) {
			return titles[position];
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, so the two cells have ids 0 and 1.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Cells are recycled: a new cell inflates R.layout.iconlayout and stores its text and
			// image views in a ViewHolder tag, while a reused convertView takes them from the tag;
			// both paths then bind imglist and titles at position, so a recycled cell never keeps
			// old content.
			ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.iconlayout, parent, false);
				viewHolder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
				viewHolder.img=(ImageView) convertView.findViewById(R.id.icon_image);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.img.setBackgroundResource(imglist[position]);
			viewHolder.tv_info.setText(titles[position]);
			// The text colour is set to black on every bind.
			viewHolder.tv_info.setTextColor(Color.parseColor("#000000"));
			return convertView;
		}

	}

	/**
	 * Holds the two views of a cell, looked up once when the cell is inflated.
	 */
	public class ViewHolder {
		private TextView tv_info;
		private ImageView img;

	}
}
