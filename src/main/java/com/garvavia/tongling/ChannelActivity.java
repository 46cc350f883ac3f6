/*
 * Edits two channel lists loaded from ChannelManage and shown in two grids. Each grid's
 * ArrayAdapter wraps the same list object, so moving an item and calling refresh updates both
 * grids. Changes stay in memory until back is pressed, by key or by the title button. Then all
 * stored channels are deleted, both lists are saved again in their current order, and the result
 * code is set.
 */
package com.garvavia.tongling;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.garvavia.bean.ChannelItem;
import com.garvavia.dao.ChannelManage;
import com.garvavia.dbuntls.DBHelper;
import com.garvavia.fragment.NewsBaseFragment;
import com.garvavia.utils.ShowToast;

import java.util.List;

/**
 * 频道管理: 点"我的频道"里的频道移到"更多频道", 点"更多频道"里的频道加到"我的频道"末尾, 长按"我的频道"里的频道前移一位;
 * 返回时保存, 结果为 NewsBaseFragment.CHANNELRESULT
 */
public class ChannelActivity extends Activity {
	private List<ChannelItem> userList;
	private List<ChannelItem> otherList;
	private ChannelAdapter userAdapter, otherAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called after super.onCreate but still before setContentView, which is what Android
		// requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.channel);
		ChannelManage manage = ChannelManage.getManage(DBHelper.getInstance(this));
		userList = manage.getUserChannel();
		otherList = manage.getOtherChannel();
		userAdapter = new ChannelAdapter(userList);
		otherAdapter = new ChannelAdapter(otherList);
		GridView userGridView = (GridView) findViewById(R.id.userGridView);
		GridView otherGridView = (GridView) findViewById(R.id.otherGridView);
		userGridView.setAdapter(userAdapter);
		otherGridView.setAdapter(otherAdapter);
		userGridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 新闻页至少要有一个频道
				if (userList.size() > 1) {
					// The removed item goes to the end of the other list; removing the second of
					// three user channels leaves two.
					otherList.add(userList.remove(position));
					refresh();
				} else {
					ShowToast.Showtoasts(ChannelActivity.this, "至少保留一个频道");
				}
			}
		});
		userGridView.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				if (position > 0) {
					// Swaps the item with its left neighbour: long-pressing position 2 in A, B, C
					// gives A, C, B. Position 0 stays where it is.
					userList.add(position - 1, userList.remove(position));
					refresh();
				}
				// Returning true consumes the long press, so the click listener does not also
				// fire.
				return true;
			}
		});
		otherGridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Added channels always go to the end of the user's list.
				userList.add(otherList.remove(position));
				refresh();
			}
		});
		findViewById(R.id.channel_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Routed through onBackPressed so this button saves too.
				onBackPressed();
			}
		});
	}

	private void refresh() {
		userAdapter.notifyDataSetChanged();
		otherAdapter.notifyDataSetChanged();
	}

	@Override
	public void onBackPressed() {
		ChannelManage manage = ChannelManage.getManage(DBHelper.getInstance(this));
		// Deleting everything first means both saves rewrite the lists in their new order.
		manage.deleteAllChannel();
		manage.saveUserChannel(userList);
		manage.saveOtherChannel(otherList);
		// Set before finishing so the caller's onActivityResult receives this code.
		setResult(NewsBaseFragment.CHANNELRESULT);
		super.onBackPressed();
	}

	private class ChannelAdapter extends ArrayAdapter<ChannelItem> {
		public ChannelAdapter(List<ChannelItem> list) {
			super(ChannelActivity.this, android.R.layout.simple_list_item_1, list);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The built-in layout's root is a TextView; its text is replaced with the channel name
			// instead of the item's toString.
			TextView view = (TextView) super.getView(position, convertView, parent);
			view.setText(getItem(position).getName());
			return view;
		}
	}
}
