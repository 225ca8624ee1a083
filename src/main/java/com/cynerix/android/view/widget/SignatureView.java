/*
 * Captures a freehand signature as a bitmap. Touch events extend a Path with smoothed quadratic
 * segments. Every draw stamps that path into an offscreen bitmap and then draws the bitmap on
 * screen. Lifting the finger stamps and resets the path, so finished strokes live only in the
 * bitmap. The bitmap and its canvas are created in a posted runnable sized to the laid-out view,
 * so clear and getBitMap depend on that runnable having run. lastY doubles as an "anything drawn"
 * flag: clear zeroes it, and getBitMap returns null while it is zero.
 */
package com.cynerix.android.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SignatureView extends View {
    private Bitmap bitmap;
    private Canvas canvas;

    private Paint paint;
    private Path path;
    private float lastX, lastY;

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void drawPath() {
        canvas.drawPath(path, paint);
    }

    private void initView() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setStrokeWidth(10);
        paint.setColor(Color.parseColor("#333333"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        path = new Path();
        post(new Runnable() {
            @Override
            public void run() {
                // Posted so it runs after layout, when getWidth and getHeight report the real
                // size; at construction time they would still be zero.
                SignatureView.this.bitmap = Bitmap.createBitmap(getWidth(), SignatureView.this.getHeight(), Bitmap.Config.ARGB_8888);
                SignatureView.this.canvas = new Canvas(SignatureView.this.bitmap);
            }
        });
    }

    public void clear() {
        // Zeroing lastY marks the pad as empty for getBitMap.
        lastY = 0;
        // 首先设置模式为清除， 并清除当前画布， 然后再置为源模式
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPaint(paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        path.reset();
        invalidate();
    }

    public Bitmap getBitMap() {
        if (bitmap != null && lastY != 0) {
            // 先将当前路径画到位图上
            drawPath();
            // Returns an immutable copy, so later strokes or a clear do not change the bitmap the
            // caller holds.
            return bitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            // 将当前路径画到位图上，再把位图画到画布上
            drawPath();
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            setMeasuredDimension(width, height);
            return ;
        }

        if (widthMode == MeasureSpec.AT_MOST) {
            // A width limited by AT_MOST becomes a fixed 200 px, and the height is taken from the
            // spec as given. When no branch matches, the size set by super.onMeasure stands.
            setMeasuredDimension(200, height);
            return;
        }
        if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(width, 200);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                path.moveTo(lastX, lastY);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(x - lastX);
                float dy = Math.abs(y - lastY);
                // A segment is added only when the finger has moved at least 3 px on either axis.
                // lastX and lastY still advance, so the test compares consecutive events. Each
                // segment uses the previous point as control and the midpoint as its end: from
                // (10,10) to (20,14) it curves toward (10,10) and ends at (15,12).
                if (dx >= 3 || dy >= 3) {
                    path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                // Stamp the path into the bitmap before resetting so the final segments are kept.
                if (canvas != null) {
                    drawPath();
                }
                path.reset();
                break;
        }
        invalidate();
        return true;
    }
}
