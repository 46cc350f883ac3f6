/*
 * Shows one bus line as station lists and on a map. The line name comes from the "line" intent
 * extra, and a POI search in CITY collects the uids of bus and subway line results.
 * SearchNextBusline then asks the bus-line search for one uid, and onGetBusLineResult fills the
 * forward station names, their locations and a reversed copy of the names, binds them to two list
 * views and draws the line. Two flags steer every click handler: listShowing says whether a list
 * or the map is visible, and forwardOrder says which direction is selected. tag holds the last
 * tapped row, and handlers turn it into the other direction's index with size - tag - 1.
 */
package com.garvavia.bus;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.BusLineOverlay;
import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.busline.BusLineSearch;
import com.baidu.mapapi.search.busline.BusLineSearchOption;
import com.baidu.mapapi.search.busline.OnGetBusLineSearchResultListener;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.garvavia.tongling.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered in onCreate as the listener of both searches, so their results come back through
 * onGetPoiResult and onGetBusLineResult.
 */
public class BusLineActivity extends FragmentActivity implements
		OnGetBusLineSearchResultListener, OnGetPoiSearchResultListener {

	private MapView bMapView;
	private ImageView back, listing;
	private ListView station, station2;
	private TextView title;
	private RadioButton start, end;
	private LinearLayout refresh, contrary, map;
	private ImageView mapiv;
	MyAdapter adapter;
	MyAdapter2 adapter2;
	/**
	 * stations holds the names in the order the bus-line result returns them, and stationsContrary
	 * holds the same names reversed. With 5 stations, reversed index 1 is forward index 5 - 1 - 1
	 * = 3.
	 */
	List<String> list, stations, stationsContrary;
	View view;
	/**
	 * clickPosition is the highlighted row of the forward list, with -1 for none. tag is the last
	 * tapped position, set by both lists' item handlers.
	 */
	int clickPosition = -1, tag;
	/**
	 * clickPosition2 is the highlighted row of the reversed list, with -1 for none.
	 */
	int clickPosition2 = -1, tag2;
	/**
	 * busLineIDList holds the uids kept from the POI search, and busLineIndex is the index of the
	 * next uid SearchNextBusline will request.
	 */
	private List<String> busLineIDList;
	private int busLineIndex = 0;
	private PoiSearch mSearch = null;
	private BusLineSearch mBusLineSearch = null;
	private BaiduMap mBaiduMap = null;
	private boolean forwardOrder, listShowing;
	private String CITY = "铜陵";
	private TextView popText;
	private View popupDest;
	/**
	 * geoList holds station locations in forward order, index-aligned with stations because both
	 * are appended in the same loop.
	 */
	List<LatLng> geoList;
	/**
	 * Each map move replaces this with a new popup built from popText.
	 */
	private InfoWindow infoWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bus_showmap_activity);
		bMapView = (MapView) this.findViewById(R.id.bmapView);
		mBaiduMap = bMapView.getMap();
		bMapView.showZoomControls(false);
		mSearch = PoiSearch.newInstance();
		mSearch.setOnGetPoiSearchResultListener(this);
		mBusLineSearch = BusLineSearch.newInstance();
		mBusLineSearch.setOnGetBusLineSearchResultListener(this);
		busLineIDList = new ArrayList<String>();
		busLineIDList.clear();
		busLineIndex = 0;
		// Starts the keyword search with the line name. The chain continues in onGetPoiResult,
		// then in onGetBusLineResult.
		mSearch.searchInCity(new PoiCitySearchOption().city(CITY).keyword(
				getIntent().getStringExtra("line")));
		// findView creates stations, stationsContrary and geoList, which onGetBusLineResult
		// appends to, and it registers all the click handlers.
		findView();
		listShowing = true;// 记录地图视图的状态
	}

	/**
	 * Requests the uid at busLineIndex and advances the index, wrapping to 0 past the end, so
	 * repeated calls cycle through the uids. With three uids, successive calls request indexes 0,
	 * 1, 2 and then 0 again. With an empty list nothing is requested.
	 */
	public void SearchNextBusline() {
		if (busLineIndex >= busLineIDList.size()) {
			busLineIndex = 0;
		}
		if (busLineIndex >= 0 && busLineIndex < busLineIDList.size()
				&& busLineIDList.size() > 0) {
			mBusLineSearch.searchBusLine((new BusLineSearchOption().city(CITY)
					.uid(busLineIDList.get(busLineIndex))));
			busLineIndex++;
		}
	}

	@Override
	protected void onPause() {
		// The map view stops rendering while the activity is paused and starts again on resume.
		bMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		bMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Releases both search instances before the activity is torn down, so no result is
		// delivered to this activity after that; then the map view's resources.
		mSearch.destroy();
		mBusLineSearch.destroy();
		bMapView.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onGetBusLineResult(BusLineResult result) {
		// On a failed or missing result this shows a long toast and returns, leaving the lists and
		// the map as they were.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(BusLineActivity.this, "抱歉，未找到结果", Toast.LENGTH_LONG)
					.show();
			return;
		}
		// Appends rather than replaces, so a second result adds its stations after the first's.
		// stations and geoList grow together and stay index-aligned.
		for (int i = 0; i < result.getStations().size(); i++) {
			stations.add(result.getStations().get(i).getTitle());
			geoList.add(result.getStations().get(i).getLocation());
		}
		// Appends the whole of stations in reverse, so stationsContrary.get(i) equals
		// stations.get(size - 1 - i).
		for (int i = stations.size() - 1; i >= 0; i--) {
			stationsContrary.add(stations.get(i));
		}

		// The two radio buttons are labelled with the first and last station. stations.get(0)
		// throws if the result has no stations.
		start.setText("开往" + stations.get(0));
		end.setText("开往" + stations.get(stations.size() - 1));

		adapter = new MyAdapter(this, stations);
		station.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		adapter2 = new MyAdapter2(this, stationsContrary);
		station2.setAdapter(adapter2);
		adapter2.notifyDataSetChanged();

		// Each new result resets the view to forward order. Clearing the map first leaves only
		// this line's overlay.
		forwardOrder = true;// 记录正序与逆序的状态
		mBaiduMap.clear();
		BusLineOverlay overlay = new BusLineOverlay(mBaiduMap);
		// The overlay also handles marker taps, so taps on its station markers go to it.
		mBaiduMap.setOnMarkerClickListener(overlay);
		overlay.setData(result);
		overlay.addToMap();
		overlay.zoomToSpan();
		Toast.makeText(BusLineActivity.this, result.getBusLineName(),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(BusLineActivity.this, "抱歉，未找到结果", Toast.LENGTH_LONG)
					.show();
			return;
		}
		// Only bus and subway line POIs are kept. Results of any other type are dropped.
		busLineIDList.clear();
		for (PoiInfo poi : result.getAllPoi()) {
			if (poi.type == PoiInfo.POITYPE.BUS_LINE
					|| poi.type == PoiInfo.POITYPE.SUBWAY_LINE) {
				busLineIDList.add(poi.uid);
			}
		}
		// busLineIndex is 0 here from onCreate, so the first kept uid is requested.
		SearchNextBusline();
	}

	private void findView() {
		bMapView = (MapView) findViewById(R.id.bmapView);
		station = (ListView) findViewById(R.id.listView1);
		station2 = (ListView) findViewById(R.id.listView2);
		title = (TextView) findViewById(R.id.titleLine);
		back = (ImageView) findViewById(R.id.back);
		start = (RadioButton) findViewById(R.id.start);
		end = (RadioButton) findViewById(R.id.end);
		refresh = (LinearLayout) findViewById(R.id.refresh);
		contrary = (LinearLayout) findViewById(R.id.contrary);
		map = (LinearLayout) findViewById(R.id.map);
		mapiv = (ImageView) findViewById(R.id.mapiv);
		listing = (ImageView) findViewById(R.id.list);

		// The popup layout is inflated once, and its TextView is reused for every info window.
		// Each window renders popText into a bitmap when it is created, so later text changes do
		// not alter windows already shown.
		popupDest = View.inflate(BusLineActivity.this, R.layout.pop_layout,
				null);
		popText = (TextView) popupDest.findViewById(R.id.location_tips);

		busLineIDList = new ArrayList<String>();
		stations = new ArrayList<String>();
		stationsContrary = new ArrayList<String>();
		geoList = new ArrayList<LatLng>();

		title.setText(getIntent().getStringExtra("line") + "路");
		back.setOnClickListener(backClickListener);
		start.setOnClickListener(startClickListener);
		end.setOnClickListener(endClickListener);
		refresh.setOnClickListener(refreshClickListener);
		contrary.setOnClickListener(contraryClickListener);
		map.setOnClickListener(mapClickListener);

		station.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// Tapping the highlighted row again clears the highlight to -1. Tapping any other
				// row moves the highlight there.
				if (position != clickPosition) {
					clickPosition = position;
				} else {
					clickPosition = -1;
				}
				// Rebinds the visible rows so getView repaints them against the new clickPosition.
				adapter.notifyDataSetChanged();
				// tag records the tapped row. The map handlers read it as a position in the
				// forward list when forwardOrder is true.
				tag = position;
				Toast.makeText(getApplicationContext(), stations.get(position),
						5).show();
			}
		});
		// 逆序点击事件
		station2.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Same toggle for the reversed list, using clickPosition2.
				if (position != clickPosition2) {
					clickPosition2 = position;
				} else {
					clickPosition2 = -1;
				}
				adapter2.notifyDataSetChanged();
				// Here tag is a position in the reversed list. Handlers that index geoList or
				// stations mirror it when forwardOrder is false.
				tag = position;
				Toast.makeText(getApplicationContext(),
						stationsContrary.get(position), 5)
						.show();
			}
		});
	}

	/*
	 * 刷新按钮的实现
	 */
	private OnClickListener refreshClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// In list mode this rebuilds the adapter of the selected direction. The highlight
			// survives because the adapters read clickPosition and clickPosition2 directly. In map
			// mode it recenters on the selected station.
			if (listShowing) {
				if (forwardOrder) {
					adapter = new MyAdapter(BusLineActivity.this, stations);
					station.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				} else {
					adapter2 = new MyAdapter2(BusLineActivity.this,
							stationsContrary);
					station2.setAdapter(adapter2);
					adapter2.notifyDataSetChanged();
					forwardOrder = false;
				}
			} else {
				if (forwardOrder) {
					// geoList stays in forward order, so tag indexes it directly only while forwardOrder
					// is true. tag must be less than geoList.size(), or get throws.
					MapStatusUpdate u = MapStatusUpdateFactory
							.newLatLng(geoList.get(tag));
					mBaiduMap.animateMapStatus(u);
				} else {
					// Mirrors a reversed-list position onto geoList. With 10 stations and tag 2,
					// the camera moves to geoList index 10 - 2 - 1 = 7.
					MapStatusUpdate u = MapStatusUpdateFactory
							.newLatLng(geoList.get(geoList.size() - tag - 1));
					mBaiduMap.animateMapStatus(u);
				}
			}
		}
	};
	/*
	 * 公交线路逆序按钮
	 */
	private OnClickListener contraryClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (listShowing) {
				// When the list is showing (listShowing true), this swaps the forward and reversed lists
				// and flips forwardOrder. When the map is showing, it moves the camera to the mirrored
				// station so the same stop stays selected in the other direction.
				if (forwardOrder) {// 逆序显示
					bMapView.setVisibility(View.GONE);
					station.setVisibility(View.GONE);
					station2.setVisibility(View.VISIBLE);
					end.setChecked(true);
					end.setTextColor(Color.parseColor("#0195db"));
					start.setTextColor(Color.parseColor("#000000"));
					adapter2 = new MyAdapter2(BusLineActivity.this,
							stationsContrary);
					station2.setAdapter(adapter2);
					adapter2.notifyDataSetChanged();
					forwardOrder = false;
				} else {
					bMapView.setVisibility(View.GONE);
					station.setVisibility(View.VISIBLE);
					station2.setVisibility(View.GONE);
					start.setChecked(true);
					start.setTextColor(Color.parseColor("#0195db"));
					end.setTextColor(Color.parseColor("#000000"));
					adapter = new MyAdapter(BusLineActivity.this, stations);
					station.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					forwardOrder = true;
				}
			} else {
				// Going from forward to reversed in map mode: with 6 stations and tag 1, the
				// camera and popup move to index 6 - 1 - 1 = 4.
				if (forwardOrder) {
					MapStatusUpdate u = MapStatusUpdateFactory
							.newLatLng(geoList.get(geoList.size() - tag - 1));
					mBaiduMap.animateMapStatus(u);
					popText.setText(stations.get(stations.size() - tag - 1));
					infoWindow = new InfoWindow(
							BitmapDescriptorFactory.fromView(popText),
							geoList.get(geoList.size() - tag - 1), 10, null);
					mBaiduMap.showInfoWindow(infoWindow);
					forwardOrder = false;
					end.setChecked(true);
					end.setTextColor(Color.parseColor("#0195db"));
					start.setTextColor(Color.parseColor("#000000"));
					// stationsContrary.get(tag) equals stations.get(size - tag - 1), so the toast
					// names the same station the popup shows.
					Toast.makeText(getApplicationContext(),
							stationsContrary.get(tag), Toast.LENGTH_SHORT)
							.show();
				} else {
					// Going from reversed to forward in map mode, tag indexes geoList and stations
					// directly, with no mirroring.
					MapStatusUpdate u = MapStatusUpdateFactory
							.newLatLng(geoList.get(tag));
					mBaiduMap.animateMapStatus(u);
					popText.setText(stations.get(tag));
					infoWindow = new InfoWindow(
							BitmapDescriptorFactory.fromView(popText),
							geoList.get(tag), 10, null);
					mBaiduMap.showInfoWindow(infoWindow);
					start.setChecked(true);
					start.setTextColor(Color.parseColor("#0195db"));
					end.setTextColor(Color.parseColor("#000000"));
					forwardOrder = true;
					Toast.makeText(getApplicationContext(), stations.get(tag),
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	};
	/*
	 * 地图以及列表的实现
	 */
	private OnClickListener mapClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// stations and stationsContrary are created in findView, so in practice an empty
			// geoList is what blocks the switch: before any bus-line result arrives, the button
			// only shows a toast.
			if (stations != null && stationsContrary != null
					&& !geoList.isEmpty()) {
				if (listShowing) {
					station.setVisibility(View.GONE);
					station2.setVisibility(View.GONE);
					bMapView.setVisibility(View.VISIBLE);
					// mapiv and listing swap, so only one of the two icons is visible at a time.
					mapiv.setVisibility(View.GONE);
					listing.setVisibility(View.VISIBLE);
					// forwardOrder true means forward order, so tag is used as is. Otherwise tag is a
					// position in the reversed list and is mirrored with size - tag - 1.
					if (forwardOrder) {
						// tag starts at 0, so before any row is tapped the map centers on the
						// first station.
						MapStatusUpdate u = MapStatusUpdateFactory
								.newLatLng(geoList.get(tag));
						mBaiduMap.animateMapStatus(u);
						popText.setText(stations.get(tag));
						infoWindow = new InfoWindow(
								BitmapDescriptorFactory.fromView(popText),
								geoList.get(tag), 10, null);
						mBaiduMap.showInfoWindow(infoWindow);
					} else {
						// With forwardOrder false, tag came from the reversed list. With 8
						// stations and tag 0, this shows index 7, the forward list's last station.
						MapStatusUpdate u = MapStatusUpdateFactory
								.newLatLng(geoList.get(geoList.size() - tag - 1));
						mBaiduMap.animateMapStatus(u);
						popText.setText(stations.get(stations.size() - tag - 1));
						infoWindow = new InfoWindow(
								BitmapDescriptorFactory.fromView(popText),
								geoList.get(geoList.size() - tag - 1), 10, null);
						mBaiduMap.showInfoWindow(infoWindow);
					}
					// listShowing false records that the map is showing. The refresh, contrary, start,
					// end and back handlers all branch on it.
					listShowing = false;
				} else {
					// Back to the list of the direction forwardOrder records.
					bMapView.setVisibility(View.GONE);
					station.setVisibility(forwardOrder ? View.VISIBLE : View.GONE);
					station2.setVisibility(forwardOrder ? View.GONE : View.VISIBLE);
					mapiv.setVisibility(View.VISIBLE);
					listing.setVisibility(View.GONE);
					listShowing = true;
				}
			} else {
				Toast.makeText(getApplicationContext(), "没有数据",
						Toast.LENGTH_SHORT).show();
			}
		}

	};
	/*
	 * 返回按钮的实现
	 */
	private OnClickListener backClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// In list mode, back leaves the activity. In map mode, it only returns to the list of
			// the direction forwardOrder records.
			if (listShowing) {
				finish();
			} else {
				bMapView.setVisibility(View.GONE);
				station.setVisibility(forwardOrder ? View.VISIBLE : View.GONE);
				station2.setVisibility(forwardOrder ? View.GONE : View.VISIBLE);
				mapiv.setVisibility(View.VISIBLE);
				listing.setVisibility(View.GONE);
				listShowing = true;
			}

		}
	};
	/*
	 * 点击开往首站的实现
	 */
	private OnClickListener startClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// In list mode this shows the forward list with a fresh adapter, marks the start
			// button and sets forwardOrder.
			if (listShowing) {
				bMapView.setVisibility(View.GONE);
				station.setVisibility(View.VISIBLE);
				station2.setVisibility(View.GONE);
				start.setTextColor(Color.parseColor("#0195db"));
				end.setTextColor(Color.parseColor("#000000"));
				adapter = new MyAdapter(BusLineActivity.this, stations);
				station.setAdapter(adapter);
				adapter.notifyDataSetChanged();

				forwardOrder = true;
			} else {
				// In map mode this sets forward order and treats tag as a forward index, centering
				// on geoList.get(tag) with its popup.
				forwardOrder = true;
				MapStatusUpdate u = MapStatusUpdateFactory
						.newLatLng(geoList.get(tag));
				mBaiduMap.animateMapStatus(u);
				start.setTextColor(Color.parseColor("#0195db"));
				end.setTextColor(Color.parseColor("#000000"));
				popText.setText(stations.get(tag));
				infoWindow = new InfoWindow(
						BitmapDescriptorFactory.fromView(popText),
						geoList.get(tag), 10, null);
				mBaiduMap.showInfoWindow(infoWindow);
			}

		}
	};
	/*
	 * 点击开往尾站的实现
	 */
	private OnClickListener endClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// In list mode this shows the reversed list with a fresh adapter and clears
			// forwardOrder.
			if (listShowing) {
				bMapView.setVisibility(View.GONE);
				station.setVisibility(View.GONE);
				station2.setVisibility(View.VISIBLE);
				end.setTextColor(Color.parseColor("#0195db"));
				start.setTextColor(Color.parseColor("#000000"));
				adapter2 = new MyAdapter2(BusLineActivity.this, stationsContrary);
				station2.setAdapter(adapter2);
				adapter2.notifyDataSetChanged();

				forwardOrder = false;
			} else {
				// In map mode this mirrors tag with size - tag - 1 and leaves forwardOrder as it
				// was, unlike the list branch.
				end.setTextColor(Color.parseColor("#0195db"));
				start.setTextColor(Color.parseColor("#000000"));
				MapStatusUpdate u = MapStatusUpdateFactory
						.newLatLng(geoList.get(geoList.size() - tag - 1));
				mBaiduMap.animateMapStatus(u);
				popText.setText(stations.get(stations.size() - tag - 1));
				infoWindow = new InfoWindow(
						BitmapDescriptorFactory.fromView(popText),
						geoList.get(geoList.size() - tag - 1), 10, null);
				mBaiduMap.showInfoWindow(infoWindow);
			}
		}
	};

	/**
	 * Row adapter for the forward list. It keeps a reference to the list passed in, so rows show
	 * whatever that list holds when they are drawn.
	 */
	public class MyAdapter extends BaseAdapter {

		List<String> list;

		public MyAdapter(Context context, List<String> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder viewHolder;
			// A row view is inflated only when there is none to recycle. Its child views are
			// cached in a ViewHolder stored as the view's tag, so reused rows skip findViewById.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(getApplicationContext())
						.inflate(R.layout.bus_line_activity, parent, false);
				viewHolder.station = (TextView) convertView
						.findViewById(R.id.station);
				viewHolder.tanger = (ImageView) convertView
						.findViewById(R.id.tanger);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// Both branches set the color and the icon, because a recycled row may still carry
			// another row's highlight.
			if (position == clickPosition) {
				viewHolder.station.setTextColor(Color.parseColor("#0195db"));
				viewHolder.tanger.setImageResource(R.drawable.tanger2);
			} else {
				viewHolder.station.setTextColor(Color.parseColor("#000000"));
				viewHolder.tanger.setImageResource(R.drawable.tanger);
			}

			viewHolder.station.setText(list.get(position));
			// Passes the row's text to Strings.WriteTxtFile on every bind, including each scroll
			// and each notifyDataSetChanged.
			Strings.WriteTxtFile("\n\n列表  " + list.get(position));
			return convertView;
		}
	}

	/**
	 * Row adapter for the reversed list. It matches MyAdapter except that it highlights
	 * clickPosition2 and logs each bind.
	 */
	public class MyAdapter2 extends BaseAdapter {

		List<String> list;

		public MyAdapter2(Context context, List<String> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(getApplicationContext())
						.inflate(R.layout.bus_line_activity, parent, false);
				viewHolder.station = (TextView) convertView
						.findViewById(R.id.station);
				viewHolder.tanger = (ImageView) convertView
						.findViewById(R.id.tanger);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			Log.i("", "=====b====>>" + position + "===" + clickPosition2);

			// The highlight follows clickPosition2, which only the reversed list's item handler
			// changes.
			if (position == clickPosition2) {
				viewHolder.station.setTextColor(Color.parseColor("#0195db"));
				viewHolder.tanger.setImageResource(R.drawable.tanger2);
			} else {
				viewHolder.station.setTextColor(Color.parseColor("#000000"));
				viewHolder.tanger.setImageResource(R.drawable.tanger);
			}

			viewHolder.station.setText(list.get(position));

			return convertView;
		}
	}

	/**
	 * Holds the station text and icon of one row, stored as that row view's tag by both adapters.
	 */
	class ViewHolder {
		private TextView station;
		private ImageView tanger;
	}
}
