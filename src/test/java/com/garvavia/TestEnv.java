package com.garvavia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.StrictMode;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.garvavia.app.Configs;
import com.garvavia.dao.ChannelManage;
import com.garvavia.dbuntls.DBHelper;
import com.garvavia.manager.TitleManager;
import com.garvavia.tongling.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.function.BooleanSupplier;

import stub.server.ContentServer;

/**
 * The one helper of all tests.
 * <ul>
 * <li>{@link #start()}: call first in every test (@Before), before anything touches Configs. Starts the
 * content-server stand-in once per Robolectric sandbox on 127.0.0.1 and points jwzt.server at it, gives
 * the test the device's mounted external storage (and Configs the test's own cache directory), and runs
 * AsyncTasks one after another, as Android does, on a thread that {@link #idle()} can wait for.</li>
 * <li>{@link #server()}: the stand-in, e.g. server().kept("comments") for what the app wrote.</li>
 * <li>{@link #idle()}: runs all started AsyncTasks and the main looper until both are quiet.</li>
 * <li>{@link #idleUntil(BooleanSupplier)}: idles until the condition holds (work on plain threads).</li>
 * <li>{@link #home()} and {@link #show(FragmentActivity, Fragment)}: host a tab fragment as the home screen does
 * (activity4fragment, its title through TitleManager, the fragment in R.id.main).</li>
 * </ul>
 */
public class TestEnv {
	private static final long TIMEOUT = 20000;
	private static ContentServer server;
	private static final Object lock = new Object();
	private static int pending;
	private static final ExecutorService background = Executors.newSingleThreadExecutor(new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "test-asynctask");
			thread.setDaemon(true);
			return thread;
		}
	});
	private static final Executor counting = new Executor() {
		public void execute(final Runnable task) {
			synchronized (lock) {
				pending++;
			}
			background.execute(new Runnable() {
				public void run() {
					try {
						task.run();
					} finally {
						synchronized (lock) {
							pending--;
							lock.notifyAll();
						}
					}
				}
			});
		}
	};

	public static void start() {
		try {
			if (server == null) {
				server = ContentServer.start(0);
			}
			server.reset();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		System.setProperty("jwzt.server", server.url());
		System.setProperty("jwzt.upload", "127.0.0.1:" + server.port());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// A new process would load Configs anew; Robolectric keeps its statics but gives each test new storage.
		Configs.getStorage = Environment.getExternalStorageDirectory() + "";
		Configs.getDir = Configs.getStorage + Configs.jsonpath;
		Configs.getimgDir = Configs.getStorage + Configs.imagepath;
		ShadowPausedAsyncTask.overrideExecutor(counting);
		// ChannelManage and DBHelper are static singletons that outlive a test: start each test, as a fresh install, without stored channels.
		ChannelManage.getManage(DBHelper.getInstance(RuntimeEnvironment.getApplication())).deleteAllChannel();
	}

	/**
	 * Starts a screen that sets a StrictMode penaltyDeath VM policy (the upload queue, a VOD column), which would end the
	 * test JVM at the next leaked SQLite object that is finalized: what earlier screens left is finalized first, and the
	 * policy is lifted as soon as the screen is up.
	 */
	public static <T extends Activity> ActivityController<T> startStrict(Class<T> screen, Intent intent) {
		System.gc();
		System.runFinalization();
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
		return controller;
	}

	public static FragmentActivity home() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		activity.setContentView(R.layout.activity4fragment);
		TitleManager.getInstance().init(activity);
		return activity;
	}

	public static void show(FragmentActivity activity, Fragment fragment) {
		activity.getSupportFragmentManager().beginTransaction().add(R.id.main, fragment).commit();
		idle();
	}

	public static ContentServer server() {
		return server;
	}

	public static void idle() {
		idleUntil(null);
	}

	public static void idleUntil(BooleanSupplier condition) {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		long end = System.currentTimeMillis() + TIMEOUT;
		while (true) {
			looper.idle();
			synchronized (lock) {
				while (pending > 0 && System.currentTimeMillis() < end) {
					try {
						lock.wait(50);
					} catch (InterruptedException e) {
						throw new IllegalStateException(e);
					}
				}
			}
			looper.idle();
			boolean quiet;
			synchronized (lock) {
				quiet = pending == 0 && looper.isIdle();
			}
			if (quiet && (condition == null || condition.getAsBoolean())) {
				return;
			}
			if (System.currentTimeMillis() >= end) {
				throw new AssertionError("still busy after " + TIMEOUT + " ms");
			}
			if (condition != null) {
				try {
					Thread.sleep(20);
				} catch (InterruptedException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
