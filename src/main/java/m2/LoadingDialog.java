/*
 * Dialog built in code without a layout file: a centred vertical column with a spinner above a
 * text line. It is obtained through create and adjusted with setStyle.
 */
package m2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：转圈，可选文字。style 0 只显示转圈，其他值同时显示“加载中...”
 */
public class LoadingDialog extends Dialog {

    private final TextView messageView;

    private LoadingDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        // Converts 16dp to pixels; at density 3.0 this gives 48px on each side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        root.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setText("加载中...");
        messageView.setGravity(Gravity.CENTER);
        root.addView(messageView);
        setContentView(root);
        // Touches outside the dialog do not dismiss it. The back key still can, because
        // setCancelable is left at its default.
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            // The transparent window background means only the padded column is visible, without
            // the window's default background.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public static LoadingDialog create(Context context) {
        return new LoadingDialog(context);
    }

    public void setStyle(int style) {
        messageView.setVisibility(style == 0 ? android.view.View.GONE : android.view.View.VISIBLE);
    }
}
