/*
 * Collects a start and an end place name and opens BusTransferActivity to plan a transit route
 * between them. The values travel as the Intent extras "start" and "end", the keys that activity
 * reads in onCreate.
 */
package com.garvavia.bus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.garvavia.tongling.R;

public class BusTransferFragment extends Fragment{
	private Button select;
	private EditText start,end;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View content = inflater.inflate(R.layout.bus_transfer, container, false);
		start = (EditText)content.findViewById(R.id.start);
		end = (EditText)content.findViewById(R.id.end);
		select = (Button)content.findViewById(R.id.select);
		select.setOnClickListener(transferClickListener);
		
		Log.i("", "===============================>>3");
		return content;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
	}
	private OnClickListener transferClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Each field needs at least one character, so an entry of only spaces still passes;
			// otherwise a toast asks for both points.
			if(start.length()>=1 && end.length()>=1){
				Intent intent = new Intent(getActivity(),BusTransferActivity.class);
				intent.putExtra("start", start.getText().toString());
				intent.putExtra("end", end.getText().toString());
				startActivity(intent);
			}else{
				Toast.makeText(getActivity(), "请输入起点和终点", Toast.LENGTH_SHORT).show();
			}
		}
	};
}
