/*
 * Draws a horizontal dashed line across the view's full width at its vertical middle. The stroke
 * is 1 dp wide, with 5 dp dashes and 1 dp gaps in the dashedLineColor resource. The view switches
 * itself to a software layer so the dash path effect is drawn by the software renderer.
 */
package com.cynerix.android.view.myaoyou.couponStore;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.common.UiHelper;

import com.cynerix.android.ColorOrDimenIds;

public class DashedLineView extends View {
    public DashedLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The software layer is set before drawing so the DashPathEffect below is rendered on it.
        setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getResources().getColor(ColorOrDimenIds.dashedLineColor));
        UiHelper uiHelper=new UiHelper(getContext());
        paint.setStrokeWidth(uiHelper.dpToPxInt(1));
        float dashLength = uiHelper.dpToPxInt(5); //虚线长度
        float spaceLength = uiHelper.dpToPxInt(1); //虚线之间的空隙
        // The pattern alternates 5 dp on and 1 dp off, and the phase of 1 shifts its start by one
        // pixel.
        paint.setPathEffect(new DashPathEffect(new float[]{dashLength, spaceLength}, 1));
        // Integer division happens before the float conversion, so a 9-pixel height puts the line
        // at y = 4.
        float y = getMeasuredHeight() / 2; // 虚线的垂直中心点
        canvas.drawLine(0, y, getMeasuredWidth(), y, paint);
        // Invalidating inside onDraw schedules another draw, so the view keeps redrawing while it
        // is visible.
        invalidate();
    }
}
