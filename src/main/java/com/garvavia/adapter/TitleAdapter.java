/*
 * Feeds a ViewPager with one stretched ImageView per SubjectBean and repeats the list across a
 * fixed, large page count. instantiateItem maps each page index back into the list, loads the
 * picture through ImageLoader_2, and wires a click that opens SubjectSubActivity for that subject.
 */
package com.garvavia.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvavia.bean.SubjectBean;
import com.garvavia.tongling.SubjectSubActivity;
import com.garvavia.utils.ImageLoader_2;

import java.util.List;

/**
 * Subject主题头标显示适配器
 */
public class TitleAdapter extends PagerAdapter{
	private List<SubjectBean> urls;//图片集合
	private Context context;//应用上下文
	private ImageLoader_2 loader;
	/**
	 * Cached urls.size(). instantiateItem divides by it, so it is refreshed together with urls in
	 * both the constructor and setList.
	 */
	private int size;//集合长度
	private SubjectBean bean;//当前绑定的主题
	public TitleAdapter(List<SubjectBean> urls,Context context){
		this.urls=urls;
		this.context=context;
		loader = new ImageLoader_2(context);
		size=urls.size();
	}
	//调用数据源改变方法
	public void setList(List<SubjectBean> list){
		if(list!=null){
			urls=list;
			size=urls.size();
			notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		// The fixed large count lets the pager scroll far in either direction, and instantiateItem
		// wraps each index back into the list.
		return 100000;
	}

	// Pages already built are rebuilt after setList, so none keeps an old subject.
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {

		return arg0==arg1;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);	
	}
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView img=null;
		// With an empty list no view is added and null is returned.
		if(size>0){
			img=new ImageView(context);
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			// Example: with 3 subjects, page 7 shows index 7 % 3 = 1.
			bean=urls.get(position%size);
			loader.DisplayImage(bean.getImgPath().trim(),img);
			container.addView(img);
			// Copied into a local because every later page built overwrites the field bean.
			final SubjectBean clicked=bean;
			img.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(context,SubjectSubActivity.class);
					intent.putExtra("id", clicked.getId());
					intent.putExtra("title", clicked.getTitle());
					intent.putExtra("imgpath", clicked.getImgPath());
					context.startActivity(intent);
				}
			});
		}
		return img;
	}

}
