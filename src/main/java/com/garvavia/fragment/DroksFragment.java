/*
 * A screen with three buttons, each starting a different activity: the editor, the video recorder
 * and the upload manager. Only the recorder gets extra data, a new RSSBean with an empty list
 * stored under the key "bean". The context field is set only by the second constructor.
 */
package com.garvavia.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvavia.bean.RSSBean;
import com.garvavia.tongling.CameraTranscribeTest;
import com.garvavia.tongling.EditActivity;
import com.garvavia.tongling.FileUpManageActivity;
import com.garvavia.tongling.R;

import java.util.ArrayList;

/**
 * Des:爆料（写爆料、拍视频、上传管理）
 */
public class DroksFragment extends Fragment implements View.OnClickListener {

	private View view;
	private Context context;

	public DroksFragment() {
	}

	public DroksFragment(Context context) {
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_droks, null);
		view.findViewById(R.id.btn_edit).setOnClickListener(this);
		view.findViewById(R.id.btn_video).setOnClickListener(this);
		view.findViewById(R.id.btn_upload).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		// One intent is built, and the button id chooses its target class.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.btn_edit:
			intent.setClass(getActivity(), EditActivity.class);
			break;
		case R.id.btn_video:
			// 录像完成后把新的视频加入草稿的 list，再交给 EditActivity
			RSSBean bean = new RSSBean();
			// An empty list is set so the recorder has a list to add the new video to.
			bean.setList(new ArrayList<String>());
			Bundle bundle = new Bundle();
			// The bean travels as a Serializable extra, so its class must stay serializable.
			bundle.putSerializable("bean", bean);
			intent.putExtras(bundle);
			intent.setClass(getActivity(), CameraTranscribeTest.class);
			break;
		case R.id.btn_upload:
			intent.setClass(getActivity(), FileUpManageActivity.class);
			break;
		}
		// Every listed button ends here, starting the chosen activity.
		startActivity(intent);
	}
}
