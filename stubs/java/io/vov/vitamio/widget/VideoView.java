/*
 * Stand-in for Vitamio's video view (its native decoders cannot run here): a plain view that shows
 * no picture. It keeps the uri set on it and opens it later on the main looper: then it is prepared,
 * tells the info listener that buffering starts (701), the buffering listener that 100% is
 * buffered and the info listener that buffering ends (702), and plays if start() was called.
 * While playing, its position runs with the clock. A stream never ends or fails here, so the
 * completion and error listeners are kept but never called.
 */
package io.vov.vitamio.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends View {
	private static final int BUFFERING_START = 701;
	private static final int BUFFERING_END = 702;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final MediaPlayer mediaPlayer = new MediaPlayer();
	private MediaPlayer.OnCompletionListener onCompletionListener;
	private MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener;
	private MediaPlayer.OnInfoListener onInfoListener;
	private MediaPlayer.OnErrorListener onErrorListener;
	private MediaController mediaController;
	private int bufferSize;

	private Uri uri;
	/** Counts the openings, so that an opening overtaken by a new uri or a stop does nothing. */
	private int opening;
	private boolean preparing;
	private boolean prepared;
	private boolean startWanted;
	private boolean playing;
	private long position;
	private long playingSince;

	public VideoView(Context context) {
		super(context);
	}

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setVideoURI(Uri uri) {
		stopPlayback();
		this.uri = uri;
		open();
	}

	public Uri getVideoURI() {
		return uri;
	}

	private void open() {
		if (uri == null || preparing || prepared) {
			return;
		}
		preparing = true;
		final int current = ++opening;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (current != opening) {
					return;
				}
				preparing = false;
				prepared = true;
				if (onInfoListener != null) {
					onInfoListener.onInfo(mediaPlayer, BUFFERING_START, 0);
				}
				if (current == opening && onBufferingUpdateListener != null) {
					onBufferingUpdateListener.onBufferingUpdate(mediaPlayer, 100);
				}
				if (current == opening && onInfoListener != null) {
					onInfoListener.onInfo(mediaPlayer, BUFFERING_END, 0);
				}
				if (current == opening && startWanted) {
					start();
				}
			}
		});
	}

	public void start() {
		if (uri == null) {
			return;
		}
		startWanted = true;
		if (prepared && !playing) {
			playing = true;
			playingSince = SystemClock.uptimeMillis();
		}
	}

	public void pause() {
		startWanted = false;
		if (playing) {
			position = getCurrentPosition();
			playing = false;
		}
	}

	/** Opens the kept uri again after a stop. */
	public void resume() {
		open();
	}

	public void stopPlayback() {
		opening++;
		preparing = false;
		prepared = false;
		startWanted = false;
		playing = false;
		position = 0;
	}

	public boolean isPrepared() {
		return prepared;
	}

	public boolean isPlaying() {
		return playing;
	}

	/** In milliseconds. */
	public long getCurrentPosition() {
		return playing ? position + SystemClock.uptimeMillis() - playingSince : position;
	}

	/**
	 * The controller is only kept here, never attached or shown. Vitamio's VideoView attaches the
	 * controller it is given to its player.
	 */
	public void setMediaController(MediaController controller) {
		mediaController = controller;
	}

	/**
	 * The size is kept but never used here. Vitamio hands it on to its native player.
	 */
	public void setBufferSize(int size) {
		bufferSize = size;
	}

	public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
		onCompletionListener = listener;
	}

	public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
		onBufferingUpdateListener = listener;
	}

	public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
		onInfoListener = listener;
	}

	public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
		onErrorListener = listener;
	}
}
