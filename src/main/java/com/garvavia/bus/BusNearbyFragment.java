/*
 * When the view is created, starts Baidu location with bd09ll coordinates. Each location fix
 * starts a nearby POI search for the keyword "公交站" within 1000 metres of that point.
 * onGetPoiResult turns the hits into two-line list rows. onDestroyView stops location and destroys
 * the search, so both live only as long as the view.
 */
package com.garvavia.bus;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.garvavia.tongling.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 附近: 定位后列出附近的公交站及经过的线路
 */
public class BusNearbyFragment extends Fragment implements OnGetPoiSearchResultListener {
	private ListView listView;
	private LocationClient mLocClient;
	private PoiSearch mSearch;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.bus_nearby, container, false);
		listView = (ListView) view.findViewById(R.id.listView1);
		mSearch = PoiSearch.newInstance();
		// The listener must be set before any search runs, since results arrive only through
		// onGetPoiResult.
		mSearch.setOnGetPoiSearchResultListener(this);
		mLocClient = new LocationClient(getActivity());
		LocationClientOption option = new LocationClientOption();
		// bd09ll asks for latitude and longitude in Baidu's own coordinate system, which is what
		// the Baidu POI search below takes.
		option.setCoorType("bd09ll");
		mLocClient.setLocOption(option);
		// Every fix that arrives starts a new search, so each batch of results that comes back
		// replaces the list shown.
		mLocClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// Radius is in metres, so the search covers about one kilometre around the fix.
				mSearch.searchNearby(new PoiNearbySearchOption().keyword("公交站")
						.location(new LatLng(location.getLatitude(), location.getLongitude()))
						.radius(1000));
			}
		});
		mLocClient.start();
		return view;
	}

	@Override
	public void onDestroyView() {
		// Location stops before the search is destroyed, so no late fix calls searchNearby on a
		// PoiSearch that is already gone.
		mLocClient.stop();
		mSearch.destroy();
		super.onDestroyView();
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		// A null result or any error code, including finding nothing, shows a toast and leaves the
		// current list as it was.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(getActivity(), "抱歉，未找到结果", Toast.LENGTH_LONG).show();
			return;
		}
		// 每行: 站名, 经过的线路
		List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		for (PoiInfo poi : result.getAllPoi()) {
			Map<String, String> row = new HashMap<String, String>();
			row.put("name", poi.name);
			// The second line of each row shows the POI's address field under the "lines" key.
			row.put("lines", poi.address);
			data.add(row);
		}
		// A new SimpleAdapter per result replaces the whole list. The key order "name", "lines"
		// maps to text1 and text2 in turn.
		listView.setAdapter(new SimpleAdapter(getActivity(), data,
				android.R.layout.simple_list_item_2, new String[] { "name", "lines" },
				new int[] { android.R.id.text1, android.R.id.text2 }));
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
	}
}
