/*
 * Shows MainJsonBean items in a ListView, picking one of seven row layouts from each item's
 * numeric newsAttr. getView first calls getItemViewType, which also stores the row's item in the
 * field bean, and the binding step later in getView reads that field, so the two calls must stay
 * in that order. New rows are inflated and their views are cached in a holder set as the tag.
 * Recycled rows reuse that holder after their text and images are cleared. Rows of TYPE_1, TYPE_3
 * and TYPE_11 to TYPE_13 carry a checkbox that adds or removes the row position in the list
 * returned by application.getShanchuList().
 */
package com.garvavia.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavia.app.JNApplication;
import com.garvavia.bean.MainJsonBean;
import com.garvavia.tongling.NoCommentActivity;
import com.garvavia.tongling.R;
import com.garvavia.utils.DensityUtil;
import com.garvavia.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 推荐界面的适配器
 */
public class TuijianAdpater extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Starts empty, but the constructor replaces it with the caller's own list object, so in-place
	 * changes made here also reach the caller's list.
	 */
	private List<MainJsonBean> list=new ArrayList<MainJsonBean>();
	private MainJsonBean bean;
	private ImageLoader loader;
	/**
	 * When it is 1, rows with a checkbox make their tuijian_news or tuijian_tuji panel visible at
	 * inflation time.
	 */
	private int biaoshi;//定义是否显示可选项
	/**
	 * Row position whose checkbox is ticked when that row is first inflated while biaoshi is 1.
	 * The constructor overwrites the default of 200.
	 */
	private int postionts = 200;
	/**
	 * View type codes returned by getItemViewType. They must stay within 0..6 because
	 * getViewTypeCount reports 7.
	 */
	final int TYPE_1 = 0;
	final int TYPE_2 = 1;
	final int TYPE_3 = 2;
	final int TYPE_4 = 3;
	final int TYPE_11 = 4;
	final int TYPE_12 = 5;
	final int TYPE_13 = 6;
	/**
	 * Source of the position list that the row checkboxes read and write, so selections are kept
	 * outside this adapter and its recycled views.
	 */
	private JNApplication application;
	
	//用于更新本地(内存)数据源方法
	public void bindData(List<MainJsonBean> list){
		// Appends to the current list without calling notifyDataSetChanged, so the ListView only
		// sees the new rows after a later notify.
		this.list.addAll(list);
	}
	
	public int getBiaoshi() {
		return biaoshi;
	}

	public void setBiaoshi(int biaoshi) {
		this.biaoshi = biaoshi;
	}
	
	
	public int getPostionts() {
		return postionts;
	}

	public void setPostionts(int postionts) {
		this.postionts = postionts;
	}

	public TuijianAdpater(Context context, List<MainJsonBean> list,int biaoshis,int position) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.list = list;
		this.biaoshi=biaoshis;
		this.postionts = position;
		loader=new ImageLoader(context);
		// The cast requires the application object to be a JNApplication. Any other application
		// class throws ClassCastException here.
		application = (JNApplication) context.getApplicationContext();
	}
	
	//调用数据源改变方法
	public void setList(List<MainJsonBean> list){
		if(list!=null){
			// Swaps the reference instead of copying, so later changes to the passed list show up
			// here. A null argument is ignored and the old data stays.
			this.list=list;
			notifyDataSetChanged();
		}
	}
	
	//清空集合
	public void clearList(){
		if(list!=null){
			// Clears in place, which also empties the list object the caller passed in.
			// notifyDataSetChanged runs even when list is null.
			list.clear();
		}
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return list.size();
	}

	
	@Override
	public int getItemViewType(int position) {
		// Side effect: stores this item in bean, which getView reads for binding right after
		// calling this method.
		bean=list.get(position);
		// After trimming, newsAttr must be a whole number, or Integer.valueOf throws
		// NumberFormatException. Example: " 12 " becomes 12 and maps to TYPE_12 (5).
		int newsAttr = Integer.valueOf(bean.getNewsAttr().trim());
		if(newsAttr==0){
			return TYPE_1;
		}else if(newsAttr==1){
			return TYPE_2;
		}else if(newsAttr==2){
			return TYPE_3;
		}else if(newsAttr==3){
			return TYPE_4;
		}else if(newsAttr==11){
			return TYPE_11;
		}else if(newsAttr==12){
			return TYPE_12;
		}else if(newsAttr==13){
			return TYPE_13;
		}
		// Any unlisted code, such as 4 or 10, falls back to the first layout.
		return TYPE_1;
	}

	@Override
	public int getViewTypeCount() {
		// Must equal the highest type code plus one (6 + 1), so ListView keeps a separate recycle
		// pool for each layout.
		return 7;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder1 holder1=null;
		ViewHolder2 holder2=null;
		ViewHolder3 holder3=null;
		ViewHolder4 holder4=null;
		ViewHolder5 holder5=null;
		// Must run before the binding switch. It sets bean, and the following line copies it into
		// newsBean, so the click listeners keep this row's item after later rows overwrite bean.
		int type = getItemViewType(position);
		//当前item的数据, 供点击监听使用
		final MainJsonBean newsBean = bean;
		//item对应的布局没有被加载
		if(convertView==null){
			switch (type) {
			case TYPE_1:
				holder1 = new ViewHolder1();
				convertView = inflater.inflate(R.layout.tuijian_1, null);
				holder1.tuijian_news = (LinearLayout)convertView.findViewById(R.id.tuijian_news);
				holder1.boxtwo = (CheckBox)convertView.findViewById(R.id.collectcheck);
				// Visibility and the initial check are set only here, at inflation, so a recycled
				// row keeps the panel visibility it got when it was first built.
				if(biaoshi==1){
					holder1.tuijian_news.setVisibility(View.VISIBLE);
					if(position == postionts){
						holder1.boxtwo.setChecked(true);
					}
				}
				holder1.tv_title_1 = (TextView)convertView.findViewById(R.id.tv_title_1);
				holder1.tv_time_1 = (TextView)convertView.findViewById(R.id.tv_time_1);
				holder1.tv_playnum_1 = (TextView)convertView.findViewById(R.id.tv_playnum_1);
				holder1.tv_num_1 = (TextView)convertView.findViewById(R.id.tv_num_1);
				holder1.iv_image_1 = (ImageView)convertView.findViewById(R.id.iv_image_1);
				holder1.iv_comment_1 = (ImageView)convertView.findViewById(R.id.iv_comment_1);
				convertView.setTag(holder1);
				break;
			case TYPE_2:
				holder2 = new ViewHolder2();
				convertView = inflater.inflate(R.layout.tuijian_2, null);
				holder2.tv_title_2 = (TextView)convertView.findViewById(R.id.tv_title_2);
				holder2.iv_image_2 = (ImageView)convertView.findViewById(R.id.iv_image_2);
				holder2.tv_time_2 = (TextView)convertView.findViewById(R.id.tv_time_2);
				holder2.tv_playnum_2 = (TextView)convertView.findViewById(R.id.tv_playnum_2);
				convertView.setTag(holder2);
				break;
			case TYPE_3:
				holder3 = new ViewHolder3();
				convertView = inflater.inflate(R.layout.tuijian_3, null);
				holder3.tuijian_tuji = (LinearLayout)convertView.findViewById(R.id.tuijian_tuji);
				holder3.boxone = (CheckBox)convertView.findViewById(R.id.checkbox_collect);
				if(biaoshi==1){
					holder3.tuijian_tuji.setVisibility(View.VISIBLE);
					if(position == postionts){
						holder3.boxone.setChecked(true);
					}
				}
				holder3.tv_title_3 = (TextView)convertView.findViewById(R.id.tv_title_3);
				holder3.tv_time_3 = (TextView)convertView.findViewById(R.id.tv_time_3);
				holder3.tv_num_3 = (TextView)convertView.findViewById(R.id.tv_num_3);
				holder3.iv_image1_3 = (ImageView)convertView.findViewById(R.id.iv_image1_3);
				holder3.iv_image2_3 = (ImageView)convertView.findViewById(R.id.iv_image2_3);
				holder3.iv_image3_3 = (ImageView)convertView.findViewById(R.id.iv_image3_3);
				holder3.iv_comment_3 = (ImageView)convertView.findViewById(R.id.iv_comment_3);
				convertView.setTag(holder3);
				break;
			case TYPE_4:
				holder4 = new ViewHolder4();
				convertView = inflater.inflate(R.layout.tuijian_4, null);
				holder4.tv_title_4 = (TextView)convertView.findViewById(R.id.tv_title_4);
				holder4.iv_img_4 = (ImageView)convertView.findViewById(R.id.iv_img_4);
				convertView.setTag(holder4);
				break;
			// Types 11 to 13 reuse the tuijian_1 layout and its view ids, and hold them in
			// ViewHolder5 instead of ViewHolder1.
			case TYPE_11:
				holder5 = new ViewHolder5();
				convertView = inflater.inflate(R.layout.tuijian_1, null);
				holder5.tuijian_news = (LinearLayout)convertView.findViewById(R.id.tuijian_news);
				holder5.boxtwo = (CheckBox)convertView.findViewById(R.id.collectcheck);
				if(biaoshi==1){
					holder5.tuijian_news.setVisibility(View.VISIBLE);
					if(position == postionts){
						holder5.boxtwo.setChecked(true);
					}
				}
				holder5.tv_title_1 = (TextView)convertView.findViewById(R.id.tv_title_1);
				holder5.tv_time_1 = (TextView)convertView.findViewById(R.id.tv_time_1);
				holder5.tv_playnum_1 = (TextView)convertView.findViewById(R.id.tv_playnum_1);
				holder5.tv_num_1 = (TextView)convertView.findViewById(R.id.tv_num_1);
				holder5.iv_image_1 = (ImageView)convertView.findViewById(R.id.iv_image_1);
				holder5.iv_comment_1 = (ImageView)convertView.findViewById(R.id.iv_comment_1);
				convertView.setTag(holder5);
				break;
			case TYPE_12:
				holder5 = new ViewHolder5();
				convertView = inflater.inflate(R.layout.tuijian_1, null);
				holder5.tuijian_news = (LinearLayout)convertView.findViewById(R.id.tuijian_news);
				holder5.boxtwo = (CheckBox)convertView.findViewById(R.id.collectcheck);
				if(biaoshi==1){
					holder5.tuijian_news.setVisibility(View.VISIBLE);
					if(position == postionts){
						holder5.boxtwo.setChecked(true);
					}
				}
				holder5.tv_title_1 = (TextView)convertView.findViewById(R.id.tv_title_1);
				holder5.tv_time_1 = (TextView)convertView.findViewById(R.id.tv_time_1);
				holder5.tv_playnum_1 = (TextView)convertView.findViewById(R.id.tv_playnum_1);
				holder5.tv_num_1 = (TextView)convertView.findViewById(R.id.tv_num_1);
				holder5.iv_image_1 = (ImageView)convertView.findViewById(R.id.iv_image_1);
				holder5.iv_comment_1 = (ImageView)convertView.findViewById(R.id.iv_comment_1);
				convertView.setTag(holder5);
				break;
			case TYPE_13:
				holder5 = new ViewHolder5();
				convertView = inflater.inflate(R.layout.tuijian_1, null);
				holder5.tuijian_news = (LinearLayout)convertView.findViewById(R.id.tuijian_news);
				holder5.boxtwo = (CheckBox)convertView.findViewById(R.id.collectcheck);
				if(biaoshi==1){
					holder5.tuijian_news.setVisibility(View.VISIBLE);
					if(position == postionts){
						holder5.boxtwo.setChecked(true);
					}
				}
				holder5.tv_title_1 = (TextView)convertView.findViewById(R.id.tv_title_1);
				holder5.tv_time_1 = (TextView)convertView.findViewById(R.id.tv_time_1);
				holder5.tv_playnum_1 = (TextView)convertView.findViewById(R.id.tv_playnum_1);
				holder5.tv_num_1 = (TextView)convertView.findViewById(R.id.tv_num_1);
				holder5.iv_image_1 = (ImageView)convertView.findViewById(R.id.iv_image_1);
				holder5.iv_comment_1 = (ImageView)convertView.findViewById(R.id.iv_comment_1);
				convertView.setTag(holder5);
				break;

			default:
				break;
			}

		}else{
			// The recycled view's tag holder must match the type, which holds as long as
			// getItemViewType is stable per view type count.
			switch (type) {
			case TYPE_1:
				// Text and bitmaps are cleared, so a recycled row shows nothing of its previous
				// item until the binding below fills it.
				holder1 = (ViewHolder1) convertView.getTag();
				holder1.tv_title_1.setText(null);
				holder1.tv_time_1.setText(null);
				holder1.tv_playnum_1.setText(null);
				holder1.tv_num_1.setText(null);
				holder1.iv_image_1.setImageBitmap(null);
				break;
			case TYPE_2:
				holder2 = (ViewHolder2) convertView.getTag();
				holder2.tv_title_2.setText(null);
				holder2.tv_time_2.setText(null);
				holder2.tv_playnum_2.setText(null);
				holder2.iv_image_2.setImageBitmap(null);
				break;
			case TYPE_3:
				holder3 = (ViewHolder3) convertView.getTag();
				holder3.tv_title_3.setText(null);
				holder3.tv_time_3.setText(null);
				holder3.tv_num_3.setText(null);
				holder3.iv_image1_3.setImageBitmap(null);
				holder3.iv_image2_3.setImageBitmap(null);
				holder3.iv_image3_3.setImageBitmap(null);
				break;
			case TYPE_4:
				holder4 = (ViewHolder4) convertView.getTag();
				holder4.tv_title_4.setText(null);
				holder4.iv_img_4.setImageBitmap(null);
				break;
			
			case TYPE_11:
				holder5 = (ViewHolder5) convertView.getTag();
				holder5.tv_title_1.setText(null);
				holder5.tv_time_1.setText(null);
				holder5.tv_playnum_1.setText(null);
				holder5.tv_num_1.setText(null);
				holder5.iv_image_1.setImageBitmap(null);
				break;
			case TYPE_12:
				holder5 = (ViewHolder5) convertView.getTag();
				holder5.tv_title_1.setText(null);
				holder5.tv_time_1.setText(null);
				holder5.tv_playnum_1.setText(null);
				holder5.tv_num_1.setText(null);
				holder5.iv_image_1.setImageBitmap(null);
				break;
			case TYPE_13:
				holder5 = (ViewHolder5) convertView.getTag();
				holder5.tv_title_1.setText(null);
				holder5.tv_time_1.setText(null);
				holder5.tv_playnum_1.setText(null);
				holder5.tv_num_1.setText(null);
				holder5.iv_image_1.setImageBitmap(null);
				break;
			
			
			default:
				break;
			}
		}
		
		// Each case fills the holder obtained above. For a given type, only that type's holder
		// variable is non-null at this point.
		switch(type){
		//type1的布局
		case TYPE_1:
			if(bean!=null){
				holder1.tv_title_1.setText(bean.getName().trim());
				holder1.tv_time_1.setText(bean.getPubtime());
				holder1.tv_playnum_1.setText(bean.getClickCount()+"");
				holder1.tv_num_1.setText(bean.getCommnetNum()+"");
				// Image paths and names are trimmed before use, so a null value throws
				// NullPointerException here.
				loader.DisplayImage(bean.getNewsPic().trim(), holder1.iv_image_1);
				//点击添加评论按钮跳转到NoCommentActivity
				holder1.iv_comment_1.setImageResource(R.drawable.comment_icon);
				holder1.iv_comment_1.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(context,NoCommentActivity.class);
						intent.putExtra("newsbean", newsBean);
						context.startActivity(intent);
					}
				});
				// The old row's listener is dropped before the box shows whether this row is in the
				// delete list, so a recycled checkbox keeps no other row's mark.
				holder1.boxtwo.setOnCheckedChangeListener(null);
				holder1.boxtwo.setChecked(application.getShanchuList().contains(position));
				holder1.boxtwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if(isChecked){
							// position is the final parameter captured at this bind, so the stored
							// value is this row's index in list. add autoboxes it to Integer.
							application.getShanchuList().add(position);
						}else{
							// Integer.valueOf makes List.remove(Object) run, which removes the
							// stored value. remove(int) would remove by index instead.
							application.getShanchuList().remove(Integer.valueOf(position));
						}
					}
				});
				
			}
			break;
		//type2的布局
		case TYPE_2:
			if(bean!=null){
				holder2.tv_title_2.setText(bean.getName().trim());
				holder2.tv_time_2.setText(bean.getPubtime()+"");
				holder2.tv_playnum_2.setText(bean.getClickCount()+"");
				// Before loading, getImageHW resizes the view to the screen width minus 20dp, with
				// a height of 75% of that width.
				loader.DisplayImage(bean.getNewsPic().trim(), getImageHW(holder2.iv_image_2));
			}
			break;
		//type3的布局
		case TYPE_3:
			
			if(bean!=null){
				holder3.tv_title_3.setText(bean.getName().trim());
				holder3.tv_time_3.setText(bean.getPubtime()+"");
				holder3.tv_num_3.setText(bean.getCommnetNum()+"");
				// Type 3 rows need getAtbeanlist to hold at least three entries. With fewer, get
				// throws IndexOutOfBoundsException.
				loader.DisplayImage(bean.getAtbeanlist().get(0).getPicPath().trim(), holder3.iv_image1_3);
				loader.DisplayImage(bean.getAtbeanlist().get(1).getPicPath().trim(), holder3.iv_image2_3);
				loader.DisplayImage(bean.getAtbeanlist().get(2).getPicPath().trim(), holder3.iv_image3_3);
				holder3.iv_comment_3.setImageResource(R.drawable.comment_icon);
				holder3.iv_comment_3.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(context,NoCommentActivity.class);
						intent.putExtra("newsbean", newsBean);
						context.startActivity(intent);
					}
				});
				
				//添加选中监听器
				holder3.boxone.setOnCheckedChangeListener(null);
				// Same reset-then-listen order as type 1, so this setChecked cannot fire a
				// listener left over from another row.
				holder3.boxone.setChecked(application.getShanchuList().contains(position));
				holder3.boxone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if(isChecked){
							application.getShanchuList().add(position);
						}else{
							application.getShanchuList().remove(Integer.valueOf(position));
						}
					}
				});
			}
			break;
		//type4的布局
		case TYPE_4:
			if(bean!=null){
				holder4.tv_title_4.setText(bean.getName().trim());
				
				loader.DisplayImage(bean.getNewsPic().trim(), holder4.iv_img_4);
			}
			break;
		case TYPE_11:
			// Binds field for field like TYPE_1, but through ViewHolder5, and uses the same shared
			// position list.
			holder5.tv_title_1.setText(bean.getName().trim());
			holder5.tv_time_1.setText(bean.getPubtime());
			holder5.tv_playnum_1.setText(bean.getClickCount()+"");
			holder5.tv_num_1.setText(bean.getCommnetNum()+"");
			loader.DisplayImage(bean.getNewsPic().trim(), holder5.iv_image_1);
			//点击添加评论按钮跳转到NoCommentActivity
			holder5.iv_comment_1.setImageResource(R.drawable.comment_icon);
			holder5.iv_comment_1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(context,NoCommentActivity.class);
					intent.putExtra("newsbean", newsBean);
					context.startActivity(intent);
				}
			});
			// The listener is cleared first, so the setChecked below does not add or remove a
			// position for the row this view showed before.
			holder5.boxtwo.setOnCheckedChangeListener(null);
			holder5.boxtwo.setChecked(application.getShanchuList().contains(position));
			holder5.boxtwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(isChecked){
						application.getShanchuList().add(position);
					}else{
						application.getShanchuList().remove(Integer.valueOf(position));
					}
				}
			});
			break;
		// TYPE_12 and TYPE_13 bind exactly like TYPE_11. Only the newsAttr code that selects them
		// differs.
		case TYPE_12:
			holder5.tv_title_1.setText(bean.getName().trim());
			holder5.tv_time_1.setText(bean.getPubtime());
			holder5.tv_playnum_1.setText(bean.getClickCount()+"");
			holder5.tv_num_1.setText(bean.getCommnetNum()+"");
			loader.DisplayImage(bean.getNewsPic().trim(), holder5.iv_image_1);
			//点击添加评论按钮跳转到NoCommentActivity
			holder5.iv_comment_1.setImageResource(R.drawable.comment_icon);
			holder5.iv_comment_1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(context,NoCommentActivity.class);
					intent.putExtra("newsbean", newsBean);
					context.startActivity(intent);
				}
			});
			holder5.boxtwo.setOnCheckedChangeListener(null);
			holder5.boxtwo.setChecked(application.getShanchuList().contains(position));
			holder5.boxtwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(isChecked){
						application.getShanchuList().add(position);
					}else{
						application.getShanchuList().remove(Integer.valueOf(position));
					}
				}
			});
			break;
		case TYPE_13:
			holder5.tv_title_1.setText(bean.getName().trim());
			holder5.tv_time_1.setText(bean.getPubtime());
			holder5.tv_playnum_1.setText(bean.getClickCount()+"");
			holder5.tv_num_1.setText(bean.getCommnetNum()+"");
			loader.DisplayImage(bean.getNewsPic().trim(), holder5.iv_image_1);
			//点击添加评论按钮跳转到NoCommentActivity
			holder5.iv_comment_1.setImageResource(R.drawable.comment_icon);
			holder5.iv_comment_1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(context,NoCommentActivity.class);
					intent.putExtra("newsbean", newsBean);
					context.startActivity(intent);
				}
			});
			holder5.boxtwo.setOnCheckedChangeListener(null);
			holder5.boxtwo.setChecked(application.getShanchuList().contains(position));
			holder5.boxtwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(isChecked){
						application.getShanchuList().add(position);
					}else{
						application.getShanchuList().remove(Integer.valueOf(position));
					}
				}
			});
			break;
		}
		
		return convertView;
	}
	
	//设置ImageView 尺寸
	private ImageView getImageHW(ImageView imageview){
		// Example: if the screen is 1080 px wide and dip2px turns 20dp into 60 px, the width is
		// 1020 and the height is (int)(1020 × 0.75) = 765.
		DisplayMetrics dm = context.getResources().getDisplayMetrics();	
		float widthF = 0.75f;
		int dp20 = DensityUtil.dip2px(context, 20);
		int width = dm.widthPixels-dp20;
		int height = (int) (width*widthF) ;
		// Writes into the view's existing layout params, so the view must already have them from
		// inflation. Returning the same view lets the call sit inside DisplayImage.
		ViewGroup.LayoutParams parms=imageview.getLayoutParams();
		parms.height= height;
		parms.width=width;
		imageview.setLayoutParams(parms);
		return imageview;
	}

	/**
	 * ViewHolder1支持type1的布局
	 */
	private class ViewHolder1 {
		/**
		 * The checkbox and its panel tuijian_news exist in the tuijian_1 layout, which both
		 * ViewHolder1 and ViewHolder5 wrap.
		 */
		private CheckBox boxtwo;
		private LinearLayout tuijian_news;
		private ImageView iv_image_1;
		private TextView tv_title_1;
		private TextView tv_time_1;
		private TextView tv_playnum_1;
		private TextView tv_num_1;
		private ImageView iv_comment_1;
	}

	/**
	 * ViewHolder2支持type2的布局
	 */
	private class ViewHolder2 {
		private TextView tv_title_2;
		private ImageView iv_image_2;
		private TextView tv_time_2;
		private TextView tv_playnum_2;

	}

	/**
	 * ViewHolder3支持type3的布局
	 */
	private class ViewHolder3 {
		/**
		 * The three image views show the first three pictures of the item's getAtbeanlist.
		 */
		private CheckBox boxone;
		private LinearLayout tuijian_tuji;
		private TextView tv_title_3;
		private TextView tv_time_3;
		private TextView tv_num_3;
		private ImageView iv_image1_3;
		private ImageView iv_image2_3;
		private ImageView iv_image3_3;
		private ImageView iv_comment_3;
	}
	
	/**
	 * ViewHolder4支持type4的布局
	 */
	private class ViewHolder4 {
		private TextView tv_title_4;
		private ImageView iv_img_4;

	}
	
	/**
	 * Has the same fields as ViewHolder1. Tags set in the TYPE_11 to TYPE_13 inflation cases are
	 * cast back to this class on recycle, so both places must use the same holder class.
	 */
	private class ViewHolder5{
		private CheckBox boxtwo;
		private LinearLayout tuijian_news;
		private ImageView iv_image_1;
		private TextView tv_title_1;
		private TextView tv_time_1;
		private TextView tv_playnum_1;
		private TextView tv_num_1;
		private ImageView iv_comment_1;
	}

}
