/*
 * Data of the stand-in for the Baidu search SDK (its search server cannot be had here): a few bus
 * lines of the one city the app searches in, each with its stations in order and their coordinates.
 * PoiSearch, BusLineSearch and RoutePlanSearch answer from it.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BusLineTable {
	public static final String CITY = "铜陵";

	/** uid, name, then one "station latitude longitude" per stop, first to last. */
	private static final String[][] TABLE = {
		{ "tl-bus-1", "1路", "火车站 30.9165 117.7870", "长江西路 30.9210 117.7950",
			"市政府 30.9260 117.8040", "人民广场 30.9300 117.8120", "百货大楼 30.9340 117.8190",
			"天井湖公园 30.9380 117.8260" },
		{ "tl-bus-2", "2路", "长途汽车站 30.9420 117.8000", "义安大道 30.9360 117.8060",
			"人民广场 30.9300 117.8120", "铜官山 30.9250 117.8200", "市医院 30.9200 117.8280" },
		{ "tl-bus-8", "8路", "火车站 30.9165 117.7870", "铜都大道 30.9120 117.7980",
			"体育中心 30.9080 117.8090", "学院路 30.9040 117.8190", "开发区 30.9000 117.8300" },
		{ "tl-bus-15", "15路", "开发区东 30.9000 117.8330", "翠湖公园 30.9050 117.8420",
			"滨江大道 30.9120 117.8500", "港口 30.9180 117.8580" },
	};

	public static class Line {
		public final String uid;
		public final String name;
		public final List<RouteNode> stations;

		Line(String uid, String name, List<RouteNode> stations) {
			this.uid = uid;
			this.name = name;
			this.stations = stations;
		}
	}

	private static List<Line> lines;

	/** The lines of the city ("铜陵" or "铜陵市"); none for any other city. */
	public static List<Line> lines(String city) {
		if (city == null || !CITY.equals(city.trim().replace("市", ""))) {
			return Collections.emptyList();
		}
		return all();
	}

	public static Line line(String city, String uid) {
		for (Line line : lines(city)) {
			if (line.uid.equals(uid)) {
				return line;
			}
		}
		return null;
	}

	/** Great-circle distance in metres. */
	public static double distance(LatLng p, LatLng q) {
		double lat1 = Math.toRadians(p.latitude), lat2 = Math.toRadians(q.latitude);
		double dLat = lat2 - lat1, dLng = Math.toRadians(q.longitude - p.longitude);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}

	private static synchronized List<Line> all() {
		if (lines == null) {
			List<Line> list = new ArrayList<Line>();
			for (String[] row : TABLE) {
				List<RouteNode> stations = new ArrayList<RouteNode>();
				for (int i = 2; i < row.length; i++) {
					String[] f = row[i].split(" ");
					stations.add(new RouteNode(f[0], new LatLng(Double.parseDouble(f[1]),
							Double.parseDouble(f[2]))));
				}
				list.add(new Line(row[0], row[1], Collections.unmodifiableList(stations)));
			}
			lines = Collections.unmodifiableList(list);
		}
		return lines;
	}
}
