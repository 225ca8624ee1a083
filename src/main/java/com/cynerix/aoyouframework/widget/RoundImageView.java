/*
 * Draws the image clipped to the circle inscribed in the view.
 */
package com.cynerix.aoyouframework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形 ImageView（头像）：按控件内切圆裁剪后绘制图片
 */
public class RoundImageView extends ImageView {

	private final Path clipPath = new Path();

	public RoundImageView(Context context) {
		this(context, null);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		if (width > 0 && height > 0) {
			// 圆心在控件中心，半径取宽高中较小者的一半
			clipPath.reset();
			// For example, a 200 by 100 view gives a circle centred at (100, 50) with radius 50,
			// so the left and right ends of the image are cut off.
			clipPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
			int save = canvas.save();
			canvas.clipPath(clipPath);
			super.onDraw(canvas);
			// The save count is restored so the clip does not leak past this draw.
			canvas.restoreToCount(save);
		} else {
			super.onDraw(canvas);
		}
	}
}
