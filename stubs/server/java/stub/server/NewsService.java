/*
 * Part of the content-server stand-in (see ContentServer): the servlet sitenodeNewsservice. Menu, nodes
 * (columns) and news come from data/menu.json, nodes.json and news.json; a node's news are its own and
 * those of the nodes under it. Comments (seeded from data/comments.json), news views and view-time
 * reports are kept.
 */
package stub.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NewsService {
	private static final String[] TEXTS = { "preTitle", "subTitle", "engname", "newsAbstract", "pubtime", "newsArgs0",
			"newsArgs1", "newsArgs2", "newsArgs3", "newsArgs4", "newsArgs5", "voteUrl", "researchUrl", "formUrl" };

	private final ContentServer server;
	private final JSONObject menu = (JSONObject) ContentServer.load("menu.json");
	private final List<JSONObject> nodes = ContentServer.list((JSONArray) ContentServer.load("nodes.json"));
	private final List<JSONObject> news = ContentServer.list((JSONArray) ContentServer.load("news.json"));
	private final Map<String, Integer> clicks = new HashMap<String, Integer>();

	NewsService(ContentServer server) throws JSONException {
		this.server = server;
		for (JSONObject item : news) {
			fill(item);
		}
	}

	Object answer(ContentServer.Request q) throws JSONException {
		String f = q.get("functionName");
		if (f.equals("getmenu")) {
			return menu;
		} else if (f.equals("getAllNodeInfo")) {
			return nodes(q.get("nodeAttr"), false);
		} else if (f.equals("getChildNodeInfoByAttr")) {
			return nodes(q.get("nodeAttr"), true);
		} else if (f.equals("getCurrentNodeNews")) {
			String node = q.get("nodeId").length() > 0 ? q.get("nodeId") : q.get("nodeid");
			return ContentServer.page(items(newsOf(node)), q, "currpage");
		} else if (f.equals("getCurrentNews")) {
			return detail(q);
		} else if (f.equals("getNewsRelated")) {
			return related(q.get("newsTitle"), q.num("relatedNum", 6));
		} else if (f.equals("getNewsSearched")) {
			return ContentServer.page(items(search(q.get("keyword"))), q, "curPage");
		} else if (f.equals("getNewsComment")) {
			return new JSONObject().put("comments", comments(q.get("newsId")));
		} else if (f.equals("opreationComment")) {
			return comment(q);
		} else if (f.equals("updateViewLong")) {
			server.kept("viewLong").add(new JSONObject().put("newsId", q.get("newsId")).put("userId", q.get("userId"))
					.put("reviewLong", q.num("reviewLong", 0)).put("time", now()));
			return "success";
		} else if (f.equals("getAds")) {
			return new JSONArray().put(((JSONObject) ContentServer.load("ads.json")).getJSONArray("picads"));
		}
		return new JSONArray();
	}

	/** Nodes whose attr is the given one, or (children) whose parent's attr is; with rootId and recordNum. */
	private JSONArray nodes(String attr, boolean children) throws JSONException {
		JSONArray array = new JSONArray();
		for (JSONObject node : nodes) {
			JSONObject parent = node(node.optString("parentId"));
			String a = children ? (parent == null ? null : parent.optString("attr")) : node.optString("attr");
			if (attr.equals(a)) {
				JSONObject root = node;
				while (node(root.optString("parentId")) != null) {
					root = node(root.optString("parentId"));
				}
				array.put(new JSONObject(node.toString()).put("rootId", root.optString("id"))
						.put("recordNum", String.valueOf(newsOf(node.optString("id")).size())));
			}
		}
		return array;
	}

	private JSONObject node(String id) {
		for (JSONObject node : nodes) {
			if (node.optString("id").equals(id)) {
				return node;
			}
		}
		return null;
	}

	/** The news of a node and of every node under it. */
	private List<JSONObject> newsOf(String nodeId) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject item : news) {
			for (JSONObject n = node(item.optString("nodeid")); n != null; n = node(n.optString("parentId"))) {
				if (n.optString("id").equals(nodeId)) {
					list.add(item);
					break;
				}
			}
		}
		return list;
	}

	private JSONObject find(String newsId) {
		for (JSONObject item : news) {
			if (item.optString("id").equals(newsId)) {
				return item;
			}
		}
		return null;
	}

	/** The whole item; a logged-in reader's view is kept. */
	private JSONObject detail(ContentServer.Request q) throws JSONException {
		JSONObject item = find(q.get("newsId"));
		if (item == null) {
			return new JSONObject();
		}
		synchronized (clicks) {
			Integer n = clicks.get(item.optString("id"));
			clicks.put(item.optString("id"), n == null ? 1 : n + 1);
		}
		String user = q.get("userId").length() > 0 ? q.get("userId") : q.get("userid");
		if (user.length() > 0) {
			server.kept("views").add(new JSONObject().put("newsId", item.optString("id")).put("userId", user)
					.put("url", item.optString("newsurl")).put("time", now()));
		}
		return item(item);
	}

	/** Other news of the node of the news with this title (or, if none has it, news whose title holds it). */
	private JSONArray related(String title, int count) throws JSONException {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject item : news) {
			if (item.optString("name").equals(title)) {
				list = newsOf(item.optString("nodeid"));
				break;
			}
		}
		if (list.isEmpty() && title.length() > 0) {
			list = search(title);
		}
		return new JSONArray(items(list.subList(0, Math.min(count, list.size()))));
	}

	private List<JSONObject> search(String keyword) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject item : news) {
			if (keyword.length() > 0
					&& (item.optString("name").contains(keyword) || item.optString("newsAbstract").contains(keyword))) {
				list.add(item);
			}
		}
		return list;
	}

	/** The kept comments of a news item, newest first. */
	private JSONArray comments(String newsId) {
		JSONArray array = new JSONArray();
		List<JSONObject> all = server.kept("comments");
		synchronized (all) {
			for (int i = all.size() - 1; i >= 0; i--) {
				if (all.get(i).optString("newsId").equals(newsId)) {
					array.put(all.get(i));
				}
			}
		}
		return array;
	}

	private JSONArray comment(ContentServer.Request q) throws JSONException {
		if (q.get("newsId").length() == 0 || q.get("content").length() == 0) {
			return new JSONArray().put(new JSONObject().put("message", "fail"));
		}
		List<JSONObject> all = server.kept("comments");
		synchronized (all) {
			all.add(new JSONObject().put("comment_id", String.valueOf(all.size() + 1)).put("newsId", q.get("newsId"))
					.put("comment_auth", q.get("userId")).put("comment_contents", q.get("content"))
					.put("newsTitle", q.get("title")).put("commentTime", now()).put("IP", q.ip)
					.put("comment_praise_count", "0"));
		}
		return new JSONArray().put(new JSONObject().put("message", "success"));
	}

	/** Items as served: with their current click and comment counts. */
	private List<JSONObject> items(List<JSONObject> list) throws JSONException {
		List<JSONObject> items = new ArrayList<JSONObject>();
		for (JSONObject item : list) {
			items.add(item(item));
		}
		return items;
	}

	private JSONObject item(JSONObject item) throws JSONException {
		JSONObject copy = new JSONObject(item.toString());
		Integer n;
		synchronized (clicks) {
			n = clicks.get(item.optString("id"));
		}
		copy.put("clickCount", item.optInt("clickCount") + (n == null ? 0 : n));
		copy.put("commnetNum", comments(item.optString("id")).length());
		return copy;
	}

	/** Gives an item of news.json every key the parsers read. */
	private static void fill(JSONObject item) throws JSONException {
		String id = item.getString("id");
		for (String key : TEXTS) {
			if (!item.has(key)) {
				item.put(key, key.equals("preTitle") ? item.optString("name") : "");
			}
		}
		item.put("newsAttr", item.optString("newsAttr", "0"));
		item.put("newsSource", item.optString("newsSource", "铜陵电视台"));
		item.put("newsOwner", item.optString("newsOwner", "编辑部"));
		item.put("newsPic", item.optString("newsPic", "{server}files/img/news.png"));
		item.put("newsurl", item.optString("newsurl", "{server}files/page/news.html?newsId=" + id));
		item.put("cotent", item.optString("cotent", "<p>" + item.optString("newsAbstract") + "</p>"));
		item.put("clickCount", item.optInt("clickCount"));
		if (!item.has("vodList")) {
			item.put("vodList", new JSONArray());
		}
		JSONArray atlas = item.optJSONArray("atlasList");
		if (atlas == null) {
			item.put("atlasList", atlas = new JSONArray());
		}
		for (int i = 0; i < atlas.length(); i++) {
			JSONObject pic = atlas.getJSONObject(i);
			pic.put("id", pic.optString("id", String.valueOf(i + 1)));
			pic.put("newsID", id);
			pic.put("desc", pic.optString("desc"));
		}
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
