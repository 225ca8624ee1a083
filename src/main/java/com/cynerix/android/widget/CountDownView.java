/*
 * Counts down once per second in a text view, showing the remaining number followed by a fixed
 * label, then hides the view and calls the supplied callback. The countdown is a chain of Handler
 * messages, each carrying the remaining count in what and the callback in obj.
 */
package com.cynerix.android.widget;

import app.listeners.SuccessCallback;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CountDownView extends AppCompatTextView {
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what > 0) {
                CountDownView.this.setText(msg.what + " 跳过");
                // Message.obtain(msg) copies what and obj, so the callback travels with each tick.
                // Example: startCountdown(3, cb) shows 3, 2 and 1 one second apart, then hides the
                // view and calls cb a second after showing 1.
                Message message = Message.obtain(msg);
                message.what = msg.what - 1;
                sendMessageDelayed(message, 1000);
            } else {
                CountDownView.this.setVisibility(GONE);
                SuccessCallback successCallback = (SuccessCallback) msg.obj;
                if(successCallback !=null){
                    successCallback.onSuccess("");
                }
            }
        }
    };

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing every pending message breaks the chain, so the callback does not fire after the
        // view is detached.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /**
     * A num of 0 or less hides the view and calls back on the first message. Calling this again
     * while a countdown runs starts a second chain alongside the first.
     */
    public void startCountdown(int num, SuccessCallback callback) {
        Message message = Message.obtain();
        message.what = num;
        message.obj = callback;
        handler.sendMessage(message);
    }
}
