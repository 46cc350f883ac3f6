/*
 * Pages through a photo set, one page per AtLastListBean. getItem builds a fresh PhotoFragment on
 * every call and passes it only the picture path, under the "picPath" argument. The fragment loads
 * that path into a full-screen ImageView through ImageLoader4BigImg.
 */
package com.garvavia.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvavia.bean.AtLastListBean;
import com.garvavia.utils.ImageLoader4BigImg;

import java.util.List;

/**
 * 图集的翻页适配器：每张图片一页，说明文字和页码由 ShowDtailOfNewsTujiActivity 显示
 */
public class NewsPhonoFragmentAdapter extends FragmentStatePagerAdapter {
	private List<AtLastListBean> list;

	public NewsPhonoFragmentAdapter(FragmentManager fm, List<AtLastListBean> list) {
		super(fm);
		this.list = list;
	}

	@Override
	public Fragment getItem(int position) {
		PhotoFragment fragment = new PhotoFragment();
		Bundle args = new Bundle();
		// The path goes in as an argument rather than a field, so a fragment the FragmentManager
		// recreates can still read it.
		args.putString("picPath", list.get(position).getPicPath());
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getCount() {
		// A null list gives zero pages instead of a crash.
		return list == null ? 0 : list.size();
	}

	/** 一页：整屏显示一张大图 */
	public static class PhotoFragment extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// FIT_CENTER keeps the whole picture visible at its own aspect ratio.
			ImageView image = new ImageView(getActivity());
			image.setScaleType(ImageView.ScaleType.FIT_CENTER);
			// Each page makes its own loader instead of sharing one.
			new ImageLoader4BigImg(getActivity()).DisplayImage(getArguments()
					.getString("picPath"), image);
			return image;
		}
	}
}
