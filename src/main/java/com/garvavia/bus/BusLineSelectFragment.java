/*
 * Shows a line search field and a button; tapping the button with text entered opens
 * BusLineActivity for that line.
 */
package com.garvavia.bus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.garvavia.tongling.R;

/*
 * 线路搜索界面
 */
public class BusLineSelectFragment extends Fragment{
	private Button select;
	private EditText selectContent;//存放内容
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.bus_line, container, false);
		selectContent = (EditText) view.findViewById(R.id.selectContent);
		select = (Button) view.findViewById(R.id.select);
		select.setOnClickListener(selectClickListener);
		Log.i("", "===============================>>2");
		return view;
	}
	private View.OnClickListener selectClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Any non-empty text passes, even a single space; empty input only shows a toast and
			// stays on this screen.
			if (selectContent.length()<1) {
				Toast.makeText(getActivity(), "请输入要查询的路线", Toast.LENGTH_SHORT).show();
			}else {
				Intent intent=new Intent(getActivity(),BusLineActivity.class);
				// The entered text travels under the extra key "line", which the receiving
				// activity must use to read it.
				intent.putExtra("line", selectContent.getText().toString());
				// The entry goes to Strings.WriteTxtFile, preceded by two newlines and a label,
				// before the activity starts.
				Strings.WriteTxtFile("\n\n路数 "+selectContent.getText().toString());
				startActivity(intent);
			}
		}
	};
}
