/*
 * Shows a full-screen dialog whose layout displays a loading drawable loaded through Glide.
 * onCreate sizes the window to fill the screen and then calls init, which inflates the layout,
 * starts the Glide load and sets the content view.
 */
package com.cynerix.aoyouframework.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.cynerix.aoyouframework.R;
import com.bumptech.glide.Glide;

public class ScreenshortDialogAll extends Dialog {
    /**
     * Protected, so only subclasses or classes in this package can create it.
     */
    protected ScreenshortDialogAll(Context context) {
        // The context field takes the Dialog's context, which init's inflate and Glide calls use.
        super(context);
    }
    /**
     * Field initializers run after super(context) returns, so getContext() is already valid here.
     */
    private Context context = getContext();

    public void init(){
        View view = LayoutInflater.from(context).inflate(R.layout.popup_screenshot_all, null);
        ImageView iv = (ImageView)view.findViewById(R.id.imageview_progress_spinner);

        Glide.with(context).load(R.drawable.new_round_loading).into(iv);
        setContentView(view);

        Window dialogWindow = this.getWindow();
        // The window fills the screen both ways.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Writes the current attributes back unchanged.
        dialogWindow.setAttributes(params);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = this.getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        init();
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
    }
}
