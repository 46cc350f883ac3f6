package com.garvavia.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.garvavia.tongling.R;

/**
 * 等待对话框：转圈和“请稍候...”
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.loading_dialog);
		setCancelable(false);
	}
}
