/*
 * Stand-in for the station's content server (http://www.city-tv.example:8787/), which cannot be had here.
 * A small working replacement: it answers every route the app calls (shared/notes/server-api.md §24) from
 * the JSON files in stubs/server/data and the request, keeps what the app writes (users, comments,
 * feedback, view reports) and serves its own images and media under /files/. "{server}" in the data
 * becomes this server's address as the client reached it ("{host}" its host:port). It is also the newsroom
 * upload server (UploadService): jwzt.upload points at it as host:port.
 * HTTP is spoken on a plain ServerSocket, one request per connection: the JDK's com.sun.net.httpserver
 * refuses request targets that start with "//", and the app sends most of its requests so.
 * Run alone: java stub.server.ContentServer [port] (default 8787).
 */
package stub.server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ContentServer {
	/** The data directory: system property "jwzt.server.data", else stubs/server/data under the working directory. */
	public static final File DATA = new File(System.getProperty("jwzt.server.data", "stubs/server/data"));

	private final ServerSocket socket;
	private final Thread accepter;
	private final Map<String, List<JSONObject>> kept = new HashMap<String, List<JSONObject>>();
	private final NewsService news;
	private final ChannelService channels;
	private final UserService users;
	private final AppService apps;
	private final UploadService uploads;

	private ContentServer(int port) throws IOException, JSONException {
		news = new NewsService(this);
		channels = new ChannelService();
		users = new UserService(this);
		apps = new AppService();
		uploads = new UploadService();
		reset();
		socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		accepter = new Thread(new Runnable() {
			public void run() {
				while (!socket.isClosed()) {
					try {
						final Socket connection = socket.accept();
						Thread worker = new Thread(new Runnable() {
							public void run() {
								handle(connection);
							}
						}, "content-server");
						worker.setDaemon(true);
						worker.start();
					} catch (IOException e) {
						// closed by stop()
					}
				}
			}
		}, "content-server-accept");
		accepter.setDaemon(true);
	}

	/** Starts a server on 127.0.0.1 at the given port (0: any free port). */
	public static ContentServer start(int port) throws IOException, JSONException {
		ContentServer server = new ContentServer(port);
		server.accepter.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		ContentServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8787);
		System.out.println("content server at " + server.url() + " (data " + DATA.getAbsolutePath() + ")");
		server.accepter.join();
	}

	public int port() {
		return socket.getLocalPort();
	}

	public String url() {
		return "http://127.0.0.1:" + port() + "/";
	}

	public void stop() throws IOException {
		socket.close();
	}

	/**
	 * What the app wrote, by kind: "users", "comments", "feedback", "views" (news opened by a logged-in
	 * user), "viewLong" (view-time reports). The list is live and synchronized.
	 */
	public List<JSONObject> kept(String kind) {
		synchronized (kept) {
			List<JSONObject> list = kept.get(kind);
			if (list == null) {
				list = Collections.synchronizedList(new ArrayList<JSONObject>());
				kept.put(kind, list);
			}
			return list;
		}
	}

	/** Forgets what the app wrote, so that a new test starts from the data files alone (the seeded comments). */
	public void reset() throws JSONException {
		synchronized (kept) {
			kept.clear();
		}
		kept("comments").addAll(list((JSONArray) load("comments.json")));
	}

	/** The zip received for an upload's FileID (e.g. "<task>.zip"); it may not exist. */
	public File uploaded(String fileId) {
		return uploads.file(fileId);
	}

	/** While held, an upload POST waits before reading its body, so a test can act while the upload is under way. */
	public void holdUploads(boolean hold) {
		uploads.hold(hold);
	}

	/** The routes: servlet (last path segment) first, then its function. */
	private Object answer(String servlet, Request q) throws Exception {
		if (servlet.equals("sitenodeNewsservice")) {
			return news.answer(q);
		} else if (servlet.equals("channelservice")) {
			return channels.answer(q);
		} else if (servlet.equals("userService")) {
			return users.answer(q);
		} else if (servlet.equals("userReviewHistoryServlet")) {
			return users.history(q);
		} else if (servlet.equals("feedback_interface.jsp")) {
			return users.feedback(q);
		} else if (servlet.equals("weatherService")) {
			return apps.weather(q);
		} else if (servlet.equals("appService")) {
			return apps.answer(q);
		} else if (servlet.equals("downloadResourceService")) {
			return file(q.get("downloadUrl"));
		} else if (servlet.equals("cms.Interface.MobileServlet")) {
			return uploads.answer(q);
		}
		return new JSONArray();
	}

	private void handle(Socket connection) {
		try {
			// a client that stops sending is not waited for
			connection.setSoTimeout(10000);
			OutputStream out = connection.getOutputStream();
			try {
				Request q = new Request(connection);
				String path = q.path.replaceAll("/{2,}", "/");
				Object body = path.startsWith("/files/") ? file(decode(path.substring(7))) : answer(path.substring(path.lastIndexOf('/') + 1), q);
				if (body == null) {
					reply(out, "404 Not Found", "text/plain", new byte[0]);
				} else if (body instanceof File) {
					reply(out, "200 OK", type(((File) body).getName()), Files.readAllBytes(((File) body).toPath()));
				} else {
					String text = body.toString().replace("{server}", q.server).replace("{host}", q.host);
					reply(out, "200 OK", body instanceof String ? "text/plain;charset=UTF-8" : "application/json;charset=UTF-8",
							text.getBytes(StandardCharsets.UTF_8));
				}
			} catch (Exception e) {
				e.printStackTrace();
				reply(out, "500 Internal Server Error", "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
			}
		} catch (IOException e) {
			// the client went away
		} finally {
			try {
				connection.close();
			} catch (IOException e) {
			}
		}
	}

	private static void reply(OutputStream out, String status, String type, byte[] bytes) throws IOException {
		String head = "HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + bytes.length
				+ "\r\nConnection: close\r\n\r\n";
		out.write(head.getBytes(StandardCharsets.ISO_8859_1));
		out.write(bytes);
		out.flush();
	}

	/** A file under data/files, or null. */
	private static File file(String path) {
		if (path.startsWith("/")) {
			path = path.substring(1);
		}
		File file = new File(new File(DATA, "files"), path);
		return path.length() == 0 || path.contains("..") || !file.isFile() ? null : file;
	}

	private static String type(String name) {
		if (name.endsWith(".png")) {
			return "image/png";
		} else if (name.endsWith(".mp4")) {
			return "video/mp4";
		} else if (name.endsWith(".m3u8")) {
			return "application/vnd.apple.mpegurl";
		} else if (name.endsWith(".ts")) {
			return "video/mp2t";
		} else if (name.endsWith(".html")) {
			return "text/html;charset=UTF-8";
		}
		return "application/octet-stream";
	}

	/** Reads a JSON file of the data directory. */
	static Object load(String name) {
		try {
			byte[] bytes = Files.readAllBytes(new File(DATA, name).toPath());
			return new JSONTokener(new String(bytes, StandardCharsets.UTF_8)).nextValue();
		} catch (Exception e) {
			throw new IllegalStateException("cannot read " + new File(DATA, name).getAbsolutePath(), e);
		}
	}

	static List<JSONObject> list(JSONArray array) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(array.optJSONObject(i));
		}
		return list;
	}

	/** One page of items: page number in the parameter pageName (from 1), size in "pageSize" (default 20). */
	static JSONArray page(List<JSONObject> items, Request q, String pageName) {
		int page = Math.max(1, q.num(pageName, 1));
		int size = Math.max(1, q.num("pageSize", 20));
		JSONArray array = new JSONArray();
		for (int i = (page - 1) * size; i < items.size() && i < page * size; i++) {
			array.put(items.get(i));
		}
		return array;
	}

	/** Percent-decodes UTF-8 ('+' is a space); characters that arrived raw are kept. */
	static String decode(String s) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '%' && i + 2 < s.length() && isHex(s.charAt(i + 1)) && isHex(s.charAt(i + 2))) {
				bytes.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
				i += 2;
			} else if (c == '+') {
				bytes.write(' ');
			} else if (c < 0x100) {
				bytes.write(c);
			} else {
				byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
				bytes.write(b, 0, b.length);
			}
		}
		return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
	}

	private static boolean isHex(char c) {
		return Character.digit(c, 16) >= 0;
	}

	/** One request: its path, query parameters (empty "&&" segments skipped), client address and how it reached us; a route reads the body. */
	public static class Request {
		final String method;
		final String path;
		final Map<String, String> params = new HashMap<String, String>();
		final Map<String, String> headers = new HashMap<String, String>();
		private final InputStream in;
		final String ip;
		final String host;
		final String server;

		Request(Socket connection) throws IOException {
			in = connection.getInputStream();
			String[] line = readLine(in).split(" ");
			method = line[0];
			String target = line.length > 1 ? line[1] : "/";
			if (target.startsWith("http://")) {
				target = target.substring(target.indexOf('/', 7) < 0 ? target.length() : target.indexOf('/', 7));
			}
			int mark = target.indexOf('?');
			path = mark < 0 ? target : target.substring(0, mark);
			if (mark >= 0) {
				for (String part : target.substring(mark + 1).split("&")) {
					int eq = part.indexOf('=');
					if (part.length() > 0) {
						params.put(decode(eq < 0 ? part : part.substring(0, eq)), eq < 0 ? "" : decode(part.substring(eq + 1)));
					}
				}
			}
			for (String header = readLine(in); header.length() > 0; header = readLine(in)) {
				int colon = header.indexOf(':');
				if (colon > 0) {
					headers.put(header.substring(0, colon).trim().toLowerCase(), header.substring(colon + 1).trim());
				}
			}
			ip = connection.getInetAddress().getHostAddress();
			host = headers.containsKey("host") ? headers.get("host") : "127.0.0.1:" + connection.getLocalPort();
			server = "http://" + host + "/";
		}

		/**
		 * Copies the body (chunked or Content-Length) to out as it arrives. A body cut short (the client went
		 * away, stopped sending for the socket timeout, or sent a bad chunk line) ends there: what came is kept.
		 */
		void body(OutputStream out) {
			try {
				if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
					for (int size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16); size > 0; size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) {
						copy(in, out, size);
						readLine(in);
					}
				} else if (headers.containsKey("content-length")) {
					copy(in, out, Integer.parseInt(headers.get("content-length")));
				}
			} catch (NumberFormatException e) {
				// no further chunk
			} catch (IOException e) {
				// cut short
			}
		}

		private static String readLine(InputStream in) throws IOException {
			StringBuilder line = new StringBuilder();
			for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
				if (c != '\r') {
					line.append((char) c);
				}
			}
			return line.toString();
		}

		private static void copy(InputStream in, OutputStream out, int count) throws IOException {
			byte[] buf = new byte[4096];
			for (int len; count > 0 && (len = in.read(buf, 0, Math.min(count, buf.length))) != -1; count -= len) {
				out.write(buf, 0, len);
			}
		}

		/** The parameter's value, "" when missing. */
		public String get(String name) {
			String value = params.get(name);
			return value == null ? "" : value.trim();
		}

		public int num(String name, int otherwise) {
			try {
				return Integer.parseInt(get(name));
			} catch (NumberFormatException e) {
				return otherwise;
			}
		}
	}
}
