/*
 * Shows a small translucent thumbnail of a bitmap near the right edge of the screen and forwards
 * taps to a listener. The constructor keeps a 50×50 scaled copy through a SoftReference, so the
 * image may be reclaimed before the dialog is built. onCreate calls init, which inflates the
 * layout, sets the image if it is still held, and positions the window. A tap on the root layout
 * calls doShowShare, so setClickListener must be called before the user taps.
 */
package com.cynerix.aoyouframework.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cynerix.aoyouframework.R;

import java.lang.ref.SoftReference;

public class ScreenshortDialog extends Dialog {
    private Context context = null;
    private SoftReference<Bitmap> softBitmap = null;
    private ClickListenerInterface clickListenerInterface;

    public ScreenshortDialog(Context context,Bitmap bitmap) {
        super(context, R.style.ScreenshotDialog);
        this.context = context;

        if(bitmap!=null) {
            // The copy ignores the source's aspect ratio and is scaled without filtering.
            this.softBitmap =  new SoftReference<Bitmap>(Bitmap.createScaledBitmap(bitmap,50,50,false));
        }
    }

    public void init(){
        View view = LayoutInflater.from(context).inflate(R.layout.popup_screenshot_4, null);
        RelativeLayout rl_screenshot_popup =  (RelativeLayout) view.findViewById(R.id.rl_screenshot_popup);
        ImageView iv_screenshot_pic = (ImageView)view.findViewById(R.id.iv_screenshot_pic);
        setContentView(view);

        rl_screenshot_popup.setOnClickListener(new clickListener());

        // If the soft reference was cleared under memory pressure, the image view keeps its layout
        // default.
        if (this.softBitmap!=null && this.softBitmap.get()!=null) {
            iv_screenshot_pic.setImageBitmap(this.softBitmap.get());
        }

        Window win = this.getWindow();

        WindowManager.LayoutParams thisLp = win.getAttributes();

        win.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // With right gravity, x is the offset in pixels from the right edge, and alpha 0.8 makes
        // the whole window slightly translucent.
        thisLp.x = 20; //X轴偏移
        thisLp.alpha = 0.8f;

        win.setAttributes(thisLp);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
    }

    public void setClickListener(ClickListenerInterface clickListenerInterface){
        this.clickListenerInterface = clickListenerInterface;
    }

    public class clickListener implements View.OnClickListener {
        private clickListener() {
        }

        @Override
        public void onClick(View view) {
            clickListenerInterface.doShowShare();
        }
    }
    /**
     * 弹出Dialog被点击后回调的接口
     */
    public interface  ClickListenerInterface{
        void doShowShare();
    }
}
