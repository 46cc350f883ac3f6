/*
 * Loads images into ImageViews from three tiers: a process-wide LRU memory cache, files named by
 * the URL's hashCode under Configs.getimgDir, and an HTTP download on a shared five-thread pool.
 * DisplayImage records the URL each view should show, sets a cached bitmap or a grey placeholder,
 * and queues a PhotosLoader. The loader checks that record before fetching, and again on the main
 * thread before setting the bitmap, so a recycled list row does not show an image for an earlier
 * URL. getBitmap writes each download to a per-thread temp file and then renames it into place.
 */
package com.garvavia.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.garvavia.app.Configs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步加载网络图片到 ImageView：先查内存缓存，再查 Configs.getimgDir 下的文件缓存，都没有时在后台线程下载。
 */
public class ImageLoader {

	/** 内存缓存，各个加载器共用 */
	private static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		// Sizes are counted in bytes, so the limit of one eighth of the maximum heap is in bytes
		// as well. For a 64 MB heap that is 8 MB, or about eight 1024 by 256 ARGB images.
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};
	/**
	 * The pool is static, so at most five fetches run at once across all loaders, and further
	 * tasks wait in its queue.
	 */
	private static final ExecutorService executorService = Executors
			.newFixedThreadPool(5);
	/**
	 * An opaque light grey colour, shown while an image is pending or when no image is available.
	 */
	private static final int PLACEHOLDER = 0xffdddddd;

	private File cacheDir;
	/** 每个 ImageView 最后要显示的地址，列表项复用时丢弃过时的结果 */
	private Map<ImageView, String> imageViews = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());

	public ImageLoader(Context context) {
		// The context is not used; every loader points at the same file cache directory.
		cacheDir = new File(Configs.getimgDir);
	}

	public void DisplayImage(String url, ImageView imageView) {
		// A null url is recorded as an empty string, so the view stays claimed and any older
		// pending load for it is discarded.
		imageViews.put(imageView, url == null ? "" : url);
		Bitmap bitmap = url == null ? null : memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		// The placeholder replaces whatever a recycled view was showing before.
		imageView.setImageDrawable(new ColorDrawable(PLACEHOLDER));
		// A null or empty url stops at the placeholder, and no task is queued.
		if (url != null && url.length() > 0) {
			executorService.submit(new PhotosLoader(url, imageView));
		}
	}

	/** 取图片（阻塞）：文件缓存中没有时下载；失败返回 null */
	public Bitmap getBitmap(String url) {
		// The file name is String.valueOf(url.hashCode()), which may start with a minus sign. A
		// cached file that fails to decode falls through to a fresh download that replaces it.
		File f = new File(cacheDir, String.valueOf(url.hashCode()));
		if (f.exists()) {
			Bitmap b = BitmapFactory.decodeFile(f.getPath());
			if (b != null) {
				return b;
			}
		}
		// The thread id suffix gives each worker its own temp file, so two threads fetching the
		// same url never write into one file.
		File tmp = new File(cacheDir, f.getName() + "." + Thread.currentThread().getId());
		try {
			cacheDir.mkdirs();
			HttpURLConnection conn = (HttpURLConnection) new URL(url)
					.openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setInstanceFollowRedirects(true);
			InputStream is = conn.getInputStream();
			OutputStream os = new FileOutputStream(tmp);
			byte[] buf = new byte[4096];
			int n;
			while ((n = is.read(buf)) != -1) {
				os.write(buf, 0, n);
			}
			os.close();
			is.close();
			conn.disconnect();
			// Readers see either no cache file or a complete one, because partial data exists only
			// under the temp name.
			tmp.renameTo(f);
			return BitmapFactory.decodeFile(f.getPath());
		} catch (IOException e) {
			// MalformedURLException is also an IOException, so a bad address takes this path too:
			// the partial temp file is removed and null is returned.
			tmp.delete();
			return null;
		}
	}

	/** 清空内存缓存和文件缓存 */
	public void clearCache() {
		// Clears the memory cache shared by all loaders, then deletes files in the cache directory
		// without descending into subfolders.
		memoryCache.evictAll();
		File[] files = cacheDir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			f.delete();
		}
	}

	private boolean imageViewReused(String url, ImageView imageView) {
		String tag = imageViews.get(imageView);
		// A view with no entry, or whose latest url differs from this one, counts as reused, and
		// the stale work is dropped.
		return tag == null || !tag.equals(url);
	}

	private class PhotosLoader implements Runnable {
		private String url;
		private ImageView imageView;

		PhotosLoader(String url, ImageView imageView) {
			this.url = url;
			this.imageView = imageView;
		}

		@Override
		public void run() {
			// Checked before the blocking fetch, so a view that was already reassigned skips the
			// network entirely.
			if (imageViewReused(url, imageView)) {
				return;
			}
			final Bitmap bmp = getBitmap(url);
			if (bmp == null) {
				return;
			}
			// The bitmap is cached even if the view was reused in the meantime, so the next
			// request for this url is served from memory.
			memoryCache.put(url, bmp);
			// An ImageView may only be changed on the main thread, hence the post. The reuse check
			// repeats there because the row may have been rebound during the download.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					if (!imageViewReused(url, imageView)) {
						imageView.setImageBitmap(bmp);
					}
				}
			});
		}
	}
}
