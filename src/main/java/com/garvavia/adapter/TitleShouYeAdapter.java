/*
 * Drives a carousel that looks endless. getCount reports 100000 pages, and instantiateItem maps
 * any position onto the bean list with position % size. Each page is an ImageView loaded from the
 * bean's trimmed newsPic. Tapping a page opens a detail screen chosen by newsAttr and passes the
 * bean as the "newsbean" extra. setList swaps in new data and refreshes the pager.
 */
package com.garvavia.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvavia.bean.MainJsonBean;
import com.garvavia.tongling.ShowDtailOfNewsTujiActivity;
import com.garvavia.tongling.ShowDtailOfNewsVideoActiviy;
import com.garvavia.utils.ImageLoader_2;

import java.util.List;

/**
 * 首页轮播图适配器, 与 TitleAdapter 同样循环显示新闻图片
 */
public class TitleShouYeAdapter extends PagerAdapter {
	private List<MainJsonBean> urls;//图片集合
	private Context context;
	private ImageLoader_2 loader;
	/**
	 * Cached urls.size(), used by instantiateItem for the modulo. The constructor and setList keep
	 * it in step with urls.
	 */
	private int size;

	public TitleShouYeAdapter(List<MainJsonBean> urls, Context context) {
		this.urls = urls;
		this.context = context;
		loader = new ImageLoader_2(context);
		size = urls.size();
	}

	//调用数据源改变方法
	public void setList(List<MainJsonBean> list) {
		// A null list is ignored, so the old data and size stay in place.
		if (list != null) {
			urls = list;
			size = urls.size();
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		// A large fixed count lets the user swipe through many pages while the content repeats.
		// Example: with 3 beans, page 7 shows bean 7 % 3 = 1.
		return 100000;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView img = null;
		// With no beans, nothing is created or added to the container, and null is returned.
		if (size > 0) {
			img = new ImageView(context);
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			final MainJsonBean bean = urls.get(position % size);
			loader.DisplayImage(bean.getNewsPic().trim(), img);
			container.addView(img);
			img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// A value of 0 or 1 opens the video screen, 2 or 3 opens the photo-set screen,
					// and anything above 3 does nothing. A negative value also opens the video
					// screen, and text that is not a number throws NumberFormatException.
					int newsattr = Integer.valueOf(bean.getNewsAttr().trim());
					if (newsattr > 3) {
						return;
					}
					Intent intent = new Intent(context, newsattr < 2 ? ShowDtailOfNewsVideoActiviy.class : ShowDtailOfNewsTujiActivity.class);
					intent.putExtra("newsbean", bean);
					context.startActivity(intent);
				}
			});
		}
		return img;
	}
}
