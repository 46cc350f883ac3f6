/*
 * Stand-in for Vitamio's playback controls (its native player cannot run here): a plain, empty view,
 * and the type of player such controls drive.
 */
package io.vov.vitamio.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaController extends FrameLayout {
	/**
	 * Vitamio's interface also asks for start, pause and isPlaying. This one asks only for these
	 * four.
	 */
	public interface MediaPlayerControl {
		void seekTo(long position);

		long getCurrentPosition();

		long getDuration();

		int getBufferPercentage();
	}

	public MediaController(Context context) {
		super(context);
	}
}
