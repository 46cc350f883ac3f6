/*
 * Part of the content-server stand-in (see ContentServer): accounts (userService reg and login, against the
 * kept "users"), suggestion feedback (soms4 feedback_interface.jsp, kept as "feedback") and the viewing
 * history (soms4 userReviewHistoryServlet, from the kept "views" and "viewLong").
 */
package stub.server;

import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UserService {
	private final ContentServer server;

	UserService(ContentServer server) {
		this.server = server;
	}

	Object answer(ContentServer.Request q) throws JSONException {
		String f = q.get("functionName");
		String name = q.get("username");
		String password = q.get("password");
		if (f.equals("reg")) {
			if (name.length() == 0 || password.length() == 0) {
				return status("0", "用户名和密码不能为空");
			}
			List<JSONObject> users = server.kept("users");
			synchronized (users) {
				if (user(name) != null) {
					return status("0", "用户名已存在");
				}
				users.add(new JSONObject().put("userId", String.valueOf(users.size() + 1)).put("username", name)
						.put("password", password).put("email", q.get("email")));
			}
			return status("1", "注册成功");
		} else if (f.equals("login")) {
			JSONObject user = user(name);
			if (user == null || !user.optString("password").equals(password)) {
				return status("0", "用户名或密码错误");
			}
			return status("1", "登录成功").put("userId", user.optString("userId")).put("username", name)
					.put("sessionId", UUID.randomUUID().toString()).put("auth", UUID.randomUUID().toString())
					.put("userImg", "{server}files/img/head.png");
		}
		return new JSONArray();
	}

	/** The reply of feedback_interface.jsp: "success" once kept. */
	Object feedback(ContentServer.Request q) throws JSONException {
		if (q.get("content").length() == 0) {
			return "fail";
		}
		server.kept("feedback").add(new JSONObject().put("title", q.get("title")).put("content", q.get("content"))
				.put("phonenumber", q.get("phonenumber")).put("email", q.get("email")).put("time", NewsService.now()));
		return "success";
	}

	/** A user's view-time reports, then the news the user opened; each newest first. */
	Object history(ContentServer.Request q) throws JSONException {
		JSONArray array = new JSONArray();
		String[] kinds = { "viewLong", "views" };
		for (int k = 0; k < kinds.length; k++) {
			List<JSONObject> list = server.kept(kinds[k]);
			synchronized (list) {
				for (int i = list.size() - 1; i >= 0; i--) {
					JSONObject view = list.get(i);
					if (view.optString("userId").equals(q.get("userid"))) {
						array.put(new JSONObject().put("reviewId", kinds[k] + (i + 1)).put("reviewUserId", view.optString("userId"))
								.put("reviewNewsId", view.optString("newsId")).put("reviewLong", view.optInt("reviewLong"))
								.put("reviewCreateTime", view.optString("time")).put("reviewUrl", view.optString("url"))
								.put("reviewType", k).put("reviewStatus", 1).put("reviewExp1", ""));
					}
				}
			}
		}
		return array;
	}

	private JSONObject user(String name) {
		List<JSONObject> users = server.kept("users");
		synchronized (users) {
			for (JSONObject user : users) {
				if (user.optString("username").equals(name)) {
					return user;
				}
			}
		}
		return null;
	}

	private static JSONObject status(String status, String msg) throws JSONException {
		return new JSONObject().put("status", status).put("msg", msg);
	}
}
