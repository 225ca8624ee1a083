// Stand-in for Toaster (com.github.getActivity:Toaster, not served here): shows platform toasts on
// the main thread with the global gravity and optional custom layout set at start-up.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public final class Toaster {

    private static Application application;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static int gravity = -1;
    private static int xOffset;
    private static int yOffset;
    private static int layoutId;

    private Toaster() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void setGravity(int g, int x, int y) {
        gravity = g;
        xOffset = x;
        yOffset = y;
    }

    /** Layout used for every toast; it should hold a TextView with id android.R.id.message. */
    public static void setView(int id) {
        layoutId = id;
    }

    public static void show(CharSequence text) {
        ToastParams params = new ToastParams();
        params.text = text;
        show(params);
    }

    public static void show(ToastParams params) {
        if (application == null) {
            throw new IllegalStateException("Toaster.init() has not been called");
        }
        if (params == null || TextUtils.isEmpty(params.text)) {
            return;
        }
        final CharSequence text = params.text;
        final int duration = params.duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Runnable task = () -> {
            Toast toast = new Toast(application);
            View view = null;
            if (layoutId != 0) {
                try {
                    view = LayoutInflater.from(application).inflate(layoutId, null);
                } catch (RuntimeException e) {
                    view = null;
                }
            }
            TextView message = view != null ? view.findViewById(android.R.id.message) : null;
            if (view instanceof TextView && message == null) {
                message = (TextView) view;
            }
            if (message != null) {
                message.setText(text);
                toast.setView(view);
                toast.setDuration(duration);
            } else {
                toast = Toast.makeText(application, text, duration);
            }
            if (gravity != -1) {
                toast.setGravity(gravity, xOffset, yOffset);
            }
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
