/*
 * Draws a red "5" near the right edge of a radio button after its normal drawing; when unchecked,
 * a yellow strip 30 pixels wide is painted first behind it, from the top to 40 pixels above the
 * bottom.
 */
package com.garvavia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class MyRadioButton extends RadioButton{

	public MyRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public MyRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public MyRadioButton(Context context) {
		super(context);
	}
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(isChecked()){
			Paint paint = new Paint();
			paint.setColor(Color.BLUE);
			paint.setColor(Color.RED);
			paint.setTextSize(16);
			// The y value is the text baseline, 50 pixels above the bottom edge.
			canvas.drawText("5", getWidth()-20, getHeight()-50, paint);
		}else{
			Paint paint = new Paint();
			paint.setColor(Color.YELLOW);
			canvas.drawRect(getWidth()-30, 0, getWidth(), getHeight()-40, paint);
			paint.setColor(Color.RED);
			paint.setTextSize(16);
			canvas.drawText("5", getWidth()-20, getHeight()-50, paint);
		}
	}
}
