/*
 * Plays a video already cached on the device, whose path comes from the VedioDownloadInfo passed
 * under "vedioInfo", with a MediaController attached for playback controls.
 */
package com.garvavia.tongling;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.MediaController;
import android.widget.VideoView;

import com.garvavia.bean.VedioDownloadInfo;

import java.io.File;

public class ShowVedioActivity extends Activity {

	private VedioDownloadInfo vedioInfo;

	private MediaController controller;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.vedio_live);

		Intent intent = getIntent();
		vedioInfo = (VedioDownloadInfo) intent.getExtras().getSerializable(
				"vedioInfo");
		System.out.println(vedioInfo);

		livePlay();
	}

	private void livePlay() {
		// 播放已缓存到本地的视频
		VideoView video = (VideoView) findViewById(R.id.vv_cache_vedio);
		File cacheVedio = new File(vedioInfo.getSavepath());
		controller = new MediaController(this);

		// Playback starts only when the saved file exists; otherwise the view stays empty and
		// nothing is reported to the user.
		if (cacheVedio.exists()) {
			video.setVideoPath(cacheVedio.getAbsolutePath());
			video.setMediaController(controller);
			controller.setMediaPlayer(video);
			video.start();
		}
	}

}
