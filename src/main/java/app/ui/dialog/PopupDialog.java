/*
 * PopupWindow subclass whose only constructor fixes the window's width and height.
 */
package app.ui.dialog;

import android.widget.PopupWindow;

/**
 * 指定宽高的弹出窗口（加载中、网络异常、筛选面板）
 */
public class PopupDialog extends PopupWindow {

    public PopupDialog(int width, int height) {
        super(width, height);
    }
}
