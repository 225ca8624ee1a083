/*
 * Shows a borderless, transparent, title-less progress dialog with an animated spinner, success
 * and failure icons and a message, shared through one static instance. getInstance reuses that
 * instance only while it belongs to the same Context object. show and DelayedDismissTask clear the
 * instance when the owning Activity is finishing, so the next getInstance builds a fresh dialog.
 * setSpinnerType selects the animation that starts when the window gains focus, and reset returns
 * the views to the spinner-only state after a dismiss.
 */
package com.cynerix.aoyouframework.zprogresshud;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.aoyouframework.R;

public class ZProgressHUD extends Dialog {
    Context mContext;
    View view;
    TextView tvMessage;
    ImageView ivSuccess;
    ImageView ivFailure;
    ImageView ivProgressSpinner;

    private AnimationDrawable adProgressSpinner;

    /**
     * Shared across callers; package tasks and show set it to null so that a finishing Activity's
     * dialog is not reused.
     */
    static ZProgressHUD instance;

    public ZProgressHUD(Context context) {
        super(context, R.style.DialogTheme);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setCanceledOnTouchOutside(false);
        this.mContext = context;

        view = this.getLayoutInflater().inflate(R.layout.dialog_progress, null);

        tvMessage = (TextView) view.findViewById(R.id.textview_message);
        ivSuccess = (ImageView) view.findViewById(R.id.imageview_success);
        ivFailure = (ImageView) view.findViewById(R.id.imageview_failure);
        ivProgressSpinner = (ImageView) view.findViewById(R.id.imageview_progress_spinner);
        this.setSpinnerType(0);
        this.setContentView(view);
    }

    public static ZProgressHUD getInstance(Context context) {
        // Compares by reference, so any different Context object gets a new dialog in place of the
        // stored one.
        if (instance == null || instance.mContext != context)
            instance = new ZProgressHUD(context);
        return instance;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The start is posted to the spinner view's message queue; adProgressSpinner is always
        // set, because the constructor calls setSpinnerType(0).
        ivProgressSpinner.post(new Runnable() {
            @Override
            public void run() {
                adProgressSpinner.start();
            }
        });
    }

    /**
     * Hides both result icons and clears the message, leaving only the spinner visible.
     */
    public void reset() {
        ivProgressSpinner.setVisibility(View.VISIBLE);
        ivFailure.setVisibility(View.GONE);
        ivSuccess.setVisibility(View.GONE);
        tvMessage.setText("");
    }

    @TargetApi(16)
    public void setSpinnerType(int type) {
        // Although default is written before cases 2 and 1, it still matches only other values: 0
        // selects the loading animation, 1 the gear, 2 the round spinner, and anything else the
        // fading round spinner.
        switch (type) {
            case 0:
                ivProgressSpinner.setImageResource(R.drawable.zprogress_loading);
                break;
            default:
                ivProgressSpinner.setImageResource(R.drawable.round_spinner_fade);
                break;
            case 2:
                ivProgressSpinner.setImageResource(R.drawable.round_spinner);
                break;
            case 1:
                ivProgressSpinner.setImageResource(R.drawable.gear_spinner);
                break;
        }
        // Each of these drawables must be an AnimationDrawable, or this cast throws; the field is
        // refreshed so that the focus callback starts the current one.
        adProgressSpinner = (AnimationDrawable) ivProgressSpinner.getDrawable();
    }

    public interface Callback {
    }

    /**
     * Closes the dialog after a failed load. There is no separate failure display here, so this is
     * a plain dismiss.
     */
    public void dismissWithFailure() {
        dismiss();
    }

    @Override
    public void show() {
        // mContext must be an Activity; when it is finishing, nothing is shown and the shared
        // instance is dropped.
        if (!((Activity)mContext).isFinishing()) {
            super.show();
        } else {
            instance = null;
        }
    }
}
