/*
 * Requests the about-us sections with code Configs.AboutUs_Type. In aboutasComplete, each section
 * adds its name as a heading, followed by one text row per value in its list.
 */
package com.garvavia.tongling;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavia.app.Configs;
import com.garvavia.bean.AboutAsBean;
import com.garvavia.intface.OnAboutUsInface;
import com.garvavia.network.InteractHttpUntils_3;

import java.util.List;

/**
 * 关于我们: 服务器给出的各段(标题和内容行)
 */
public class AboutActivity extends Activity implements OnAboutUsInface {
	private ImageButton back;
	private LinearLayout ll_about_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		back = (ImageButton) findViewById(R.id.title_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ll_about_content = (LinearLayout) findViewById(R.id.ll_about_content);
		new InteractHttpUntils_3(this, this, Configs.AboutAsurl,
				Configs.AboutUs_Type, 0).execute();
	}

	@Override
	public void aboutasComplete(List<AboutAsBean> pbean, int biaoshi) {
		// Other codes and a null list are ignored, leaving the content area empty.
		if (biaoshi == Configs.AboutUs_Type && pbean != null) {
			for (AboutAsBean bean : pbean) {
				TextView name = (TextView) getLayoutInflater().inflate(
						R.layout.about_name, ll_about_content, false);
				name.setText(bean.getName());
				ll_about_content.addView(name);
				for (String value : bean.getVlauelist()) {
					TextView item = (TextView) getLayoutInflater().inflate(
							R.layout.about_item, ll_about_content, false);
					item.setText(value);
					ll_about_content.addView(item);
				}
			}
		}
	}
}
