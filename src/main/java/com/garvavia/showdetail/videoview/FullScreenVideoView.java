/*
 * A VideoView that fills the size its parent offers and drives an external set of playback
 * controls. intitSettingVideo should run before playVideo: it stores the controls and installs
 * listeners for preparation, completion, seeking and taps that toggle the bars. Once prepared, the
 * video starts itself, and each start posts progressRunnable on the main looper, which refreshes
 * the time and progress once a second while playing.
 */
package com.garvavia.showdetail.videoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.garvavia.tongling.R;

/**
 * 铺满父布局的 VideoView，带新闻视频页的播放控制：加载提示、进度条、时间、播放按钮、点击显示/隐藏上下栏。
 */
public class FullScreenVideoView extends VideoView {

	private LinearLayout proline;
	private SeekBar seekBar;
	private TextView durationTime;
	private TextView playTime;
	private ImageView playBtn;
	private View topView;
	private View bottomView;
	private Handler handler = new Handler(Looper.getMainLooper());

	public FullScreenVideoView(Context context) {
		super(context);
	}

	public FullScreenVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A default size of 0 means the view takes whatever size the parent offers, ignoring the
		// video's aspect ratio, and measures 0 when the parent leaves a dimension unspecified.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
				getDefaultSize(0, heightMeasureSpec));
	}

	/**
	 * 设置播放控制用的控件
	 */
	public void intitSettingVideo(LinearLayout proline, FullScreenVideoView video,
			Context context, SeekBar seekBar, TextView durationTime,
			ImageView playBtn, TextView playTime, View topView, View bottomView) {
		this.proline = proline;
		this.seekBar = seekBar;
		this.durationTime = durationTime;
		this.playBtn = playBtn;
		this.playTime = playTime;
		this.topView = topView;
		this.bottomView = bottomView;

		// The listeners go on the video argument, while their bodies update this view's own stored
		// controls.
		video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				FullScreenVideoView.this.proline.setVisibility(View.GONE);
				FullScreenVideoView.this.durationTime.setText(formatTime(getDuration()));
				// This calls the start override below, so the progress loop begins here.
				start();
				FullScreenVideoView.this.playBtn.setImageResource(R.drawable.video_btn_on02);
			}
		});
		video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Resets the controls to the beginning: play icon, 00:00 and an empty bar.
				handler.removeCallbacks(progressRunnable);
				FullScreenVideoView.this.playBtn.setImageResource(R.drawable.video_btn_on01);
				FullScreenVideoView.this.playTime.setText("00:00");
				FullScreenVideoView.this.seekBar.setProgress(0);
			}
		});
		// Progress is a percentage; dragging to 25 on a 200,000 ms video seeks to 50,000 ms.
		seekBar.setMax(100);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
				// fromUser filters out the updates made by progressRunnable, which would otherwise
				// seek to where playback already is.
				if (fromUser && getDuration() > 0) {
					seekTo(progress * getDuration() / 100);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar bar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar bar) {
			}
		});
		video.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					int show = FullScreenVideoView.this.topView.getVisibility() == View.VISIBLE ? View.GONE
							: View.VISIBLE;
					FullScreenVideoView.this.topView.setVisibility(show);
					FullScreenVideoView.this.bottomView.setVisibility(show);
				}
				// Returning true consumes every touch, so the bars toggle once per finger lift.
				return true;
			}
		});
	}

	/** 播放一个地址：显示加载提示，准备好后自动开始 */
	public void playVideo(String url) {
		// proline is null until intitSettingVideo runs, so playVideo also works on a view without
		// controls.
		if (proline != null) {
			proline.setVisibility(View.VISIBLE);
		}
		setVideoPath(url);
		requestFocus();
	}

	private Runnable progressRunnable = new Runnable() {
		@Override
		public void run() {
			int duration = getDuration();
			int position = getCurrentPosition();
			playTime.setText(formatTime(position));
			if (duration > 0) {
				// 30,000 ms into a 120,000 ms video gives 25.
				seekBar.setProgress(position * 100 / duration);
			}
			seekBar.setSecondaryProgress(getBufferPercentage());
			if (isPlaying()) {
				// Reposts only while playing, so a pause ends the loop until start is called
				// again.
				handler.postDelayed(this, 1000);
			}
		}
	};

	@Override
	public void start() {
		super.start();
		// seekBar is null until intitSettingVideo runs; removing the pending post first keeps a
		// single loop when start is called repeatedly.
		if (seekBar != null) {
			handler.removeCallbacks(progressRunnable);
			handler.post(progressRunnable);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Cancels the pending post so it does not run after the view leaves the window.
		handler.removeCallbacks(progressRunnable);
		super.onDetachedFromWindow();
	}

	private static String formatTime(long ms) {
		// An hours field appears from one hour on: 3,725,000 ms gives 01:02:05, while 65,000 ms
		// gives 01:05.
		long s = ms / 1000;
		if (s >= 3600) {
			return String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
		}
		return String.format("%02d:%02d", s / 60, s % 60);
	}
}
