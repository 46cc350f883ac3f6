package io.vov.vitamio.widget;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * 电台的音频播放器：播放一个地址，暂停/继续，停止；播放时更新进度条和时间。
 */
public class Player implements MediaPlayer.OnPreparedListener,
		MediaPlayer.OnBufferingUpdateListener {

	public MediaPlayer mediaPlayer;
	private SeekBar seekBar;
	private TextView timeView;
	private boolean prepared;
	private Handler handler = new Handler(Looper.getMainLooper());

	public Player() {
	}

	public Player(SeekBar seekBar) {
		this.seekBar = seekBar;
		mediaPlayer = createPlayer();
	}

	private MediaPlayer createPlayer() {
		MediaPlayer mp = new MediaPlayer();
		mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mp.setOnPreparedListener(this);
		mp.setOnBufferingUpdateListener(this);
		return mp;
	}

	/** 打开一个地址，准备好后开始播放 */
	public void playUrl(String url) {
		if (mediaPlayer == null) {
			mediaPlayer = createPlayer();
		}
		try {
			prepared = false;
			mediaPlayer.reset();
			mediaPlayer.setDataSource(url);
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		prepared = true;
		mp.start();
		handler.removeCallbacks(updateRunnable);
		handler.post(updateRunnable);
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		if (seekBar != null) {
			seekBar.setSecondaryProgress(percent * seekBar.getMax() / 100);
		}
	}

	/** 暂停和继续：正在播放时暂停，否则继续播放 */
	public void pause() {
		if (mediaPlayer == null || !prepared) {
			return;
		}
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		} else {
			mediaPlayer.start();
			handler.removeCallbacks(updateRunnable);
			handler.post(updateRunnable);
		}
	}

	/** 停止并释放；之后可再次 playUrl */
	public void stop() {
		handler.removeCallbacks(updateRunnable);
		if (mediaPlayer != null) {
			if (prepared) {
				mediaPlayer.stop();
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}
		prepared = false;
	}

	/** 播放时在这个控件上显示已播放的时间 */
	public void getTime(TextView timeView) {
		this.timeView = timeView;
	}

	/** 总时长（毫秒），未准备好时为 0 */
	public int getTime1() {
		if (mediaPlayer == null || !prepared) {
			return 0;
		}
		return mediaPlayer.getDuration();
	}

	private Runnable updateRunnable = new Runnable() {
		@Override
		public void run() {
			if (mediaPlayer == null || !prepared) {
				return;
			}
			int position = mediaPlayer.getCurrentPosition();
			int duration = mediaPlayer.getDuration();
			if (seekBar != null && duration > 0) {
				seekBar.setProgress((int) ((long) position * seekBar.getMax() / duration));
			}
			if (timeView != null) {
				int s = position / 1000;
				timeView.setText(String.format("%02d:%02d", s / 60, s % 60));
			}
			if (mediaPlayer.isPlaying()) {
				handler.postDelayed(this, 1000);
			}
		}
	};
}
