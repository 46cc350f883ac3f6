/*
 * Part of the content-server stand-in (see ContentServer): the servlet channelservice. Channel groups come
 * from data/channels.json; a channel's schedule for any asked day (curdate, yyyy-M-d) is built from its
 * day template in data/schedules.json: programmes that have ended are "vod" with a replay url, the one on
 * air is "live", later ones "unstart". Video ads come from data/ads.json.
 */
package stub.server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ChannelService {
	private final JSONArray channels = (JSONArray) ContentServer.load("channels.json");
	private final JSONObject schedules = (JSONObject) ContentServer.load("schedules.json");
	private final JSONObject ads = (JSONObject) ContentServer.load("ads.json");

	Object answer(ContentServer.Request q) throws JSONException {
		String f = q.get("functionName");
		if (f.equals("getAllChannelGroup")) {
			return channels;
		} else if (f.equals("getCurrentChannel")) {
			return new JSONArray().put(schedule(q.get("channelId"), q.get("curdate")));
		} else if (f.equalsIgnoreCase("getAds")) {
			// vodads are chosen by nodeId, liveads by channelId; an ad without that key plays everywhere
			boolean live = q.get("type").equals("liveads");
			String key = live ? "channelId" : "nodeId";
			JSONArray list = new JSONArray();
			JSONArray all = ads.optJSONArray(live ? "liveads" : "vodads");
			for (int i = 0; all != null && i < all.length(); i++) {
				JSONObject ad = all.getJSONObject(i);
				if (!ad.has(key) || ad.optString(key).equals(q.get(key))) {
					list.put(ad);
				}
			}
			return new JSONObject().put("play_advert", list);
		}
		return new JSONArray();
	}

	private JSONArray schedule(String channelId, String curdate) throws JSONException {
		JSONArray items = new JSONArray();
		JSONArray template = schedules.optJSONArray(channelId);
		Date day;
		try {
			day = new SimpleDateFormat("yyyy-M-d").parse(curdate);
		} catch (ParseException e) {
			return items;
		}
		SimpleDateFormat full = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat stamp = new SimpleDateFormat("yyyyMMddHHmmss");
		Date now = new Date();
		for (int i = 0; template != null && i < template.length(); i++) {
			JSONObject programme = template.getJSONObject(i);
			Date start = at(day, programme.getString("start"));
			Date end = i + 1 < template.length() ? at(day, template.getJSONObject(i + 1).getString("start")) : at(day, "24:00");
			String type = !end.after(now) ? "vod" : start.after(now) ? "unstart" : "live";
			items.put(new JSONObject().put("id", channelId + stamp.format(start)).put("name", programme.getString("name"))
					.put("startTime", full.format(start)).put("endTime", full.format(end)).put("type", type)
					.put("M3U8", type.equals("vod") ? "{server}files/media/replay.m3u8?channelId=" + channelId + "&start=" + stamp.format(start) : ""));
		}
		return items;
	}

	/** The day at the time "HH:mm". */
	private static Date at(Date day, String time) {
		Calendar c = Calendar.getInstance();
		c.setTime(day);
		c.add(Calendar.MINUTE, Integer.parseInt(time.substring(0, 2)) * 60 + Integer.parseInt(time.substring(3, 5)));
		return c.getTime();
	}
}
