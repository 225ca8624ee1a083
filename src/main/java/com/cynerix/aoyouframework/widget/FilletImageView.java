/*
 * Draws the image clipped to a rounded rectangle that fills the view bounds. The corner radius is
 * fixed at construction from a dp constant.
 */
package com.cynerix.aoyouframework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角 ImageView：按圆角矩形裁剪后绘制图片（默认圆角 5dp）
 */
public class FilletImageView extends ImageView {

	private static final float DEFAULT_RADIUS_DP = 5f;

	private final Path clipPath = new Path();
	private final RectF rect = new RectF();
	private final float radius;

	public FilletImageView(Context context) {
		this(context, null);
	}

	public FilletImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FilletImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// The radius is converted from dp to pixels, so density 3 gives 15 px.
		radius = DEFAULT_RADIUS_DP * context.getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		// A zero-sized view skips the clip and draws normally.
		if (radius > 0 && width > 0 && height > 0) {
			clipPath.reset();
			rect.set(0, 0, width, height);
			clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
			// Restoring to the saved count removes the clip, so it does not affect later drawing
			// on the same canvas.
			int save = canvas.save();
			canvas.clipPath(clipPath);
			super.onDraw(canvas);
			canvas.restoreToCount(save);
		} else {
			super.onDraw(canvas);
		}
	}
}
