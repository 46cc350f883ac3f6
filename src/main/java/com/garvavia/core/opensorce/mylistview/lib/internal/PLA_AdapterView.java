/*
 * A base for views whose children come from an adapter. Subclasses hold the adapter and call
 * performItemClick when a child is clicked. That call passes the click to the single registered
 * OnItemClickListener.
 */
package com.garvavia.core.opensorce.mylistview.lib.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.Adapter;
import android.widget.LinearLayout;

/**
 * 由 Adapter 提供子项的视图（多列列表的基类），带子项点击监听。
 */
public abstract class PLA_AdapterView<T extends Adapter> extends LinearLayout {

	public interface OnItemClickListener {
		void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id);
	}

	private OnItemClickListener mOnItemClickListener;

	public PLA_AdapterView(Context context) {
		super(context);
	}

	public PLA_AdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public abstract T getAdapter();

	public abstract void setAdapter(T adapter);

	public void setOnItemClickListener(OnItemClickListener listener) {
		mOnItemClickListener = listener;
	}

	/** 子项被点击时调用监听 */
	public boolean performItemClick(View view, int position, long id) {
		// With no listener it returns false and plays no sound. Otherwise it plays the click
		// sound, notifies the listener and returns true.
		if (mOnItemClickListener == null) {
			return false;
		}
		playSoundEffect(SoundEffectConstants.CLICK);
		mOnItemClickListener.onItemClick(this, view, position, id);
		return true;
	}
}
