package io.vov.vitamio.widget;

import android.content.Context;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.garvavia.tongling.R;

import io.vov.utils.Log;
import io.vov.utils.StringUtils;

/**
 * 视频播放显示类，仅仅用于显示播放进度及加载
 *
 */
public class MediaStatusShowwer extends FrameLayout {
	private MediaController.MediaPlayerControl pPlayer;
	private Context pContext;
	private PopupWindow pWindow;
	private View pRoot;
	private boolean pShowing;//显示
	private long pDuration;
	private boolean pDragging;
	private boolean pInstantSeeking = true; // 拖动时立即跳转
	private boolean pFromXml = false;  //是否从布局加载
	private AudioManager mAM;
	private final static int sDefaultTimeout = 3000;
	private final static int FADE_OUT = 1; //消失
	private final static int SHOW_PROGRESS = 2; //显示进度

	// 进度条
	private ProgressBar showProgress; 
	
	// 缓冲进度
	private TextView showFig;

	// 拖动进度条显示文本
	private OutlineTextView pInfoView;
	
	/**
	 * 锚点视图
	 */
	private View pAnchor; 
	
	/**
	 * 动画类型值
	 */
	private int pAnimStyle; 
	
	/**
	 * 消息处理
	 */
	private Handler pHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			long pos;
			switch (msg.what) {
			case FADE_OUT:
				hide();
				break;
			case SHOW_PROGRESS:
				// setProgress returns 0 when no player is set or a drag is in progress.
				pos = setProgress();
				if (!pDragging && pShowing) {
					msg = obtainMessage(SHOW_PROGRESS); //检测进度条加载
					// Aligns the next tick to the next whole second of playback. At pos 12345 the
					// delay is 655 ms. Ticks stop while dragging or hidden.
					sendMessageDelayed(msg, 1000 - (pos % 1000));
				}
				break;
			}
		}
	};

	public MediaStatusShowwer(Context context) {
		super(context);
		// pFromXml is always false in this constructor, so the popup window is always created.
		if (!pFromXml && initController(context))
			initFloatingWindow();
	}

	public MediaStatusShowwer(Context context, AttributeSet attrs) {
		super(context, attrs);
		// An inflated instance is its own root and is shown by visibility instead of a popup. Its
		// child views are bound in onFinishInflate.
		pRoot = this;
		pFromXml = true;
		initController(context);
	}

	private boolean initController(Context context) {
		pContext = context;
		mAM = (AudioManager) pContext
				.getSystemService(Context.AUDIO_SERVICE);
		return true;
	}

	@Override
	public void onFinishInflate() {
		// pRoot is null for code-built instances, so their views are bound in setAnchorView
		// instead.
		if (pRoot != null)
			initControllerView(pRoot);
	}

	private void initFloatingWindow() {
		pWindow = new PopupWindow(pContext);
		pWindow.setFocusable(false);
		pWindow.setBackgroundDrawable(null);
		pWindow.setOutsideTouchable(true);
		pAnimStyle = android.R.style.Animation;
	}

	/**
	 * Set the view that acts as the anchor for the control view. This can for
	 * example be a VideoView, or your Activity's main view.
	 * 
	 * @param view
	 *            The view to which to anchor the controller when it is visible.
	 */
	public void setAnchorView(View view) {
		pAnchor = view;
		if (!pFromXml) {
			// Must run before show for code-built instances. Inflating attaches to this view, so
			// old children are cleared first to avoid duplicates on a repeat call.
			removeAllViews();
			pRoot = makeControllerView();
			pWindow.setContentView(pRoot);
			pWindow.setWidth(LayoutParams.FILL_PARENT);
			pWindow.setHeight(LayoutParams.WRAP_CONTENT);
		}
		initControllerView(pRoot);
	}

	/**
	 * Create the view that holds the widgets that control playback. Derived
	 * classes can override this to create their own.
	 * 
	 * @return The controller view.
	 */
	protected View makeControllerView() {
		return ((LayoutInflater) pContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.mediastatusshowwer,
				this);
	}

	private void initControllerView(View v) {
		showFig = (TextView) v.findViewById(R.id.showfag);

		showProgress = (ProgressBar) v.findViewById(R.id.showbar);
		if (showProgress != null) {
			if (showProgress instanceof SeekBar) {
				SeekBar seeker = (SeekBar) showProgress;
				seeker.setOnSeekBarChangeListener(mSeekListener);
				seeker.setThumbOffset(1);
			}
			// Progress runs from 0 to 1000. Position, seek and buffer values are all scaled to
			// this range.
			showProgress.setMax(1000);
		}
	}

	/**
	 * Control the action when the seekbar dragged by user
	 * 控制当用户拖动滑块时所执行的事件
	 */
	private OnSeekBarChangeListener mSeekListener = new OnSeekBarChangeListener() {
		public void onStartTrackingTouch(SeekBar bar) {
			pDragging = true;
			// Keeps the view up for as long as an hour while the thumb is held.
			show(3600000);
			pHandler.removeMessages(SHOW_PROGRESS);
			if (pInstantSeeking)
				mAM.setStreamMute(AudioManager.STREAM_MUSIC, true);
			if (pInfoView != null) {
				pInfoView.setText("");
				pInfoView.setVisibility(View.VISIBLE);
			}
		}

		public void onProgressChanged(SeekBar bar, int progress,
				boolean fromuser) {
			// Ignores changes made by setProgress so that ticks do not trigger seeks.
			if (!fromuser)
				return;

			// pDuration comes from the last progress tick and is 0 before the first one. With
			// 60000 ms and progress 250, this gives 15000.
			long newposition = (pDuration * progress) / 1000L;
			String time = StringUtils.generateTime(newposition);
			if (pInstantSeeking) {
				pPlayer.seekTo(newposition);
			}
			if (pInfoView != null)
				pInfoView.setText(time);
		}

		public void onStopTrackingTouch(SeekBar bar) {
			if (!pInstantSeeking) {
				pPlayer.seekTo((pDuration * bar.getProgress()) / 1000L);
			}
			if (pInfoView != null) {
				pInfoView.setText("");
				pInfoView.setVisibility(View.GONE);
			}
			show(sDefaultTimeout);
			pHandler.removeMessages(SHOW_PROGRESS);
			mAM.setStreamMute(AudioManager.STREAM_MUSIC, false);
			pDragging = false;
			// Restarts the progress ticks one second after the drag ends.
			pHandler.sendEmptyMessageDelayed(SHOW_PROGRESS, 1000);
		}
	};

	/**
	 * Set the mediaplayer object to control.
	 * 
	 * @param player
	 *            The MediaPlayerControl object to control.
	 */
	public void setMediaPlayer(MediaController.MediaPlayerControl player) {
		pPlayer = player;
	}

	/**
	 * 展示信息3秒
	 */
	public void show() {
		show(sDefaultTimeout);
	}

	/*
	 * Modify the style of the animation used when showing and hiding the
	 * controller.
	 */
	public void setAnimationStyle(int animationStyle) {
		pAnimStyle = animationStyle;
	}

	/**
	 * Show the controller on screen. It will go away automatically after
	 * 'timeout' milliseconds of inactivity.
	 * 
	 * @param timeout
	 *            The timeout in milliseconds. Use 0 to show the controller
	 *            until hide() is called.
	 */
	public void show(int timeout) {
		// Shows nothing unless the anchor is attached to a window, but the fade-out below is still
		// scheduled.
		if (!pShowing && pAnchor != null
				&& pAnchor.getWindowToken() != null) {
			if (showFig != null) {
				showFig.requestFocus();
			}

			if (pFromXml) {
				setVisibility(VISIBLE);
			} else {
				int[] location = new int[2];

				pAnchor.getLocationOnScreen(location);
				Rect anchorRect = new Rect(location[0], location[1],
						location[0] + pAnchor.getWidth(), location[1]
								+ pAnchor.getHeight());

				pWindow.setAnimationStyle(pAnimStyle);
				pWindow.showAtLocation(pAnchor, Gravity.NO_GRAVITY,
						anchorRect.left, anchorRect.bottom);
			}

			pShowing = true;
			pHandler.sendEmptyMessage(SHOW_PROGRESS);
		}
		// The timeout starts again on every call, also while already showing.
		if (timeout != 0) {
			pHandler.removeMessages(FADE_OUT);
			pHandler.sendMessageDelayed(pHandler.obtainMessage(FADE_OUT),
					timeout);
		}
	}

	public boolean isShowing() {
		return pShowing;
	}

	/**
	 * 不显示
	 */
	public void hide() {
		// Without an anchor, hide does nothing and pShowing stays as it is.
		if (pAnchor == null)
			return;

		if (pShowing) {
			// dismiss can throw if the window is already gone. pShowing is cleared either way.
			try {
				pHandler.removeMessages(SHOW_PROGRESS);
				if (pFromXml)
					setVisibility(GONE);
				else
					pWindow.dismiss();
			} catch (IllegalArgumentException ex) {
				Log.d("MediaController already removed");
			}
			pShowing = false;
		}
	}

	private long setProgress() {
		if (pPlayer == null || pDragging) {
			return 0;
		}

		long position = pPlayer.getCurrentPosition();
		long duration = pPlayer.getDuration();
		if (showProgress != null) {
			if (duration > 0) {
				// use long to avoid overflow set progress
				long pos = 1000L * position / duration;
				showProgress.setProgress((int) pos);
			}
			int percent = pPlayer.getBufferPercentage();
			// The buffer percentage of 0 to 100 is scaled by 10 to fit the 1000 range.
			showProgress.setSecondaryProgress(percent * 10);
			showFig.setText(String.valueOf(percent));
		}

		// Stored even when the duration is 0 or unknown, so later seeks compute from that value.
		pDuration = duration;
		return position;
	}
}
