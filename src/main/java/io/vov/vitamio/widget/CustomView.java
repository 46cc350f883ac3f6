package io.vov.vitamio.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * 电台页的音量柱：在 init 给出的区域里画 COUNT 根柱子，每根分 row 格，state 为点亮的格数。
 */
public class CustomView extends View {

	private int left, top, right, bottom;
	private int padding;
	private int row = 1;
	private int state;
	private int count;
	private Paint paint = new Paint();

	public CustomView(Context context) {
		super(context);
	}

	/** 柱子所在的区域 */
	public void init(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	/** 柱子和格子之间的间隔 */
	public void setPadding(int padding) {
		this.padding = padding;
	}

	public void setRow(int row) {
		this.row = row;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setPaint(Paint paint) {
		this.paint = paint;
	}

	public void setCOUNT(int count) {
		this.count = count;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (count <= 0 || row <= 0) {
			return;
		}
		float barWidth = (float) (right - left - padding * (count - 1)) / count;
		float cellHeight = (float) (bottom - top - padding * (row - 1)) / row;
		for (int i = 0; i < count; i++) {
			float x = left + i * (barWidth + padding);
			for (int j = 0; j < Math.min(state, row); j++) {
				float y = bottom - (j + 1) * cellHeight - j * padding;
				canvas.drawRect(x, y, x + barWidth, y + cellHeight, paint);
			}
		}
	}
}
