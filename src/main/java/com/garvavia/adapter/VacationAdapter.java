/*
 * Shows vacation entries as rows with a picture and a name, loading each picture through the
 * shared Universal Image Loader singleton. The constructor sets up that singleton's caching and
 * display options, so this adapter has to be created before any row is drawn. Tapping a picture
 * opens VacationDetailActivity for that entry, passing its node id and news id. update swaps in a
 * new list and tells the list view to rebuild.
 */
package com.garvavia.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavia.bean.VacationBean;
import com.garvavia.tongling.R;
import com.garvavia.tongling.VacationDetailActivity;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

public class VacationAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<VacationBean> list;
	private Context context;
	/**
	 * Screen width in pixels; each icon is laid out at a third of it.
	 */
	private int width;

	private String time = "";

	public VacationAdapter(Context context, List<VacationBean> mVacationBeans,
			int width) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.width = width;
		this.list = mVacationBeans;
		// RGB_565 takes two bytes per pixel instead of four, and the fade-in lasts 50 ms.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheOnDisc(true).cacheInMemory(true)
				.displayer(new FadeInBitmapDisplayer(50))
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY).build();

		// The memory cache limit is 1024 * 1024 * 16 = 16,777,216 bytes, or 16 MB.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).memoryCache(new UsingFreqLimitedMemoryCache(
				1024 * 1024 * 16))
				.defaultDisplayImageOptions(options).build();
		// The loader is a process-wide singleton, so this configuration applies to every caller of
		// ImageLoader.getInstance().
		ImageLoader.getInstance().init(config);
	}

	public void update(List<VacationBean> newList) {
		list = newList;
		notifyDataSetChanged();
		notifyDataSetInvalidated();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Unlike the other adapters, the id is the row position itself.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is never reused.
		View view = inflater.inflate(R.layout.vacation_item, parent, false);
		final ImageView mIcon = (ImageView) view
				.findViewById(R.id.vacation_icon);
		TextView mName = (TextView) view.findViewById(R.id.vacation_content);
		// The tag records the address this row asked for, which onLoadingComplete checks before
		// showing a bitmap.
		mIcon.setTag(list.get(position).getNewsPic());
		ImageLoader.getInstance().loadImage(list.get(position).getNewsPic(),
				new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String arg0, View arg1) {
						// The cast needs the icon's parent to be a FrameLayout; with a width of
						// 1080 the icon becomes 360 pixels wide.
						FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mIcon
								.getLayoutParams();
						lp.width = width / 3;
						mIcon.setLayoutParams(lp);
					}

					@Override
					public void onLoadingFailed(String arg0, View arg1,
							FailReason arg2) {

					}

					@Override
					public void onLoadingComplete(String imageUri, View arg1,
							Bitmap loadedImage) {
						// A bitmap is only shown when its address still matches the icon's tag; a
						// failed or cancelled load leaves the icon as it is.
						if (imageUri.equals(mIcon.getTag())) {
							mIcon.setImageBitmap(loadedImage);
						}
					}

					@Override
					public void onLoadingCancelled(String arg0, View arg1) {
					}
				});

		mName.setText(list.get(position).getName());
		mIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, VacationDetailActivity.class);
				// The list is read when the tap happens, so after update the position points into
				// the new list.
				intent.putExtra("nodeId", list.get(position).getNodeid());
				intent.putExtra("newsId", list.get(position).getId());
				context.startActivity(intent);
			}
		});
		return view;
	}
}
