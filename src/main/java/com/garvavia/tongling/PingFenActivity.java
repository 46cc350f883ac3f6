package com.garvavia.tongling;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

/**
 * 给我评分
 * */
public class PingFenActivity extends Activity {
	private ImageButton back_btn;
	private CheckBox checkboxone;
	private CheckBox checkboxtwo;
	private CheckBox checkboxthree;
	private CheckBox checkboxfour;
	private CheckBox checkboxfive;
	private EditText edittext;
	/**
	 * Counts the star boxes that are ticked. Each tick adds 1 and each untick subtracts 1.
	 */
	private int checkedCount;
	private ImageButton img_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置无标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.geiwoping_us);
		findView();
	}

	private void findView() {
		back_btn = (ImageButton) findViewById(R.id.title_back);
		back_btn.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		checkboxone = (CheckBox) findViewById(R.id.select_one);
		checkboxtwo = (CheckBox) findViewById(R.id.select_two);
		checkboxthree = (CheckBox) findViewById(R.id.select_three);
		checkboxfour = (CheckBox) findViewById(R.id.select_four);
		checkboxfive = (CheckBox) findViewById(R.id.select_five);
		edittext = (EditText) findViewById(R.id.et);
		img_btn = (ImageButton) findViewById(R.id.ib_submit);
		img_btn.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Submission checks only that the text box is not empty. The star count is not
				// part of the check, and nothing is sent.
				if (edittext.getText().toString().equals("")) {
					Toast.makeText(PingFenActivity.this, "请填写评分", Toast.LENGTH_LONG)
							.show();
				} else {
					Toast.makeText(PingFenActivity.this, "评分已经提交", Toast.LENGTH_LONG).show();
				}

			}
		});
		checkboxone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// The five listeners are identical, so the count does not depend on which box is
				// ticked. For example, ticking boxes one and four gives checkedCount == 2.
				if (isChecked == true) {
					checkedCount = checkedCount + 1;
				} else {
					// This guard keeps the count from going below 0, even if an untick arrives when no
					// tick was counted.
					if (checkedCount > 0)
					{
						checkedCount = checkedCount - 1;
					}
				}
			}
		});
		checkboxtwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked == true) {
					checkedCount = checkedCount + 1;
				} else {
					if (checkedCount > 0)
					{
						checkedCount = checkedCount - 1;
					}
				}
			}
		});
		checkboxthree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked == true) {
					checkedCount = checkedCount + 1;
				} else {
					if (checkedCount > 0)
					{
						checkedCount = checkedCount - 1;
					}
				}
			}
		});
		checkboxfour.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked == true) {
					checkedCount = checkedCount + 1;
				} else {
					if (checkedCount > 0)
					{
						checkedCount = checkedCount - 1;
					}
				}
			}
		});
		checkboxfive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked == true) {
					checkedCount = checkedCount + 1;
				} else {
					if (checkedCount > 0)
					{
						checkedCount = checkedCount - 1;
					}
				}
			}
		});
	}
}
