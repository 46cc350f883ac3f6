/*
 * Renders upload TaskInfo entries as fileup_item rows with a title, a progress bar and a status
 * text. The length and uploaded size arrive as strings and are parsed to ints for the bar, and the
 * numeric status chooses the text.
 */
package com.garvavia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvavia.bean.TaskInfo;
import com.garvavia.tongling.R;

import java.util.List;

public class FileUpAdapter extends BaseAdapter {

	private List<TaskInfo> list = null;
	private LayoutInflater inflater = null;

	public FileUpAdapter(Context context, List<TaskInfo> list) {
		this.list = list;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.fileup_item, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.titleTv);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressbar);
			holder.state = (TextView) convertView.findViewById(R.id.stateTv);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		TaskInfo info = list.get(position);
		holder.title.setText(info.getTask_title());
		// An empty length skips setMax, leaving the bar's current maximum. Any other value must
		// parse as an int, or Integer.valueOf throws NumberFormatException. For example, length
		// "2048" and upsize "512" fill a quarter of the bar.
		if(!"".equals(info.getTask_length())){
			holder.progressBar.setMax(Integer.valueOf(info.getTask_length()));
		}
		holder.progressBar.setProgress(Integer.valueOf(info.getTask_upsize()));
		// Codes -1, 1, 2, 3 and 4 each set a text. Any other code leaves the row's earlier text in
		// place.
		if(info.getTask_statu() == -1){
			holder.state.setText("正在创建...");
		}
		if(info.getTask_statu() == 1){
			holder.state.setText("正在上传...");
		}
		if(info.getTask_statu() == 2){
			holder.state.setText("暂停");
		}
		if(info.getTask_statu() == 3){
			holder.state.setText("上传完成");
		}
		if(info.getTask_statu() == 4){
			holder.state.setText("上传失败，请重新上传");
		}
		return convertView;
	}

	public List<TaskInfo> getList() {
		return list;
	}
	/**
	 * No refresh is sent, so callers must call notifyDataSetChanged after replacing the list.
	 */
	public void setList(List<TaskInfo> list) {
		this.list = list;
	}
	public class ViewHolder
	{
		private TextView title;
		private ProgressBar progressBar;
		private TextView state;
	}
}
