/*
 * Shows a five-day weather forecast for a fixed city inside a support-library Fragment. When
 * onCreateView runs, findView binds every widget. initData then either starts an
 * InteractHttpUntils_3 request or, when NetWorkState reports 3, reads the cached copy through
 * initLocalData and renders at once. The request callback stores its list in weatherlist and posts
 * message 1 or 2 to handler, so initView always renders from that shared field; message 2 first
 * reloads the cache and shows a toast. initView fills five forecast slots by list position, fills
 * the top panel from the entry whose date equals today, and wires the button that expands the
 * extra index rows.
 */
package com.garvavia.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.garvavia.app.Configs;
import com.garvavia.bean.WeatherBean;
import com.garvavia.intface.WeatherInterFace;
import com.garvavia.manager.TitleManager;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.network.NetWorkState;
import com.garvavia.network.Parse;
import com.garvavia.tongling.R;
import com.garvavia.utils.BitmapUtils;
import com.garvavia.utils.StringUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Keeps every widget of R.layout.weather in a field so that initView, reached from both initData
 * and handler, can update them after the view is built.
 */
public class WeatherActivity extends Fragment {

	private TextView tv_city;
	private TextView msg;
	private TextView time;
	private ImageView image;
	private TextView temp;
	private TextView wind;
	private TextView damp;
	private TextView purple;
	private TextView temp_1_start;
	private TextView temp_1_end;
	private TextView temp_2_start;
	private TextView temp_2_end;
	private TextView temp_3_start;
	private TextView temp_3_end;
	private TextView temp_4_start;
	private TextView temp_4_end;
	private TextView temp_5_start;
	private TextView temp_5_end;
	private TextView week_1;
	private TextView week_2;
	private TextView week_3;
	private TextView week_4;
	private TextView week_5;
	private TextView date_1;
	private TextView date_2;
	private TextView date_3;
	private TextView date_4;
	private TextView date_5;
	private TextView update_time;
	private TextView clothes;
	private TextView car;
	private TextView liangshai;
	private TextView sport;
	private TextView umbrella;
	private TextView ray;

	/**
	 * City name sent in the request URL after UTF-8 encoding; initLocalData builds the same URL
	 * from it to find the cached copy.
	 */
	private String city = "铜陵";
	private ImageView weather_img;
	/**
	 * Last background drawable read for fl_weather; replaced each time today's entry is rendered.
	 */
	private Drawable drawable;
	private FrameLayout fl_weather;

	private View view;
	private LinearLayout linelayoutbar;
	/**
	 * Set by initLocalData to Configs.Weather_url plus the encoded city, and used to locate the
	 * cache file.
	 */
	private String getUrl;

	private ImageView iv_1_start;
	private ImageView iv_2_start;
	private ImageView iv_3_start;
	private ImageView iv_4_start;
	private ImageView iv_5_start;
	private ImageView iv_1_end;
	private ImageView iv_2_end;
	private ImageView iv_3_end;
	private ImageView iv_4_end;
	private ImageView iv_5_end;

	private LinearLayout ll_weather;
	private ScrollView sv_weather;
	private TextView tempNow;
	private Button button;
	/**
	 * True means the next click expands ll_gone; the value flips after every click.
	 */
	private boolean isclick = true;
	private LinearLayout ll_gone;
	/**
	 * The running request, kept so onDestroy can cancel it; stays null on the offline path.
	 */
	private InteractHttpUntils_3 untils;

	/**
	 * Top padding in pixels for ll_weather, computed by setTopHeight.
	 */
	private int top = 0;
	/**
	 * Parsed date of the list entry being rendered; reassigned on every loop pass.
	 */
	private Date date;
	/**
	 * Today's date, parsed through the same StringUtil.getStr2Date call as the entry dates so the
	 * two can be compared with equals.
	 */
	private Date curentdate;

	/**
	 * Keeps the given Context in the context field.
	 */
	public WeatherActivity(Context context) {
		this.context = context;
	}

	/**
	 * The framework re-creates fragments through this public no-argument constructor, and in that
	 * case context stays null.
	 */
	public WeatherActivity() {
	}

	private Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view itself;
		// attaching it here as well would add it twice.
		view = inflater.inflate(R.layout.weather, container, false);
		// findView must run before initData, because the offline branch renders into the widgets
		// straight away.
		findView();
		initData();
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A forecast that arrives after the screen is gone is dropped.
		if (untils != null) {
			untils.cancel(true);
		}
		// A null token removes every pending message, so a queued message 1 or 2 can no longer
		// call initView on a torn-down view.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Runs on every resume, not just the first, so the shared title is set again whenever this
		// screen comes back.
		TitleManager.getInstance().changeTitle("天气");
	}

	/**
	 * Looks up every widget once, and the fields stay valid for the life of this view. image and
	 * weather_img are two separate ImageViews (R.id.weather_img and R.id.weather) that later
	 * receive the same icon.
	 */
	private void findView() {

		linelayoutbar = (LinearLayout) view.findViewById(R.id.linelayoutbar);

		fl_weather = (FrameLayout) view.findViewById(R.id.fl_weather);

		sv_weather = (ScrollView) view.findViewById(R.id.sv_weather);
		ll_weather = (LinearLayout) view.findViewById(R.id.ll_weather);

		tv_city = (TextView) view.findViewById(R.id.weather_city);
		msg = (TextView) view.findViewById(R.id.weather_msg);
		tempNow = (TextView) view.findViewById(R.id.weather_tempNow);
		time = (TextView) view.findViewById(R.id.weather_pubtime);
		image = (ImageView) view.findViewById(R.id.weather_img);
		weather_img = (ImageView) view.findViewById(R.id.weather);

		temp = (TextView) view.findViewById(R.id.weather_temp);
		wind = (TextView) view.findViewById(R.id.weather_wind);
		damp = (TextView) view.findViewById(R.id.weather_damp);
		purple = (TextView) view.findViewById(R.id.weather_purple);

		temp_1_start = (TextView) view.findViewById(R.id.temp_1_start);
		temp_1_end = (TextView) view.findViewById(R.id.temp_1_end);
		temp_2_start = (TextView) view.findViewById(R.id.temp_2_start);
		temp_2_end = (TextView) view.findViewById(R.id.temp_2_end);
		temp_3_start = (TextView) view.findViewById(R.id.temp_3_start);
		temp_3_end = (TextView) view.findViewById(R.id.temp_3_end);
		temp_4_start = (TextView) view.findViewById(R.id.temp_4_start);
		temp_4_end = (TextView) view.findViewById(R.id.temp_4_end);
		temp_5_start = (TextView) view.findViewById(R.id.temp_5_start);
		temp_5_end = (TextView) view.findViewById(R.id.temp_5_end);

		iv_1_start = (ImageView) view.findViewById(R.id.iv_1_start);
		iv_1_end = (ImageView) view.findViewById(R.id.iv_1_end);
		iv_2_start = (ImageView) view.findViewById(R.id.iv_2_start);
		iv_2_end = (ImageView) view.findViewById(R.id.iv_2_end);
		iv_3_start = (ImageView) view.findViewById(R.id.iv_3_start);
		iv_3_end = (ImageView) view.findViewById(R.id.iv_3_end);
		iv_4_start = (ImageView) view.findViewById(R.id.iv_4_start);
		iv_4_end = (ImageView) view.findViewById(R.id.iv_4_end);
		iv_5_start = (ImageView) view.findViewById(R.id.iv_5_start);
		iv_5_end = (ImageView) view.findViewById(R.id.iv_5_end);

		week_1 = (TextView) view.findViewById(R.id.week_1);
		week_2 = (TextView) view.findViewById(R.id.week_2);
		week_3 = (TextView) view.findViewById(R.id.week_3);
		week_4 = (TextView) view.findViewById(R.id.week_4);
		week_5 = (TextView) view.findViewById(R.id.week_5);
		date_1 = (TextView) view.findViewById(R.id.date_1);
		date_2 = (TextView) view.findViewById(R.id.date_2);
		date_3 = (TextView) view.findViewById(R.id.date_3);
		date_4 = (TextView) view.findViewById(R.id.date_4);
		date_5 = (TextView) view.findViewById(R.id.date_5);

		update_time = (TextView) view.findViewById(R.id.update_time);
		clothes = (TextView) view.findViewById(R.id.weather_clothes_content);
		car = (TextView) view.findViewById(R.id.weather_car_content);
		liangshai = (TextView) view.findViewById(R.id.weather_liangshai_content);
		sport = (TextView) view.findViewById(R.id.weather_sport_content);
		umbrella = (TextView) view.findViewById(R.id.weather_umbrella_content);
		ray = (TextView) view.findViewById(R.id.weather_ray_content);

		// The toggle button and the panel it shows or hides; the listener is attached in initView.
		button = (Button) view.findViewById(R.id.index_expand);
		ll_gone = (LinearLayout) view.findViewById(R.id.ll_gone);

	}

	/**
	 * Picks the data source. Any state other than 3 from NetWorkState shows the progress bar and
	 * starts a network request. State 3 skips the request and renders the cached list in the same
	 * call.
	 */
	private void initData() {

		// 判断网络状态
		if (NetWorkState.getState(getActivity()) != 3) {
			// Shown while the request runs; initView hides it again on every path.
			linelayoutbar.setVisibility(View.VISIBLE);

			String encodedCity = city;
			// Every Java platform must support UTF-8, so the fallback to the raw city name is not
			// expected to be used.
			try {
				encodedCity = URLEncoder.encode(city, "utf-8");
			} catch (Exception e) {
				e.printStackTrace();
			}
			untils = new InteractHttpUntils_3(getActivity(),
					new WeatherInterFace() {

						@Override
						public void setWeather(List<WeatherBean> list, int loadNet) {
							// Callbacks for any request kind other than Configs.Weather are
							// ignored.
							if (Configs.Weather == loadNet) {
								// A non-empty list is stored and rendered via message 1; null or
								// an empty list goes to message 2, which falls back to the cache.
								// The field is written before the message is sent, so the handler
								// reads the new list.
								if (list != null && list.size() > 0) {
									weatherlist = list;
									// Rendering is posted to handler rather than done here, so the
									// widgets are touched on the handler's thread.
									Message msg = new Message();
									msg.what = 1;
									handler.sendMessage(msg);
								} else {
									Message msg = new Message();
									msg.what = 2;
									handler.sendMessage(msg);
								}
							}
						}
					}, encodedCity, Configs.Weather);
			untils.execute();

		} else {

			// Offline path: the progress bar is not shown, and the cached list is loaded and
			// rendered synchronously.
			initLocalData();
			initView();
		}
	}

	/**
	 * Rebuilds the URL the network path would request and reads the list from the file that
	 * Configs.getFilePath maps it to. weatherlist is replaced with whatever Parse.getWeather
	 * returns, and initView treats null as nothing to show.
	 */
	private void initLocalData() {
		// 本地缓存加载
		String encodedCity = city;
		try {
			encodedCity = URLEncoder.encode(city, "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		getUrl = Configs.Weather_url + encodedCity;
		weatherlist = Parse.getWeather(Configs.getFilePath(getUrl));

	}

	/**
	 * Pushes the forecast content down by a fraction of the screen height, chosen by exact pixel
	 * height; the int cast truncates. For example, 854 gives 854/5.0 = 170.8, so 170; 800 gives
	 * 800/4.5 = 177.7, so 177; 1920 gives 548; and any other height, such as 2560, falls to 3.5
	 * and gives 731.
	 */
	private void setTopHeight() {

		DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
		float height = dm.heightPixels;
		System.out.println("height==" + height);
		// The 1920 and 1280 branches divide by 3.5 just like the default, so only 854 and 800 get
		// a different ratio.
		if (height == 1920) {
			top = (int) (height / 3.5F);
		} else if (height == 1280) {
			top = (int) (height / 3.5F);
		} else if (height == 854) {
			top = (int) (height / 5.0F);
		} else if (height == 800) {
			top = (int) (height / 4.5F);
		} else {
			top = (int) (height / 3.5F);
		}
		System.out.println("top==" + top);
		ll_weather.setPadding(0, top, 0, 0);
	}

	/**
	 * Renders weatherlist into the screen. A null list skips everything except hiding the progress
	 * bar. An empty list still sets the padding, wires the button and shows the scroll view with
	 * nothing filled in. Position i fills forecast slot i+1, so entries past index 4 fill no slot
	 * but can still drive the top panel.
	 */
	private void initView() {

		if (weatherlist != null) {

			setTopHeight();

			for (int i = 0; i < weatherlist.size(); i++) {
				date = StringUtil.getStr2Date(weatherlist.get(i).getDate());
				// Both this value and date go through getStr2Date, so the equality test below
				// depends on that method giving equal results for the same day.
				curentdate = StringUtil.getStr2Date(StringUtil.getCurentDateAsString());
				String arr_temp = weatherlist.get(i).getTemp();
				// Temperature text is split on '~'. "12~20" gives start 12 and end 20, and a lone
				// "15" puts 15 in both labels. Any other piece count leaves both labels as they
				// were.
				String[] arr = arr_temp.split("~");
				String weather = weatherlist.get(i).getWeather();
				// Condition text is split on '转'. "多云转晴" becomes [多云, 晴], giving the cloudy start
				// icon and the sunny end icon. Text with no '转' yields one piece, used for both
				// icons.
				String[] weather_arr = weather.split("转");

				// All five slot branches use the same keyword order: 晴, 多云, 阴, 雨, 雷, 雪. The first
				// keyword found wins, and a piece with none of them leaves the icon unchanged.
				if (i == 0) {
					if (weather_arr.length == 2) {
						if (weather_arr[0].contains("晴"))
							iv_1_start.setImageResource(R.drawable.temp_sun);
						else if (weather_arr[0].contains("多云"))
							iv_1_start.setImageResource(R.drawable.temp_duoyun);
						else if (weather_arr[0].contains("阴"))
							iv_1_start.setImageResource(R.drawable.temp_yin);
						else if (weather_arr[0].contains("雨"))
							iv_1_start.setImageResource(R.drawable.temp_rain);
						else if (weather_arr[0].contains("雷"))
							iv_1_start.setImageResource(R.drawable.temp_lei);
						else if (weather_arr[0].contains("雪"))
							iv_1_start.setImageResource(R.drawable.temp_snow);

						if (weather_arr[1].contains("晴"))
							iv_1_end.setImageResource(R.drawable.temp_sun);
						else if (weather_arr[1].contains("多云"))
							iv_1_end.setImageResource(R.drawable.temp_duoyun);
						else if (weather_arr[1].contains("阴"))
							iv_1_end.setImageResource(R.drawable.temp_yin);
						else if (weather_arr[1].contains("雨"))
							iv_1_end.setImageResource(R.drawable.temp_rain);
						else if (weather_arr[1].contains("雷"))
							iv_1_end.setImageResource(R.drawable.temp_lei);
						else if (weather_arr[1].contains("雪"))
							iv_1_end.setImageResource(R.drawable.temp_snow);

					} else {
						// One piece, or three or more, lands here: only the first piece is read,
						// and both icons get the same image.
						if (weather_arr[0].contains("晴")) {
							iv_1_start.setImageResource(R.drawable.temp_sun);
							iv_1_end.setImageResource(R.drawable.temp_sun);
						} else if (weather_arr[0].contains("多云")) {
							iv_1_end.setImageResource(R.drawable.temp_duoyun);
							iv_1_start.setImageResource(R.drawable.temp_duoyun);
						} else if (weather_arr[0].contains("阴")) {
							iv_1_end.setImageResource(R.drawable.temp_yin);
							iv_1_start.setImageResource(R.drawable.temp_yin);
						} else if (weather_arr[0].contains("雨")) {
							iv_1_end.setImageResource(R.drawable.temp_rain);
							iv_1_start.setImageResource(R.drawable.temp_rain);
						} else if (weather_arr[0].contains("雷")) {
							iv_1_end.setImageResource(R.drawable.temp_lei);
							iv_1_start.setImageResource(R.drawable.temp_lei);
						} else if (weather_arr[0].contains("雪")) {
							iv_1_end.setImageResource(R.drawable.temp_snow);
							iv_1_start.setImageResource(R.drawable.temp_snow);
						}
					}
					if (arr.length == 2) {
						temp_1_start.setText(arr[0]);
						temp_1_end.setText(arr[1]);
					} else if (arr.length == 1) {
						temp_1_start.setText(arr[0]);
						temp_1_end.setText(arr[0]);
					}

					// Slots 1 and 2 get fixed labels meaning today and tomorrow whenever date is
					// non-null. The labels follow list position, not the parsed date.
					date_1.setText(StringUtil.getStr2DT(date));
					if (date != null && !"".equals(date))
						week_1.setText("今天");

				} else if (i == 1) {

					if (weather_arr.length == 2) {
						if (weather_arr[0].contains("晴"))
							iv_2_start.setImageResource(R.drawable.temp_sun);
						else if (weather_arr[0].contains("多云"))
							iv_2_start.setImageResource(R.drawable.temp_duoyun);
						else if (weather_arr[0].contains("阴"))
							iv_2_start.setImageResource(R.drawable.temp_yin);
						else if (weather_arr[0].contains("雨"))
							iv_2_start.setImageResource(R.drawable.temp_rain);
						else if (weather_arr[0].contains("雷"))
							iv_2_start.setImageResource(R.drawable.temp_lei);
						else if (weather_arr[0].contains("雪"))
							iv_2_start.setImageResource(R.drawable.temp_snow);

						if (weather_arr[1].contains("晴"))
							iv_2_end.setImageResource(R.drawable.temp_sun);
						else if (weather_arr[1].contains("多云"))
							iv_2_end.setImageResource(R.drawable.temp_duoyun);
						else if (weather_arr[1].contains("阴"))
							iv_2_end.setImageResource(R.drawable.temp_yin);
						else if (weather_arr[1].contains("雨"))
							iv_2_end.setImageResource(R.drawable.temp_rain);
						else if (weather_arr[1].contains("雷"))
							iv_2_end.setImageResource(R.drawable.temp_lei);
						else if (weather_arr[1].contains("雪"))
							iv_2_end.setImageResource(R.drawable.temp_snow);

					} else {
						if (weather_arr[0].contains("晴")) {
							iv_2_start.setImageResource(R.drawable.temp_sun);
							iv_2_end.setImageResource(R.drawable.temp_sun);
						} else if (weather_arr[0].contains("多云")) {
							iv_2_end.setImageResource(R.drawable.temp_duoyun);
							iv_2_start.setImageResource(R.drawable.temp_duoyun);
						} else if (weather_arr[0].contains("阴")) {
							iv_2_end.setImageResource(R.drawable.temp_yin);
							iv_2_start.setImageResource(R.drawable.temp_yin);
						} else if (weather_arr[0].contains("雨")) {
							iv_2_end.setImageResource(R.drawable.temp_rain);
							iv_2_start.setImageResource(R.drawable.temp_rain);
						} else if (weather_arr[0].contains("雷")) {
							iv_2_end.setImageResource(R.drawable.temp_lei);
							iv_2_start.setImageResource(R.drawable.temp_lei);
						} else if (weather_arr[0].contains("雪")) {
							iv_2_end.setImageResource(R.drawable.temp_snow);
							iv_2_start.setImageResource(R.drawable.temp_snow);
						}
					}
					if (arr.length == 2) {
						temp_2_start.setText(arr[0]);
						temp_2_end.setText(arr[1]);
					} else if (arr.length == 1) {
						temp_2_start.setText(arr[0]);
						temp_2_end.setText(arr[0]);
					}

					date_2.setText(StringUtil.getStr2DT(date));
					if (date != null && !"".equals(date))
						week_2.setText("明天");
				} else if (i == 2) {

					if (weather_arr.length == 2) {
						if (weather_arr[0].contains("晴"))
							iv_3_start.setImageResource(R.drawable.temp_sun);
						else if (weather_arr[0].contains("多云"))
							iv_3_start.setImageResource(R.drawable.temp_duoyun);
						else if (weather_arr[0].contains("阴"))
							iv_3_start.setImageResource(R.drawable.temp_yin);
						else if (weather_arr[0].contains("雨"))
							iv_3_start.setImageResource(R.drawable.temp_rain);
						else if (weather_arr[0].contains("雷"))
							iv_3_start.setImageResource(R.drawable.temp_lei);
						else if (weather_arr[0].contains("雪"))
							iv_3_start.setImageResource(R.drawable.temp_snow);

						if (weather_arr[1].contains("晴"))
							iv_3_end.setImageResource(R.drawable.temp_sun);
						else if (weather_arr[1].contains("多云"))
							iv_3_end.setImageResource(R.drawable.temp_duoyun);
						else if (weather_arr[1].contains("阴"))
							iv_3_end.setImageResource(R.drawable.temp_yin);
						else if (weather_arr[1].contains("雨"))
							iv_3_end.setImageResource(R.drawable.temp_rain);
						else if (weather_arr[1].contains("雷"))
							iv_3_end.setImageResource(R.drawable.temp_lei);
						else if (weather_arr[1].contains("雪"))
							iv_3_end.setImageResource(R.drawable.temp_snow);

					} else {
						if (weather_arr[0].contains("晴")) {
							iv_3_start.setImageResource(R.drawable.temp_sun);
							iv_3_end.setImageResource(R.drawable.temp_sun);
						} else if (weather_arr[0].contains("多云")) {
							iv_3_end.setImageResource(R.drawable.temp_duoyun);
							iv_3_start.setImageResource(R.drawable.temp_duoyun);
						} else if (weather_arr[0].contains("阴")) {
							iv_3_end.setImageResource(R.drawable.temp_yin);
							iv_3_start.setImageResource(R.drawable.temp_yin);
						} else if (weather_arr[0].contains("雨")) {
							iv_3_end.setImageResource(R.drawable.temp_rain);
							iv_3_start.setImageResource(R.drawable.temp_rain);
						} else if (weather_arr[0].contains("雷")) {
							iv_3_end.setImageResource(R.drawable.temp_lei);
							iv_3_start.setImageResource(R.drawable.temp_lei);
						} else if (weather_arr[0].contains("雪")) {
							iv_3_end.setImageResource(R.drawable.temp_snow);
							iv_3_start.setImageResource(R.drawable.temp_snow);
						}
					}
					if (arr.length == 2) {
						temp_3_start.setText(arr[0]);
						temp_3_end.setText(arr[1]);
					} else if (arr.length == 1) {
						temp_3_start.setText(arr[0]);
						temp_3_end.setText(arr[0]);
					}

					date_3.setText(StringUtil.getStr2DT(date));
					// From the third entry on, the weekday text comes from the data itself.
					week_3.setText(weatherlist.get(i).getWeek());
				} else if (i == 3) {
					if (weather_arr.length == 2) {
						if (weather_arr[0].contains("晴"))
							iv_4_start.setImageResource(R.drawable.temp_sun);
						else if (weather_arr[0].contains("多云"))
							iv_4_start.setImageResource(R.drawable.temp_duoyun);
						else if (weather_arr[0].contains("阴"))
							iv_4_start.setImageResource(R.drawable.temp_yin);
						else if (weather_arr[0].contains("雨"))
							iv_4_start.setImageResource(R.drawable.temp_rain);
						else if (weather_arr[0].contains("雷"))
							iv_4_start.setImageResource(R.drawable.temp_lei);
						else if (weather_arr[0].contains("雪"))
							iv_4_start.setImageResource(R.drawable.temp_snow);

						if (weather_arr[1].contains("晴"))
							iv_4_end.setImageResource(R.drawable.temp_sun);
						else if (weather_arr[1].contains("多云"))
							iv_4_end.setImageResource(R.drawable.temp_duoyun);
						else if (weather_arr[1].contains("阴"))
							iv_4_end.setImageResource(R.drawable.temp_yin);
						else if (weather_arr[1].contains("雨"))
							iv_4_end.setImageResource(R.drawable.temp_rain);
						else if (weather_arr[1].contains("雷"))
							iv_4_end.setImageResource(R.drawable.temp_lei);
						else if (weather_arr[1].contains("雪"))
							iv_4_end.setImageResource(R.drawable.temp_snow);

					} else {
						if (weather_arr[0].contains("晴")) {
							iv_4_start.setImageResource(R.drawable.temp_sun);
							iv_4_end.setImageResource(R.drawable.temp_sun);
						} else if (weather_arr[0].contains("多云")) {
							iv_4_end.setImageResource(R.drawable.temp_duoyun);
							iv_4_start.setImageResource(R.drawable.temp_duoyun);
						} else if (weather_arr[0].contains("阴")) {
							iv_4_end.setImageResource(R.drawable.temp_yin);
							iv_4_start.setImageResource(R.drawable.temp_yin);
						} else if (weather_arr[0].contains("雨")) {
							iv_4_end.setImageResource(R.drawable.temp_rain);
							iv_4_start.setImageResource(R.drawable.temp_rain);
						} else if (weather_arr[0].contains("雷")) {
							iv_4_end.setImageResource(R.drawable.temp_lei);
							iv_4_start.setImageResource(R.drawable.temp_lei);
						} else if (weather_arr[0].contains("雪")) {
							iv_4_end.setImageResource(R.drawable.temp_snow);
							iv_4_start.setImageResource(R.drawable.temp_snow);
						}
					}
					if (arr.length == 2) {
						temp_4_start.setText(arr[0]);
						temp_4_end.setText(arr[1]);
					} else if (arr.length == 1) {
						temp_4_start.setText(arr[0]);
						temp_4_end.setText(arr[0]);
					}
					date_4.setText(StringUtil.getStr2DT(date));
					week_4.setText(weatherlist.get(i).getWeek());
				} else if (i == 4) {

					if (weather_arr.length == 2) {
						if (weather_arr[0].contains("晴"))
							iv_5_start.setImageResource(R.drawable.temp_sun);
						else if (weather_arr[0].contains("多云"))
							iv_5_start.setImageResource(R.drawable.temp_duoyun);
						else if (weather_arr[0].contains("阴"))
							iv_5_start.setImageResource(R.drawable.temp_yin);
						else if (weather_arr[0].contains("雨"))
							iv_5_start.setImageResource(R.drawable.temp_rain);
						else if (weather_arr[0].contains("雷"))
							iv_5_start.setImageResource(R.drawable.temp_lei);
						else if (weather_arr[0].contains("雪"))
							iv_5_start.setImageResource(R.drawable.temp_snow);

						if (weather_arr[1].contains("晴"))
							iv_5_end.setImageResource(R.drawable.temp_sun);
						else if (weather_arr[1].contains("多云"))
							iv_5_end.setImageResource(R.drawable.temp_duoyun);
						else if (weather_arr[1].contains("阴"))
							iv_5_end.setImageResource(R.drawable.temp_yin);
						else if (weather_arr[1].contains("雨"))
							iv_5_end.setImageResource(R.drawable.temp_rain);
						else if (weather_arr[1].contains("雷"))
							iv_5_end.setImageResource(R.drawable.temp_lei);
						else if (weather_arr[1].contains("雪"))
							iv_5_end.setImageResource(R.drawable.temp_snow);

					} else {
						if (weather_arr[0].contains("晴")) {
							iv_5_start.setImageResource(R.drawable.temp_sun);
							iv_5_end.setImageResource(R.drawable.temp_sun);
						} else if (weather_arr[0].contains("多云")) {
							iv_5_end.setImageResource(R.drawable.temp_duoyun);
							iv_5_start.setImageResource(R.drawable.temp_duoyun);
						} else if (weather_arr[0].contains("阴")) {
							iv_5_end.setImageResource(R.drawable.temp_yin);
							iv_5_start.setImageResource(R.drawable.temp_yin);
						} else if (weather_arr[0].contains("雨")) {
							iv_5_end.setImageResource(R.drawable.temp_rain);
							iv_5_start.setImageResource(R.drawable.temp_rain);
						} else if (weather_arr[0].contains("雷")) {
							iv_5_end.setImageResource(R.drawable.temp_lei);
							iv_5_start.setImageResource(R.drawable.temp_lei);
						} else if (weather_arr[0].contains("雪")) {
							iv_5_end.setImageResource(R.drawable.temp_snow);
							iv_5_start.setImageResource(R.drawable.temp_snow);
						}
					}
					if (arr.length == 2) {
						temp_5_start.setText(arr[0]);
						temp_5_end.setText(arr[1]);
					} else if (arr.length == 1) {
						temp_5_start.setText(arr[0]);
						temp_5_end.setText(arr[0]);
					}

					date_5.setText(StringUtil.getStr2DT(date));
					week_5.setText(weatherlist.get(i).getWeek());
				}

				// The top panel comes from the entry whose date equals today. If several match,
				// the last one wins; if none does, the panel keeps whatever it showed before.
				if (curentdate.equals(date)) {

					tv_city.setText("铜陵");
					msg.setText(weather);
					
					tempNow.setText(weatherlist.get(i).getTempNow());
					time.setText(weatherlist.get(i).getDate());
					// The whole condition text is checked in this order, so "多云转晴" contains 晴 and
					// gets the sunny background and icon. This list also covers 雾 and 霾, which the
					// slot icons do not.
					if (weather.contains("晴")) {
						// The resource is turned into a Drawable that replaces the frame's
						// background; image and weather_img then receive the same icon.
						drawable = BitmapUtils.readBitMap2Drawable(
								getActivity(), R.drawable.fl_sun);
						fl_weather.setBackground(drawable);
						image.setImageResource(R.drawable.sun);
						weather_img.setImageResource(R.drawable.sun);
					} else if (weather.contains("多云")) {
						drawable = BitmapUtils.readBitMap2Drawable(
								getActivity(), R.drawable.fl_yun);
						fl_weather.setBackground(drawable);
						image.setImageResource(R.drawable.duoyun);
						weather_img.setImageResource(R.drawable.duoyun);
					} else if (weather.contains("阴")) {
						drawable = BitmapUtils.readBitMap2Drawable(
								getActivity(), R.drawable.fl_yin);
						fl_weather.setBackground(drawable);
						image.setImageResource(R.drawable.yin);
						weather_img.setImageResource(R.drawable.yin);
					} else if (weather.contains("雨")) {
						drawable = BitmapUtils.readBitMap2Drawable(
								getActivity(), R.drawable.fl_rain);
						fl_weather.setBackground(drawable);
						image.setImageResource(R.drawable.rain);
						weather_img.setImageResource(R.drawable.rain);
					} else if (weather.contains("雷")) {
						drawable = BitmapUtils.readBitMap2Drawable(
								getActivity(), R.drawable.fl_lei);
						fl_weather.setBackground(drawable);
						image.setImageResource(R.drawable.lei);
						weather_img.setImageResource(R.drawable.lei);
					} else if (weather.contains("雪")) {
						drawable = BitmapUtils.readBitMap2Drawable(
								getActivity(), R.drawable.fl_snow);
						fl_weather.setBackground(drawable);
						image.setImageResource(R.drawable.snow);
						weather_img.setImageResource(R.drawable.snow);
					} else if (weather.contains("雾")) {
						drawable = BitmapUtils.readBitMap2Drawable(
								getActivity(), R.drawable.fl_wu);
						fl_weather.setBackground(drawable);
						image.setImageResource(R.drawable.wu);
						weather_img.setImageResource(R.drawable.wu);
					} else if (weather.contains("霾")) {
						drawable = BitmapUtils.readBitMap2Drawable(
								getActivity(), R.drawable.fl_mai);
						fl_weather.setBackground(drawable);
						image.setImageResource(R.drawable.mai);
						weather_img.setImageResource(R.drawable.mai);
					}
					// The header shows the raw range text, e.g. "12~20", not the split parts.
					temp.setText(arr_temp);
					wind.setText(weatherlist.get(i).getWind());

					damp.setText("80%");
					purple.setText(weatherlist.get(i).getPurple());

					update_time.setText(weatherlist.get(i).getDate());
					clothes.setText(weatherlist.get(i).getClothes());
					car.setText(weatherlist.get(i).getCar());
					liangshai.setText(weatherlist.get(i).getClothes());
					sport.setText(weatherlist.get(i).getSport());
					umbrella.setText(weatherlist.get(i).getCold());
					ray.setText(weatherlist.get(i).getPurple());
				}

			}

			// A new listener is set on each initView call, and setOnClickListener replaces any
			// earlier one, so repeated renders do not stack handlers. isclick starts true, so the
			// first click shows ll_gone with the collapse label and the second hides it with the
			// expand label.
			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (isclick) {
						button.setText("收起指数");
						ll_gone.setVisibility(View.VISIBLE);
					} else {
						button.setText("更多指数");
						ll_gone.setVisibility(View.GONE);
					}
					// Same as plain negation: true becomes false and false becomes true.
					isclick = !isclick ? true : false;
				}
			});

			// The scroll view appears only once there is a non-null list to render.
			sv_weather.setVisibility(View.VISIBLE);

		}

		// Runs whether or not a list was available, so the progress bar never stays up after a
		// render attempt.
		linelayoutbar.setVisibility(View.GONE);
	}

	/**
	 * Result shared by the request callback, initLocalData and initView. It starts as an empty
	 * list and is replaced whole rather than modified.
	 */
	List<WeatherBean> weatherlist = new ArrayList<WeatherBean>();

	/**
	 * The no-argument Handler constructor binds to the Looper of the thread that builds the
	 * fragment, so initView runs there whatever thread the request callback used.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// The callback has already stored the list, so this case only renders.
			case 1: {
				initView();

			}
				break;
				// The server returned nothing usable: the cached list is reloaded and rendered,
				// then a toast says the server is slow and to try again later.
				case 2:{
					initLocalData();
					initView();
					Toast.makeText(getActivity(), "服务器有点懒，请稍后再试", Toast.LENGTH_SHORT).show();
				}
					break;
			}
			super.handleMessage(msg);
		};
	};

}
