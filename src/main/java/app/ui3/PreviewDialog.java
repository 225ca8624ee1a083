/*
 * Shows a dialog using the full-screen theme. It holds a 50×50 copy of a given bitmap next to a
 * close control, anchored to the right edge, centred vertically and partly transparent. The
 * constructor scales the bitmap and keeps the copy through a soft reference. onCreate calls
 * setupWindow, which inflates the layout, shows the copy if it still exists and adjusts the window
 * attributes. Tapping the close area forwards to the registered Callback, so setCallback must run
 * before that tap.
 */
package app.ui3;

import res.LayoutIds;
import res.StyleIds;
import res.ViewIds;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.lang.ref.SoftReference;

public class PreviewDialog extends Dialog {

    private Context context;
    /**
     * The garbage collector may clear this under memory pressure; in that case setupWindow leaves
     * the image view empty.
     */
    private SoftReference scaledBitmap = null; // 縮小画像をSoftReferenceで持つ

    private Callback callback;


    public PreviewDialog(Context context, Bitmap thumb) {
        super(context, StyleIds.FullScreenDialog);
        this.context = context;
        if (thumb != null) {
            // The fixed 50×50 target ignores the source's aspect ratio, and passing false to the
            // filter flag gives unfiltered scaling.
            int w = 50;
            int h = 50;
            Bitmap b = Bitmap.createScaledBitmap(thumb, w, h, false);
            this.scaledBitmap = new SoftReference(b);
        }
    }

    /**
     * ウインドウの装飾
     */
    public void setupWindow() {
        // レイアウト
        View layout = LayoutInflater.from(context).inflate(LayoutIds.layout_preview_dialog, null);

        RelativeLayout closeView = layout.findViewById(ViewIds.layout_close);
        ImageView thumbView = layout.findViewById(ViewIds.image_thumb);

        // ウインドウ装飾
        setContentView(layout);

        closeView.setOnClickListener(new CloseClickListener());
        // Both checks are needed: the reference is null when no thumb was given, and get() returns
        // null once the copy has been reclaimed.
        if (scaledBitmap != null && scaledBitmap.get() != null)
            thumbView.setImageBitmap((Bitmap) scaledBitmap.get());

        // 位置調整
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 画面の右端中央に
        window.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        context.getResources().getDisplayMetrics();
        int dpOffset = 20;
        // The raw value 20 goes into a pixel field, so the actual gap depends on screen density.
        lp.x = dpOffset;
        // Makes the whole window, not just its background, 80% opaque.
        lp.alpha = 0.8f;
        window.setAttributes(lp);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Building the content here means it is set up once, when the dialog is first created for
        // display.
        setupWindow();
    }

    @Override
    public void setCanceledOnTouchOutside(boolean flag) {
        super.setCanceledOnTouchOutside(flag);
    }

    // クローズの時のリスナ
    private class CloseClickListener implements View.OnClickListener {
        public void onClick(final View v) {
            // Does not dismiss; the callback decides what closing means, and setCallback must have
            // been called first.
            callback.onClick2();

        }
    }

    /**
     * コールバック
     */
    public interface Callback {
        public void onClick2();
    }
}
