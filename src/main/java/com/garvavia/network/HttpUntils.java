/*
 * Buffers a whole stream into a byte array through 1024-byte reads, closing the stream even when a
 * read throws.
 */
package com.garvavia.network;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class HttpUntils {
	/**
	 * 读取输入流的全部内容, 读完后关闭该流
	 */
	public static byte[] readStream(InputStream inputStream) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len;
		try {
			while ((len = inputStream.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} finally {
			inputStream.close();
		}
		return out.toByteArray();
	}
}
