/*
 * Draws a 6-pixel yellow dot at each candidate result point given to addResultPoint, keeping only
 * the 20 newest points. The point list is locked on its own monitor in both addResultPoint and
 * onDraw, so a caller on another thread and the drawing pass never touch it at the same time.
 */
package com.cynerix.android.view.home.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫码取景框上层的视图：画出解码过程中找到的可能结果点（最多保留最近 20 个）
 */
public final class ViewfinderView extends View {

    private static final int MAX_RESULT_POINTS = 20;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<ResultPoint> possibleResultPoints = new ArrayList<>();

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.YELLOW);
    }

    /**
     * 由解码线程调用，加入一个可能的结果点并重绘
     */
    public void addResultPoint(ResultPoint point) {
        synchronized (possibleResultPoints) {
            possibleResultPoints.add(point);
            int size = possibleResultPoints.size();
            if (size > MAX_RESULT_POINTS) {
                // Clears from the front, so the oldest points go first. For example, a 21st point
                // gives subList(0, 1), which drops the first point and leaves the newest 20.
                possibleResultPoints.subList(0, size - MAX_RESULT_POINTS).clear();
            }
        }
        // postInvalidate may be called from a non-UI thread. The redraw happens later in onDraw,
        // which takes the same lock before it reads the list.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (possibleResultPoints) {
            for (ResultPoint point : possibleResultPoints) {
                canvas.drawCircle(point.getX(), point.getY(), 6f, paint);
            }
        }
    }
}
