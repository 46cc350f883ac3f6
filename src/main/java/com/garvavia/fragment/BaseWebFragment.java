/*
 * A fragment that shows a WebView. Each time it resumes, it sets the shared title and loads the
 * URL held by JNApplication if that URL differs from the one last loaded here. Subclasses only
 * supply the title.
 */
package com.garvavia.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garvavia.app.JNApplication;
import com.garvavia.manager.TitleManager;
import com.garvavia.tongling.R;

/**
 * 左侧菜单的网页栏目(论坛、航班、列车、酒店、电影、打车、购物、房屋租售): 显示 LeftFragment 存入
 * JNApplication.setUrl 的网页, 每次显示时读取
 */
public class BaseWebFragment extends Fragment {
	private String title;
	private String url;
	private WebView mWebView;

	public BaseWebFragment(String title) {
		this.title = title;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.web_fragment, null);
		mWebView = (WebView) view.findViewById(R.id.web_fragment_web);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new WebViewClient());
		// Cleared whenever the view is rebuilt, so the new WebView loads the page even if the
		// stored URL has not changed.
		url = null;
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		TitleManager.getInstance().changeTitle(title);
		// FragmentTabAdapter calls onResume each time the tab is shown again
		String newUrl = JNApplication.getUrl();
		// For example, resuming twice with the same URL loads it only once, and a null stored URL
		// loads nothing.
		if (newUrl != null && !newUrl.equals(url)) {
			url = newUrl;
			mWebView.loadUrl(url);
		}
	}
}
