/*
 * Records a landscape MP4 video with sound from the camera and hands the result back to
 * EditActivity. The surface callback opens a camera preview and picks videoWidth and videoHeight
 * from the supported preview sizes. The first tap releases the preview camera and lets a
 * MediaRecorder take the camera. The next tap stops the recorder, appends the file path to the
 * RSSBean's list and starts EditActivity with that bean. The callbacks and the click handler share
 * isRecording, isPreview, camera and mediaRecorder, and a Handler-driven Runnable counts elapsed
 * time while timerRunning is set.
 */
package com.garvavia.tongling;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.Toast;

import com.garvavia.bean.RSSBean;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

public class CameraTranscribeTest extends Activity implements View.OnClickListener {

	/**
	 * Holds an open camera only between Camera.open and release, and is null while the recorder
	 * owns the camera.
	 */
	private Camera camera;
	private SurfaceHolder surfaceHolder;
	/**
	 * Output file of the current recording, created in dir with a 32-character random name and an
	 * .mp4 suffix; its path is what gets added to the bean's list.
	 */
	private File mRecAudioFile;
	private SurfaceView mSurfaceview;
	/**
	 * Guards the stopPreview calls in surfaceDestroyed and onClick so they only run while a
	 * preview is active.
	 */
	private boolean isPreview;
	private MediaRecorder mediaRecorder;
	private File dir;
	/**
	 * Read from the launching intent's extras under key "bean" and passed on by each path that
	 * starts EditActivity.
	 */
	private RSSBean bean;
	private ImageButton startBut;

	private int videocode;
	/**
	 * Recording resolution chosen in surfaceCreated; it stays 0 when no supported preview size has
	 * one of the widths looked for.
	 */
	private int videoWidth;
	private int videoHeight;
	private int sdkVersion;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		setContentView(R.layout.trans);
		// Build.VERSION.SDK is the API level as a string, parsed here into an int.
		sdkVersion = new Integer(Build.VERSION.SDK);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			bean = (RSSBean) bundle.get("bean");
		}
		init();
	}

	public void init() {
		startBut = (ImageButton) findViewById(R.id.start);
		startBut.setOnClickListener(this);
		mSurfaceview = (SurfaceView) findViewById(R.id.surface);

		// newFilePath already creates the parent folder, so a single-level mkdir is enough for the
		// Video folder.
		String path = newFilePath() + "/Video/";
		dir = new File(path);
		if (!dir.exists()) {
			dir.mkdir();
		}

		surfaceHolder = mSurfaceview.getHolder();
		surfaceHolder.addCallback(new SurfaceHolder.Callback() {

			// Releases the camera and drops the view, holder and recorder references when the
			// surface goes away.
			public void surfaceDestroyed(SurfaceHolder holder) {
				if (camera != null) {
					if (isPreview) {
						camera.stopPreview();
						isPreview = false;
					}
					camera.release();
					camera = null;
				}
				mSurfaceview = null;
				surfaceHolder = null;
				mediaRecorder = null;
			}

			public void surfaceCreated(SurfaceHolder holder) {
				try {
					camera = Camera.open();
					Camera.Parameters parameters = camera.getParameters();
					parameters.setPreviewFrameRate(15);
					parameters.setPictureFormat(PixelFormat.JPEG);
					parameters.set("jpeg-quality", 100);
					camera.setParameters(parameters);
					camera.setPreviewDisplay(holder);
					camera.startPreview();
					isPreview = true;
					// Parameters are read back after being applied to get the list of supported
					// preview sizes.
					Camera.Parameters parameters2 = camera.getParameters();
					List<Size> siza = parameters2.getSupportedPreviewSizes();
					// 录制画质
					String voidSize = "";
					System.out.println(voidSize);
					if (voidSize != null && !"".equals(voidSize)) {
						if ("标清".equals(voidSize)) {
							// Each match overwrites the previous one, so the last listed size with
							// width 320, 352 or 640 wins.
							for (Size s : siza) {
								if (s.width == 320) {
									videoWidth = s.width;
									videoHeight = s.height;
								} else if (s.width == 352) {
									videoWidth = s.width;
									videoHeight = s.height;
								} else if (s.width == 640) {
									videoWidth = s.width;
									videoHeight = s.height;
								}
							}
						} else if ("高清".equals(voidSize)) {
							System.out.println("ceshi dsfa");
							for (Size s : siza) {
								if (s.width == 640) {
									System.out.println("ceshi dsfa");
									System.out.println(s.width);
									videoWidth = s.width;
									videoHeight = s.height;
								} else if (s.width == 720) {
									videoWidth = s.width;
									videoHeight = s.height;
								}
							}
						}
					} else {
						// Keeps the last size in list order whose width is 640 or 720; e.g. the
						// sizes 1280x720, 720x480, 640x480 end with 640x480 because it comes last.
						for (Size s : siza) {
							if (s.width == 640) {
								System.out.println("ceshi dsfa");
								System.out.println(s.width);
								videoWidth = s.width;
								videoHeight = s.height;
							} else if (s.width == 720) {
								videoWidth = s.width;
								videoHeight = s.height;
							}
						}
					}

				} catch (Exception e) {
					// Any failure opening or configuring the camera returns to EditActivity with
					// the bean instead of staying on a screen without a preview.
					e.printStackTrace();
					Toast.makeText(CameraTranscribeTest.this, "相机被占用,打开相机失败",
							Toast.LENGTH_LONG).show();
					Bundle bund = new Bundle();
					Intent intent = new Intent(getApplicationContext(),
							EditActivity.class);
					bund.putSerializable("bean", bean);
					intent.putExtras(bund);
					startActivity(intent);
					finish();
				}
				// Runs after success and failure alike, so onClick records onto the surface that
				// was just created.
				surfaceHolder = holder;
			}

			public void surfaceChanged(SurfaceHolder holder, int format,
					int width, int height) {
				surfaceHolder = holder;
			}
		});
		// Older platform versions need the push-buffer type for a camera preview surface; newer
		// ones ignore it.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	/**
	 * Controls the elapsed-time task: it is set just before recording starts and cleared to stop
	 * the count.
	 */
	private boolean timerRunning;

	@SuppressLint("NewApi")
	public void onClick(View v) {
		// isRecording true means idle and ready to start; false means a recording is running and
		// this tap stops it.
		if (isRecording) {
			startBut.setBackgroundDrawable(null);
			startBut.setBackgroundResource(R.drawable.recorder_button_stop);

			// The preview camera must be released first, because the recorder opens the camera
			// itself for VideoSource.CAMERA.
			if (isPreview) {
				camera.stopPreview();
				camera.release();
				camera = null;
				isPreview = false;
			}
			second = 0;
			minute = 0;
			hour = 0;
			timerRunning = true;
			// MediaRecorder requires the sources before setOutputFormat, and the encoders and size
			// after it, so this order must be kept.
			mediaRecorder = new MediaRecorder();
			mediaRecorder.reset();
			mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
			mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
			mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mediaRecorder
					.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
			mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			mediaRecorder.setVideoSize(videoWidth, videoHeight);

			try {
				// On IOException no output file is set, and prepare below fails.
				mRecAudioFile = File.createTempFile(getUUID(), ".mp4", dir);
				mediaRecorder.setOutputFile(mRecAudioFile.getAbsolutePath());
			} catch (IOException e) {
				e.printStackTrace();
			}

			try {
				mediaRecorder.prepare();
				// Timer starts before start(); if start() fails the catch clears timerRunning.
				handler.postDelayed(task, 1000);
				mediaRecorder.start();
				Toast.makeText(this, "开始录制", Toast.LENGTH_SHORT).show();
			} catch (final Exception e) {
				// Nothing is recording: the recorder is released and the next tap starts again.
				timerRunning = false;
				mediaRecorder.release();
				mediaRecorder = null;
				// Confirm finishes the activity; cancel only closes the dialog and leaves
				// isRecording true, so the next tap tries again.
				new AlertDialog.Builder(CameraTranscribeTest.this)
						.setTitle("提示信息")
						.setMessage("录制失败，不支持该分辨率，请在爆料设置中设置或者使用系统拍摄！")
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int which) {
										CameraTranscribeTest.this.finish();
									}
								})
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int which) {

									}
								}).show();
				return;
			}
			// Flips only when recording started (a failure returns above), so the next tap stops.
			isRecording = isRecording ? false : true;
		} else {
			// The recorder must stop before the file is complete. Its path is then added to the
			// bean, the media scanner is told about the file, and EditActivity receives the
			// updated bean.
			try {
				timerRunning = false;
				mediaRecorder.stop();
				mediaRecorder.release();
				mediaRecorder = null;
				Toast.makeText(getApplicationContext(), "录制结束",
						Toast.LENGTH_SHORT).show();
				finish();

				// 更新多媒体数据库
				bean.getList().add(mRecAudioFile.getAbsolutePath());

				Uri videoUri = Uri.fromFile(new File(mRecAudioFile
						.getAbsolutePath()));
				Intent scanIntent = new Intent(
						"android.intent.action.MEDIA_SCANNER_SCAN_FILE",
						videoUri);
				sendBroadcast(scanIntent);
				Bundle bundle = new Bundle();
				Intent intent = new Intent(getApplicationContext(),
						EditActivity.class);
				bundle.putSerializable("bean", bean);
				intent.putExtras(bundle);
				startActivity(intent);
				finish();
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(this, "出错啦", Toast.LENGTH_LONG).show();
			}
			// Flips even when stopping threw, so the next tap tries to start again.
			isRecording = isRecording ? false : true;
			try {
				// Reopens a preview camera at 5 fps with JPEG quality 85; any failure is only
				// printed.
				camera = Camera.open();
				Camera.Parameters parameters = camera.getParameters();
				parameters.setPreviewFrameRate(5);
				parameters.setPictureFormat(PixelFormat.JPEG);
				parameters.set("jpeg-quality", 85);
				camera.setParameters(parameters);
				camera.setPreviewDisplay(surfaceHolder);
				camera.startPreview();
				isPreview = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Back ends any recording and returns to EditActivity with the bean; the file path is not
	 * added to the bean's list on this path.
	 */
	public void onBackPressed() {
		if (mediaRecorder != null) {
			try {
				mediaRecorder.stop();
			} catch (RuntimeException e) {
				// a recorder that is not recording (its stop failed) has nothing to finish
			}
			mediaRecorder.release();
			mediaRecorder = null;
		}
		Bundle bund = new Bundle();
		Intent intent = new Intent(getApplicationContext(), EditActivity.class);
		bund.putSerializable("bean", bean);
		intent.putExtras(bund);
		startActivity(intent);
		finish();
	}

	/**
	 * Starts true, so the first tap starts a recording.
	 */
	private boolean isRecording = true;

	/**
	 * The recorder is released first, and releaseMediaRecorder relocks a held camera before
	 * releaseCamera frees it.
	 */
	protected void onPause() {
		super.onPause();
		releaseMediaRecorder();
		releaseCamera();
	}

	private void releaseMediaRecorder() {
		if (mediaRecorder != null) {
			mediaRecorder.reset(); // 清除recorder配置
			mediaRecorder.release(); // 释放recorder对象
			mediaRecorder = null;
			if (camera != null) {
				camera.lock(); // 锁定camera
			}
		}
	}

	private void releaseCamera() {
		if (camera != null) {
			camera.release(); // 释放照相机
			camera = null;
		}
	}

	/**
	 * Removes the four hyphens of a canonical 36-character UUID to give 32 hex characters; e.g.
	 * 123e4567-e89b-12d3-a456-426614174000 becomes 123e4567e89b12d3a456426614174000.
	 */
	public static String getUUID() {
		String uuid = UUID.randomUUID().toString();
		return uuid.substring(0, 8) + uuid.substring(9, 13)
				+ uuid.substring(14, 18) + uuid.substring(19, 23)
				+ uuid.substring(24);
	}

	/**
	 * Builds the AnQing folder on external storage, creating missing folders, and returns the path
	 * without a trailing slash because File normalizes it.
	 */
	public String newFilePath() {
		String path = Environment.getExternalStorageDirectory() + "/AnQing/";
		File filePath = new File(path);
		if (!filePath.exists()) {
			filePath.mkdirs();
		}
		return filePath.getPath();
	}

	/**
	 * Elapsed recording time; it is reset to zero on each start and advanced by task.
	 */
	private int hour = 0;
	private int minute = 0;
	private int second = 0;

	/**
	 * Zero-pads one-character values: 5 gives "05" and 12 stays "12", while -5 is already two
	 * characters and stays "-5".
	 */
	public String format(int value) {
		String s = value + "";
		if (s.length() == 1) {
			s = "0" + s;
		}
		return s;
	}

	private Handler handler = new Handler();
	/**
	 * Ticks once a second while timerRunning is true and rolls seconds into minutes and minutes into
	 * hours, e.g. second 59 -> minute+1, second 0.
	 */
	private Runnable task = new Runnable() {
		public void run() {
			if (!timerRunning) {
				return;
			}
			// Reposts before counting, so the chain ends at the first run after timerRunning is
			// cleared.
			handler.postDelayed(this, 1000);
			second = second + 1;
			if (second >= 60) {
				minute = minute + 1;
				second = second % 60;
			}
			if (minute >= 60) {
				hour = hour + 1;
				minute = minute % 60;
			}
		}
	};

}
