/*
 * Shows a ViewPager of intro pages, one per entry in pages, each tinted with the color at the same
 * index in colors. Only the last page shows its enter button, and that button's click finishes the
 * activity.
 */
package com.garvavia.guide;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.garvavia.intface.GuideInterFace;
import com.garvavia.tongling.R;

/**
 * 引导页: 几页介绍, 最后一页"进入"离开
 */
public class GuideActivity extends Activity implements GuideInterFace {
	private String[] pages = { "新闻资讯", "直播点播", "便民服务" };
	/**
	 * One ARGB color per page, read with the same position as pages, so both arrays must keep the
	 * same length.
	 */
	private int[] colors = { 0xff0195db, 0xff43a047, 0xfffb8c00 };
	private ViewPager vp_guide;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);
		vp_guide = (ViewPager) findViewById(R.id.vp_guide);
		vp_guide.setAdapter(new GuideAdapter());
	}

	/** Settings opens the guide with "tag" "statustrue" and finishes itself: leaving goes back to My page below. */
	private void enter() {
		finish();
	}

	private class GuideAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pages.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself, so comparing identities is enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = LayoutInflater.from(GuideActivity.this).inflate(
					R.layout.guide_item, container, false);
			view.setBackgroundColor(colors[position]);
			((TextView) view.findViewById(R.id.tv_guide)).setText(pages[position]);
			Button enter = (Button) view.findViewById(R.id.btn_enter);
			// Visibility is changed only on the last page; the other pages keep the layout's
			// default for the button.
			if (position == pages.length - 1) {
				enter.setVisibility(View.VISIBLE);
				enter.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						enter();
					}
				});
			}
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view that instantiateItem returned for this position.
			container.removeView((View) object);
		}
	}
}
