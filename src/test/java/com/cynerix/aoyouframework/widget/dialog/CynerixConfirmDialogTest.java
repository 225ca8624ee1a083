/*
 * Shows a titled confirm popup over a started activity, picks it up as Robolectric's latest popup
 * window, checks its message text, then clicks its content view and expects the popup to be gone.
 */
package com.cynerix.aoyouframework.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.PopupWindow;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The confirm popup with its title stays on screen for the answer; with isClose a tap outside closes it. */
@RunWith(RobolectricTestRunner.class)
public class CynerixConfirmDialogTest {
    @Test
    public void aConfirmWithTitleStaysUntilTappedOutside() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new CynerixConfirmDialog(activity).showContainsTitle(activity.getWindow().getDecorView(), "提示",
                "确定删除吗？", "", "确定", "取消", true, null, null);
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("确定删除吗？", ((TextView) popup.getContentView()
                .findViewById(com.cynerix.aoyouframework.R.id.tv_msg)).getText().toString());
        // The click lands on the popup's root content view, not on a button; with the true flag
        // passed when showing, that click must dismiss it.
        popup.getContentView().performClick();
        assertFalse(popup.isShowing());
    }
}
