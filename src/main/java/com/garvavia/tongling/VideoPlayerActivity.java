/*
 * Plays the "path" extra in a VideoView with the platform controls, starting immediately.
 */
package com.garvavia.tongling;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * 播放 "path" 的视频 (网址或本地文件)
 */
public class VideoPlayerActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.video_player);
		VideoView videoView = (VideoView) findViewById(R.id.video_player);
		videoView.setMediaController(new MediaController(this));
		// setVideoPath accepts a plain file path as well as a URL string, which is how this screen
		// differs from RtspActivity.
		videoView.setVideoPath(getIntent().getStringExtra("path"));
		videoView.start();
	}
}
