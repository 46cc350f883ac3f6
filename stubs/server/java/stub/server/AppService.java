/*
 * Part of the content-server stand-in (see ContentServer): the servlets appService (coach lines, yellow
 * pages, movies, shows, app recommendations, about us; from data/bus.json, contacts.json, movies.json,
 * shows.json, apps.json, about.json) and weatherService (data/weather.json, days counted from today).
 */
package stub.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AppService {
	private static final String[] WEEK = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

	Object answer(ContentServer.Request q) throws JSONException {
		String f = q.get("functionName") + "/" + q.get("op");
		if (f.equals("bus/busSearch")) {
			List<JSONObject> lines = new ArrayList<JSONObject>();
			for (JSONObject line : ContentServer.list((JSONArray) ContentServer.load("bus.json"))) {
				if (line.optString("bus_station_start").contains(q.get("start_addr"))
						&& line.optString("bus_station_end").contains(q.get("end_addr"))) {
					lines.add(line);
				}
			}
			return ContentServer.page(lines, q, "currpage");
		} else if (f.equals("phonenumber/numberType")) {
			return part("contacts.json", "types", null, null, q);
		} else if (f.equals("phonenumber/numberList")) {
			return part("contacts.json", "numbers", "typeId", q.get("typeid"), q);
		} else if (f.equals("hotmovie/nowShow") || f.equals("hotmovie/commingShow")) {
			return part("movies.json", q.get("op"), null, null, q);
		} else if (f.equals("performance/performanceType")) {
			return part("shows.json", "types", null, null, q);
		} else if (f.equals("performance/performanceList")) {
			return part("shows.json", "shows", "performance_type", q.get("typeid"), q);
		} else if (f.equals("apply/applyList")) {
			return ContentServer.page(ContentServer.list((JSONArray) ContentServer.load("apps.json")), q, "currpage");
		} else if (f.equals("aboutUs/aboutUsList")) {
			return ContentServer.page(ContentServer.list((JSONArray) ContentServer.load("about.json")), q, "currpage");
		}
		return new JSONArray();
	}

	/** A page of the list under key in a data file, only the entries whose field equals value when a field is given. */
	private static JSONArray part(String file, String key, String field, String value, ContentServer.Request q) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject item : ContentServer.list(((JSONObject) ContentServer.load(file)).optJSONArray(key))) {
			if (field == null || item.optString(field).equals(value)) {
				list.add(item);
			}
		}
		return ContentServer.page(list, q, "currpage");
	}

	/** The city's forecast: entry "day" n of weather.json is today + n. */
	Object weather(ContentServer.Request q) throws JSONException {
		JSONArray days = new JSONArray();
		JSONArray forecast = ((JSONObject) ContentServer.load("weather.json")).optJSONArray(q.get("city"));
		for (int i = 0; forecast != null && i < forecast.length(); i++) {
			JSONObject day = new JSONObject(forecast.getJSONObject(i).toString());
			Calendar c = Calendar.getInstance();
			c.add(Calendar.DATE, day.optInt("day"));
			day.remove("day");
			day.put("date", new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()));
			day.put("week", WEEK[c.get(Calendar.DAY_OF_WEEK) - 1]);
			day.put("city", q.get("city"));
			days.put(day);
		}
		return new JSONObject().put("weatherList", days);
	}
}
