/*
 * Part of the content-server stand-in (see ContentServer): the newsroom upload server (MobileServlet on the
 * upload host, shared/notes/server-api.md §21). UpLoadRequest answers the byte offset already held for a
 * FileID (0 for a new one), UpLoadFile appends the POSTed bytes to that file as they arrive (a body cut short
 * keeps what came), UpLoadOver answers "1" when the file is a whole zip, else "0". Files live in a temporary
 * directory; hold(true) makes UpLoadFile wait before reading its body until hold(false).
 */
package stub.server;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.zip.ZipInputStream;

class UploadService {
	private final File dir;
	private boolean held;

	UploadService() throws IOException {
		dir = Files.createTempDirectory("uploads").toFile();
		dir.deleteOnExit();
	}

	Object answer(ContentServer.Request q) throws IOException, InterruptedException {
		String f = q.get("function");
		File file = file(q.get("FileID"));
		if (f.equals("UpLoadRequest")) {
			return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><UpLoadRequest><Success>1</Success><FileID>" + file.getName()
					+ "</FileID><Breakpoints>" + file.length() + "</Breakpoints><message>true</message></UpLoadRequest>";
		} else if (f.equals("UpLoadFile")) {
			synchronized (this) {
				while (held) {
					wait();
				}
			}
			OutputStream out = new FileOutputStream(file, true);
			try {
				q.body(out);
			} finally {
				out.close();
			}
			return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><UpLoadFile><Success>1</Success><message>true</message></UpLoadFile>";
		} else if (f.equals("UpLoadOver")) {
			return whole(file) ? "1" : "0";
		}
		return "0";
	}

	/** The file kept for a FileID (it may not exist yet). */
	File file(String fileId) {
		return new File(dir, new File(fileId).getName());
	}

	synchronized void hold(boolean hold) {
		held = hold;
		notifyAll();
	}

	/** A whole zip: its end record last, and every entry it counts there readable from the first byte with its CRC. */
	private static boolean whole(File file) throws IOException {
		if (!file.isFile()) {
			return false;
		}
		byte[] bytes = Files.readAllBytes(file.toPath());
		int end = bytes.length - 22;
		if (end < 0 || bytes[end] != 'P' || bytes[end + 1] != 'K' || bytes[end + 2] != 5 || bytes[end + 3] != 6) {
			return false;
		}
		int count = (bytes[end + 10] & 0xff) | (bytes[end + 11] & 0xff) << 8;
		ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes));
		byte[] buf = new byte[4096];
		int entries = 0;
		try {
			for (; zip.getNextEntry() != null; entries++) {
				while (zip.read(buf) != -1) {
				}
			}
		} catch (IOException e) {
			return false;
		}
		return entries > 0 && entries == count;
	}
}
