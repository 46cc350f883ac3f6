/*
 * Shows the details of one movie passed as the serializable "movie" extra. The name goes in the
 * title bar, the poster is loaded through ImageLoader, and the labelled text fields are filled
 * through setText. If the extra is missing, only the back button works and the layout's default
 * texts stay.
 */
package com.garvavia.tongling;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavia.bean.MovieBean;
import com.garvavia.utils.ImageLoader;

/**
 * 影片详情: MovieDetailFragment 以 "movie" 传入的影片
 */
public class MovieDetailActivity extends Activity implements OnClickListener {

	private MovieBean bean;
	private ImageButton back;
	private TextView mTitle;
	private ImageView mIconView;
	private ImageLoader mLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This comes after super.onCreate but still before setContentView, which is where it must
		// take effect.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.movie);

		back = (ImageButton) findViewById(R.id.title_back);
		back.setOnClickListener(this);
		mTitle = (TextView) findViewById(R.id.tv_title);
		mIconView = (ImageView) findViewById(R.id.icon);
		mLoader = new ImageLoader(this);

		bean = (MovieBean) getIntent().getSerializableExtra("movie");
		if (bean != null) {
			mTitle.setText(bean.getName());
			mLoader.DisplayImage(bean.getIcon(), mIconView);
			setText(R.id.movie_rate, "评分:" + bean.getRate());
			setText(R.id.movie_type, "类型:" + bean.getType());
			setText(R.id.movie_pubtime, "上映:" + bean.getPubTime());
			setText(R.id.movie_director, "导演:" + bean.getDirector());
			setText(R.id.movie_actor, "主演:" + bean.getActor());
			setText(R.id.movie_area, "地区:" + bean.getArea());
			// The duration gets a unit appended; for example, 120 is shown as 片长:120分钟.
			setText(R.id.movie_duration, "片长:" + bean.getDuration() + "分钟");
			setText(R.id.movie_phone, "订票电话:" + bean.getPhone());
			// The two full-width spaces indent the first line of the synopsis by two characters.
			setText(R.id.movie_content, "　　" + bean.getContent());
		}
	}

	/**
	 * Assumes id belongs to a TextView in the movie layout; any other view type would fail the
	 * cast.
	 */
	private void setText(int id, String text) {
		((TextView) findViewById(id)).setText(text);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		default:
			break;
		}
	}
}
