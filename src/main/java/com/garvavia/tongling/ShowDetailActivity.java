/*
 * Shows one show's details: onCreate binds every view and creates the image loader in initView,
 * then initData fills the views from the ShowDetailBean passed as the "bean" extra. The two steps
 * must stay in that order, because initData writes to the views that initView finds. The only
 * click handled is the title back button, which finishes the screen.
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

import com.garvavia.bean.ShowDetailBean;
import com.garvavia.utils.ImageLoader;

public class ShowDetailActivity extends Activity implements OnClickListener {

	private ShowDetailBean bean;
	private ImageButton back;
	private TextView mTitle;

	private TextView mPubTimeTextView;
	private TextView mVenuseTextView;
	private TextView mCityTextView;
	private TextView mPriceTextView;
	private TextView mPayingTextView;
	private TextView mPayedTextView;
	private TextView mAreaTextView;
	private TextView mAddressTextView;
	private TextView mContentTextView;

	private ImageView mIconView;
	private ImageLoader mLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This runs after super.onCreate but still before setContentView, which is the point by
		// which window features must be requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.show);

		initView();
		initData();
	}

	private void initView() {
		back = (ImageButton) findViewById(R.id.title_back);
		back.setOnClickListener(this);
		mTitle = (TextView) findViewById(R.id.tv_title);
		mIconView = (ImageView) findViewById(R.id.icon);
		mPubTimeTextView = (TextView) findViewById(R.id.pubtime);
		mVenuseTextView = (TextView) findViewById(R.id.venuse);
		mCityTextView = (TextView) findViewById(R.id.city);
		mPriceTextView = (TextView) findViewById(R.id.show_price);
		mPayingTextView = (TextView) findViewById(R.id.paying);
		mPayedTextView = (TextView) findViewById(R.id.payed);
		mAreaTextView = (TextView) findViewById(R.id.show_area);
		mAddressTextView = (TextView) findViewById(R.id.show_address);
		mContentTextView = (TextView) findViewById(R.id.show_content);
		mLoader = new ImageLoader(this);
	}

	private void initData() {
		// If the extra is missing, the cast yields null and every view keeps what the layout gives
		// it.
		bean = ((ShowDetailBean) getIntent().getSerializableExtra("bean"));
		if (bean!=null) {
			mTitle.setText(bean.getName());
			mLoader.DisplayImage(bean.getPic(), mIconView);
			mPubTimeTextView.setText("时间:" + bean.getStartTime());
			mVenuseTextView.setText("场馆:" + bean.getVenues());
			mCityTextView.setText("城市:" + bean.getCity());
			mPriceTextView.setText(bean.getPrice() + "元");
			// Status "0" highlights the paying label and "1" highlights the sold-out label; any
			// other value leaves both backgrounds as the layout sets them.
			if (bean.getTicketStatus().equals("0")) {//售票中
				mPayingTextView.setBackgroundResource(R.drawable.show_status);
				mPayedTextView.setBackgroundResource(R.drawable.show_status_normal);
			} else if (bean.getTicketStatus().equals("1")) {//售完
				mPayingTextView.setBackgroundResource(R.drawable.show_status_normal);
				mPayedTextView.setBackgroundResource(R.drawable.show_status);
			}
			mAreaTextView.setText(bean.getCity());
			mAddressTextView.setText("地址:" + bean.getAddress());
			// The description is led by two full-width spaces, which indent its first line.
			mContentTextView.setText("　　" + bean.getDesc());
		}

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
