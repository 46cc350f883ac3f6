/*
 * Plans public-transit routes between the "start" and "end" place names passed in the launching
 * Intent, within one fixed city, and lets the user browse them as a list or on a Baidu map.
 * onCreate wires the views and starts an asynchronous transit search, and onGetTransitRouteResult
 * receives the answer. getData flattens each route into parallel lists, and MyAdapter shows those
 * lists as groups of steps. Tapping a step hides the list, draws that route with
 * MyTransitRouteOverlay and pops up the step's instruction at its entrance; the back and list
 * buttons swap the views back. The map view and search object follow the activity lifecycle
 * through onPause, onResume and onDestroy.
 */
package com.garvavia.bus;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.garvavia.tongling.R;

import java.util.ArrayList;
import java.util.List;

public class BusTransferActivity extends Activity implements
		OnGetRoutePlanResultListener {
	/**
	 * City used both for the two place-name nodes and for the search option, so both endpoints are
	 * looked up within it.
	 */
	private String CITY = "铜陵";
	/**
	 * group, transferNum, child and geoList are filled together by getData and share one index per
	 * route; child and geoList also share one index per step, which onChildClick relies on to pair
	 * an instruction with its map point.
	 */
	private List<String> group, item, transferNum;
	private TextView title, popText;
	private List<List<LatLng>> geoList;
	private List<LatLng> itemGeo;
	private List<List<String>> child;
	private ExpandableListView busList;
	private ImageView back;
	private LinearLayout backlist,ll_refresh,ll_listView;
	private View popupDest;
	/**
	 * Route index last opened on the map, read by the refresh button to redraw that same route; it
	 * stays 0 until a step is tapped.
	 */
	private int position;
	// 浏览路线节点相关
	RouteLine route = null;
	OverlayManager routeOverlay = null;
	boolean useDefaultIcon = false;
	private InfoWindow infoWindow;
	MapView mapView = null;
	BaiduMap mBaidumap = null;
	// 搜索相关
	RoutePlanSearch mSearch = null;
	/**
	 * Chooses what the back button does: true finishes the activity, false returns from the map to
	 * the list. It starts false, so the first press always takes the list branch and then sets it
	 * to true.
	 */
	private boolean closeOnBack;
	/**
	 * Kept from the last successful search so both overlay builders can fetch a route line by its
	 * group index.
	 */
	private TransitRouteResult res;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bus_transfer_activity);
		group = new ArrayList<String>();
		transferNum = new ArrayList<String>();
		child = new ArrayList<List<String>>();
		geoList = new ArrayList<List<LatLng>>();
		busList = (ExpandableListView) findViewById(R.id.expandableListView1);
		back = (ImageView) findViewById(R.id.back);
		backlist = (LinearLayout) findViewById(R.id.backlist);
		ll_refresh = (LinearLayout)findViewById(R.id.ll_refresh);
		ll_listView = (LinearLayout)findViewById(R.id.ll_listView);
		title = (TextView) findViewById(R.id.title);
		popupDest = View.inflate(this, R.layout.pop_layout, null);
		popText = (TextView) popupDest.findViewById(R.id.location_tips);
		// 初始化地图
		mapView = (MapView) findViewById(R.id.bmapView);
		mBaidumap = mapView.getMap();
		mapView.showZoomControls(false);
		// 初始化搜索模块，注册事件监听
		mSearch = RoutePlanSearch.newInstance();
		mSearch.setOnGetRoutePlanResultListener(this);
		back.setOnClickListener(backClickListener);
		busList.setCacheColorHint(0);// 防止拖动的时候背景变成黑色。
		busList.setGroupIndicator(null);// 去掉默认带的箭头
		busList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

					@Override
					public boolean onChildClick(ExpandableListView parent,
							View v, int groupPosition, int childPosition,
							long id) {
						// Opening a route makes the next back press return to the list instead of
						// finishing.
						closeOnBack = false;
						position = groupPosition;
						// Clears the previous overlay and info window before the chosen route is
						// drawn.
						mBaidumap.clear();
						mapView.setVisibility(View.VISIBLE);
						backlist.setVisibility(View.VISIBLE);
						busList.setVisibility(View.GONE);
						title.setText(group.get(groupPosition));
						Log.i("", "=================>>" + childPosition + "="
								+ groupPosition);

						TransitRouteOverlay overlay = new MyTransitRouteOverlay(
								mBaidumap);
						mBaidumap.setOnMarkerClickListener(overlay);
						routeOverlay = overlay;
						// The group position equals the route index because getData appends one
						// group per route line, in order.
						overlay.setData(res.getRouteLines().get(groupPosition));
						overlay.addToMap();
						overlay.zoomToSpan();

						// Centers on the entrance of the tapped step; geoList[g][c] and
						// child[g][c] come from the same step, so the popup text matches the
						// location.
						MapStatusUpdate u = MapStatusUpdateFactory
								.newLatLng(geoList.get(groupPosition).get(
										childPosition));

						mBaidumap.animateMapStatus(u);
						popText.setText(child.get(groupPosition).get(
								childPosition));
						// The info window is a bitmap of the popup text view, placed at the step
						// point with a y offset of 10 and no click listener.
						infoWindow = new InfoWindow(BitmapDescriptorFactory
								.fromView(popText), geoList.get(groupPosition)
								.get(childPosition), 10, null);
						mBaidumap.showInfoWindow(infoWindow);
						return false;
					}
				});
		ll_refresh.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Adds a fresh overlay for route position on top of what is already shown and
				// refits the camera to its span, without clearing the map first.
				TransitRouteOverlay overlay = new MyTransitRouteOverlay(
						mBaidumap);
				mBaidumap.setOnMarkerClickListener(overlay);
				routeOverlay = overlay;
				overlay.setData(res.getRouteLines().get(position));
				overlay.addToMap();
				overlay.zoomToSpan();
				
			}
		});
		ll_listView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Returns to the list without changing closeOnBack.
				mapView.setVisibility(View.GONE);
				backlist.setVisibility(View.GONE);
				busList.setVisibility(View.VISIBLE);
				title.setText("换乘方案");
			}
		});
		// Both endpoints come from the Intent extras "start" and "end" set by BusTransferFragment;
		// the result arrives later in onGetTransitRouteResult.
		PlanNode stNode = PlanNode.withCityNameAndPlaceName(CITY, getIntent()
				.getStringExtra("start"));
		PlanNode enNode = PlanNode.withCityNameAndPlaceName(CITY, getIntent()
				.getStringExtra("end"));
		mSearch.transitSearch(new TransitRoutePlanOption().from(stNode)
				.city(CITY).to(enNode));

	}

	/**
	 * Flattens each route line into the parallel lists: for 3 returned routes it appends the
	 * labels 方案1 to 方案3, and a route with 4 steps adds "换乘次数4", four instructions and four
	 * entrance points. The lists are only ever appended to here.
	 */
	private void getData(TransitRouteResult res) {
		Log.i("", "=======trs=========>>" + res.getRouteLines().size());
		this.res = res;
		// i starts at 1 so the label is 1-based, while the route itself is read at i - 1.
		for (int i = 1; i <= res.getRouteLines().size(); i++) {
			group.add("方案" + i);
			route = res.getRouteLines().get(i - 1);
			item = new ArrayList<String>();
			itemGeo = new ArrayList<LatLng>();
			transferNum.add("换乘次数" + route.getAllStep().size());
			for (int j = 0; j < route.getAllStep().size(); j++) {
				int k = route.getAllStep().size();
				Log.i("", "=======trs=========>>" + k);
				Object step = route.getAllStep().get(j);
				// Each step is cast to TransitStep; its entrance location is the point shown when
				// that step is tapped.
				LatLng geo = ((TransitRouteLine.TransitStep) step).getEntrace().getLocation();
				String transfer = ((TransitRouteLine.TransitStep) step).getInstructions();
				Log.i("", "=======trs=========>>" + geo + "==" + transfer);
				item.add(transfer);
				itemGeo.add(geo);// 保存地理坐标
			}
			child.add(item);
			geoList.add(itemGeo);// 保存地理坐标
		}
	}

	// 回退按钮监听器
	private OnClickListener backClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (closeOnBack) {
				finish();
			} else {
				mapView.setVisibility(View.GONE);
				backlist.setVisibility(View.GONE);
				busList.setVisibility(View.VISIBLE);
				title.setText("换乘方案");
				closeOnBack = true;
			}
		}
	};

	@Override
	protected void onPause() {
		// The map view is paused and resumed together with the activity.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Releases the route search and the map view before the activity is torn down.
		mSearch.destroy();
		mapView.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {

	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
		// A result that is null or not NO_ERROR ends here with a toast, so only successful results
		// reach getData and the adapter below.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			return;
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {

		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			getData(result);
			// The adapter reads the activity's lists directly, so it is set only after getData has
			// filled them.
			MyAdapter adapter = new MyAdapter(this);
			busList.setAdapter(adapter);

		}

	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {

	}

	/**
	 * Presents one group per route and one child per step, reading the activity's parallel lists
	 * in place; ids are plain positions.
	 */
	class MyAdapter extends BaseExpandableListAdapter {
		public MyAdapter(Context context) {

		}

		@Override
		public int getGroupCount() {
			return group.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return child.get(groupPosition).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return group.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return child.get(groupPosition).get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			// Rows are recycled: a new row inflates the parent layout and stores its views in a
			// ViewHolder tag, while a reused row takes them back from that tag.
			ViewHolder viewholder = null;
			if(convertView == null){
				viewholder = new ViewHolder();
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.parent, parent,false);
				viewholder.text = (TextView)convertView.findViewById(R.id.textView1);
				viewholder.text2 = (TextView)convertView.findViewById(R.id.textView2);
				viewholder.imageView = (ImageView)convertView.findViewById(R.id.imageView1);
				convertView.setTag(viewholder);
			}else{
				viewholder = (ViewHolder)convertView.getTag();
			}
			// The arrow image follows the expansion state, since the default group indicator is
			// removed in onCreate.
			if (isExpanded) {
				viewholder.imageView.setImageResource(R.drawable.lt_open2);
			}else{
				viewholder.imageView.setImageResource(R.drawable.lt_norml2);
			}
			viewholder.text.setText(group.get(groupPosition));
			Strings.WriteTxtFile("\n\n父内容"+group.get(groupPosition));
			// The second line shows the step-count text built in getData.
			viewholder.text2.setText(transferNum.get(groupPosition));
			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			ViewHolder viewholder = null;
			if(convertView == null){
				viewholder = new ViewHolder();
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.child, parent, false);
				viewholder.text = (TextView)convertView.findViewById(R.id.textView1);
				viewholder.imageView2 = (ImageView)convertView.findViewById(R.id.imageView1);
				convertView.setTag(viewholder);
			}else{
				viewholder = (ViewHolder)convertView.getTag();
			}
			// Steps whose instruction starts with 步行 get the walking icon; every other step gets
			// the bus icon.
			if(child.get(groupPosition).get(childPosition).startsWith("步行")){
				viewholder.imageView2.setImageResource(R.drawable.work2);
			}else{
				viewholder.imageView2.setImageResource(R.drawable.bus2);
			}
			viewholder.text.setText(child.get(groupPosition).get(childPosition));
			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

	}
	/**
	 * Holds row views for reuse; group rows fill text, text2 and imageView, while child rows fill
	 * only text and imageView2.
	 */
	public class ViewHolder
	{
		private TextView text;
		private TextView text2;
		private ImageView imageView2,imageView;
		
		
	}

	class HolderView {
		public TextView txt;
	}

	/**
	 * Route overlay that replaces the start and end markers with the app's own icons; onChildClick
	 * and the refresh button also register it as the map's marker click listener.
	 */
	private class MyTransitRouteOverlay extends TransitRouteOverlay {

		public MyTransitRouteOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public BitmapDescriptor getStartMarker() {
			return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
		}

		@Override
		public BitmapDescriptor getTerminalMarker() {
			return BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
		}
	}
}
