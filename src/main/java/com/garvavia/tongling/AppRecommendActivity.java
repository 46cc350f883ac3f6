/*
 * Lists recommended apps from the server and opens an app's Android address with an ACTION_VIEW
 * intent when its row is tapped. The adapter is created only in AppComment, when the code is
 * Configs.APP_COMMEND and the list is not null; until then the list shows no rows.
 */
package com.garvavia.tongling;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.garvavia.adapter.AppCommdAdapter;
import com.garvavia.app.Configs;
import com.garvavia.bean.APPBean;
import com.garvavia.intface.AppInface;
import com.garvavia.network.InteractHttpUntils_3;

import java.util.List;

/**
 * 应用推荐: 服务器的应用列表, 点击打开下载地址
 */
public class AppRecommendActivity extends Activity implements AppInface {
	private ImageButton back;
	private ListView lv_app;
	private AppCommdAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_recommend);
		back = (ImageButton) findViewById(R.id.title_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		lv_app = (ListView) findViewById(R.id.lv_app);
		lv_app.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Reads from the adapter's own list so positions match the rows shown; rows exist
				// only after AppComment has set the adapter.
				APPBean bean = adapter.getList().get(position);
				// Uri.parse accepts any string; if no installed app can handle the address,
				// startActivity throws ActivityNotFoundException.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean
						.getApply_android_adress())));
			}
		});
		// The 1082 request downloads and reads the url it is given.
		new InteractHttpUntils_3(this, Configs.APPRECOMD, Configs.APP_COMMEND, 0,
				getApplicationContext()).execute();
	}

	@Override
	public void AppComment(Context context, List<APPBean> list, int code) {
		if (code == Configs.APP_COMMEND && list != null) {
			// Each matching callback replaces the previous adapter with a new one.
			adapter = new AppCommdAdapter(this, list);
			lv_app.setAdapter(adapter);
		}
	}
}
