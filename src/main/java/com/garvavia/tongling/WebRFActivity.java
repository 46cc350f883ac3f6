/*
 * Shows the "url" extra in a WebView with JavaScript enabled. The "biaoshi" extra sets the title:
 * "11", "12" and "13" map to vote, sign-up and survey, and any other value leaves the layout's own
 * title. Back simply finishes the activity.
 */
package com.garvavia.tongling;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/**
 * 投票(11)、报名(12)、问卷(13)页面, 显示 "url" 的网页
 */
public class WebRFActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.webrf);
		String biaoshi = getIntent().getStringExtra("biaoshi");
		TextView title = (TextView) findViewById(R.id.webrf_title);
		if ("11".equals(biaoshi)) {
			title.setText("投票");
		} else if ("12".equals(biaoshi)) {
			title.setText("报名");
		} else if ("13".equals(biaoshi)) {
			title.setText("问卷");
		}
		findViewById(R.id.webrf_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		WebView web = (WebView) findViewById(R.id.webrf_web);
		web.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
		// an external browser.
		web.setWebViewClient(new WebViewClient());
		web.loadUrl(getIntent().getStringExtra("url"));
	}
}
