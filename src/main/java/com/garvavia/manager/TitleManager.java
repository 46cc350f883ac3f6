/*
 * Holds one shared instance that, as an Observer, writes the text of any non-null notification
 * data into a title TextView. init must run first with an Activity whose layout holds that view;
 * until then titleContent is null and changeTitle fails.
 */
package com.garvavia.manager;

import android.app.Activity;
import android.widget.TextView;

import com.garvavia.tongling.R;

import java.util.Observable;
import java.util.Observer;

/**
 * @ClassName:TitleManager
 * @Description:Title 名称展示管理类
 */
public class TitleManager implements Observer{
	protected static final String TAG="TitleManager";
	private static TitleManager instance = new TitleManager();// 先声明并实例化

	private TextView titleContent;

	public static TitleManager getInstance() {// 再定义get(),用于返回该对象
		return instance;
	}

	private TitleManager() {
	}

	public void init(Activity activity) {
		titleContent = (TextView) activity.findViewById(R.id.ivTitleName);
	}

	public void changeTitle(String title) {
		titleContent.setText(title);
	}

	@Override
	public void update(Observable observable, Object data) {
		if (data != null) {
			System.out.println(data.toString());
			changeTitle(data.toString());
		}
	}

}
