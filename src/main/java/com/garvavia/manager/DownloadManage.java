/*
 * Runs video downloads on a pool of three threads, keeping one VedioDownloadInfo per id and at
 * most one registered DownloadTask per id. download queues items and pause marks them paused, both
 * under the manager's lock. A task keeps reading only while it is still the registered task for
 * its id and the state is 2, so pausing just removes it from tasks and the read loop ends. Each
 * state change is written through DownDao and sent to a copy of the observer list without the lock
 * held, while progress goes only to observers.
 */
package com.garvavia.manager;

import com.garvavia.app.JNApplication;
import com.garvavia.bean.VedioDownloadInfo;
import com.garvavia.dao.DownDao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 离线视频下载管理: 后台下载 url 到 savepath, 暂停, 继续(从已下载处续传), 通知观察者.
 * downState: 0 未下载, 1 等待, 2 下载中, 3 暂停, 4 出错, 5 完成 (存入 DownDao)
 */
public class DownloadManage {
	private static DownloadManage instance = new DownloadManage();

	/**
	 * Once an id is in this map, later download calls reuse the stored object and ignore the
	 * passed item.
	 */
	private Map<Integer, VedioDownloadInfo> infos = new HashMap<Integer, VedioDownloadInfo>();
	/**
	 * The task allowed to run for each id; replacing or removing an entry is how an older task is
	 * told to stop or skip.
	 */
	private Map<Integer, DownloadTask> tasks = new HashMap<Integer, DownloadTask>();
	private List<DownloadObser> obsers = new ArrayList<DownloadObser>();
	/**
	 * At most three tasks run at once; the others wait in the pool with state 1.
	 */
	private ExecutorService pool = Executors.newFixedThreadPool(3);

	public interface DownloadObser {
		void onDownloadStateChanged(VedioDownloadInfo info);

		void onDownloadProgressChanged(VedioDownloadInfo info);
	}

	public static DownloadManage getInstance() {
		return instance;
	}

	private DownloadManage() {
	}

	public synchronized VedioDownloadInfo getDownloadInfo(int id) {
		return infos.get(id);
	}

	public synchronized void registDownloadObser(DownloadObser obser) {
		if (!obsers.contains(obser)) {
			obsers.add(obser);
		}
	}

	public synchronized void unregistDownloadObser(DownloadObser obser) {
		obsers.remove(obser);
	}

	/**
	 * 未下载、暂停或出错的视频排队下载
	 */
	public void download(List<VedioDownloadInfo> list) {
		for (VedioDownloadInfo item : list) {
			VedioDownloadInfo info;
			synchronized (this) {
				info = infos.get(item.getId());
				if (info == null) {
					info = item;
					infos.put(info.getId(), info);
				}
				int state = info.getDownState();
				// Waiting, downloading and finished items are skipped, so calling download twice
				// never queues a second task; states 0, 3 and 4 are queued.
				if (state == 1 || state == 2 || state == 5) {
					continue;
				}
				info.setDownState(1);
				DownloadTask task = new DownloadTask(info);
				// Putting the new task here supersedes any older task for the id, which then fails
				// its next isRunning check.
				tasks.put(info.getId(), task);
				pool.execute(task);
			}
			// Called after leaving the synchronized block, so the database write and observers run
			// without the manager's lock.
			changeState(info);
		}
	}

	/**
	 * 等待或下载中的视频暂停
	 */
	public void pause(List<VedioDownloadInfo> list) {
		for (VedioDownloadInfo item : list) {
			VedioDownloadInfo info;
			synchronized (this) {
				info = infos.get(item.getId());
				// Only items in state 1 or 2 are paused; unknown ids and other states are skipped.
				if (info == null
						|| (info.getDownState() != 1 && info.getDownState() != 2)) {
					continue;
				}
				info.setDownState(3);
				// Without its entry, a waiting task returns when it starts and a running task
				// leaves its read loop.
				tasks.remove(info.getId());
			}
			changeState(info);
		}
	}

	/**
	 * Both checks are needed: after a pause and a new download the state is 1 and then 2 again
	 * under a new task, so only the identity check stops the old task.
	 */
	private synchronized boolean isRunning(DownloadTask task) {
		return tasks.get(task.info.getId()) == task
				&& task.info.getDownState() == 2;
	}

	/** 存下状态并通知观察者 */
	private void changeState(VedioDownloadInfo info) {
		// A DownDao is opened and closed on every change, on whichever thread calls this, pool
		// threads included.
		DownDao dao = new DownDao(JNApplication.getContext());
		dao.updateInfos(info);
		dao.closeDb();
		for (DownloadObser obser : getObsers()) {
			obser.onDownloadStateChanged(info);
		}
	}

	/**
	 * The copy is taken under the lock, so observers can register or unregister while others are
	 * being notified.
	 */
	private synchronized List<DownloadObser> getObsers() {
		return new ArrayList<DownloadObser>(obsers);
	}

	private class DownloadTask implements Runnable {
		private VedioDownloadInfo info;

		DownloadTask(VedioDownloadInfo info) {
			this.info = info;
		}

		@Override
		public void run() {
			synchronized (DownloadManage.this) {
				// Returns without saving or notifying if the item was paused or queued again
				// before a pool thread picked this task up.
				if (tasks.get(info.getId()) != this || info.getDownState() != 1) {
					return;
				}
				info.setDownState(2);
			}
			changeState(info);
			try {
				File file = new File(info.getSavepath());
				file.getParentFile().mkdirs();
				// The length already on disk is the resume offset; 1,048,576 bytes on disk sends
				// Range: bytes=1048576-.
				long start = file.exists() ? file.length() : 0;
				HttpURLConnection conn = (HttpURLConnection) new URL(
						info.getUrl()).openConnection();
				conn.setConnectTimeout(10000);
				conn.setReadTimeout(10000);
				if (start > 0) {
					conn.setRequestProperty("Range", "bytes=" + start + "-");
				}
				int code = conn.getResponseCode();
				if (code != 200 && code != 206) {
					throw new Exception("HTTP " + code);
				}
				// 服务器不支持续传时从头下载
				if (code == 200) {
					start = 0;
				}
				// With a 206 reply the content length covers only the rest, so 1,048,576 already
				// stored plus 3,000,000 remaining gives a total of 4,048,576.
				info.setVediolength(start + conn.getContentLength());
				info.setCurrentposition(start);
				InputStream in = conn.getInputStream();
				// Appends only when resuming; after a 200 reply start is 0, so the file is written
				// again from its first byte.
				FileOutputStream out = new FileOutputStream(file, start > 0);
				byte[] buffer = new byte[4096];
				int len;
				// isRunning is checked before each read, so after a pause the loop ends once the
				// read in progress returns.
				while (isRunning(this) && (len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
					info.setCurrentposition(info.getCurrentposition() + len);
					// Progress is sent on the pool thread, so observers that touch views must
					// switch to the main thread.
					for (DownloadObser obser : getObsers()) {
						obser.onDownloadProgressChanged(info);
					}
				}
				out.close();
				in.close();
				// 暂停时只存下进度
				synchronized (DownloadManage.this) {
					// Still running here means the stream ended, so the item is finished; a paused
					// task leaves the state 3 that pause set.
					if (isRunning(this)) {
						info.setDownState(5);
						tasks.remove(info.getId());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				synchronized (DownloadManage.this) {
					// A superseded or paused task reports nothing; otherwise state 4 is saved, and
					// download accepts the item again later.
					if (tasks.get(info.getId()) != this) {
						return;
					}
					info.setDownState(4);
					tasks.remove(info.getId());
				}
			}
			// Also reached after a pause, saving state 3 together with the position reached.
			changeState(info);
		}
	}
}
