/*
 * Adds a Vitamio VideoView to the programme guide screen. The parent's onCreate builds the guide
 * using the liveplay layout returned by getLayoutId. This class then starts the channel's HLS
 * stream, and setPlayUrl replaces whatever is playing with a new address.
 */
package com.garvavia.tongling;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.nmbb.oplayer.ui.vitamio.LibsChecker;

import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

/**
 * 电视直播: 上面播放频道的直播流, 下面是七天的节目单(JieMuDanActivity); 点已播的节目, setPlayUrl播放它的回看。
 * Live_LiveFragment放的extras: "channelId", "name", "bean", "datebean"
 */
public class LivePlayChildActivity extends JieMuDanActivity {

	private VideoView mVideoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If the decoder libraries are not ready, the method returns before the player is set up,
		// leaving only the guide.
		if (!LibsChecker.checkVitamioLibs(this, R.string.init_decoders)) {
			return;
		}
		((TextView) findViewById(R.id.tv_back)).setText(getIntent().getStringExtra("name"));
		mVideoView = (VideoView) findViewById(R.id.surface_view);
		mVideoView.setMediaController(new MediaController(this));
		// channelBean was already set by the parent's onCreate, which ran in super.onCreate above.
		setPlayUrl(channelBean.getAddressHLSURL());
	}

	@Override
	protected int getLayoutId() {
		return R.layout.liveplay;
	}

	/** 播放一个地址: 开始时是直播流, 点节目单时是回看 */
	public void setPlayUrl(String playUrl) {
		mVideoView.setVideoURI(Uri.parse(playUrl));
		mVideoView.start();
	}
}
