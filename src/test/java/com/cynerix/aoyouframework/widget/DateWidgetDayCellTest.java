package com.cynerix.aoyouframework.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The framework's calendar day cell draws itself: its background in the calendar's colours, the day on top. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DateWidgetDayCellTest {
    @Test
    public void todaysCellIsDrawnOnTheTodayBackground() {
        DateWidgetDayCell cell = new DateWidgetDayCell(RuntimeEnvironment.getApplication());
        cell.setData(2026, 11, 7, true, 11, false, null);
        cell.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        cell.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        cell.draw(new Canvas(bitmap));
        // inside the 2 px inset, away from the day number (top right) and 今日 (lower middle)
        assertEquals(RuntimeEnvironment.getApplication().getResources()
                .getColor(com.cynerix.aoyouframework.R.color.black_profound), bitmap.getPixel(4, 96));
        assertEquals(0, bitmap.getPixel(1, 1)); // the gap between cells stays clear
    }
}
