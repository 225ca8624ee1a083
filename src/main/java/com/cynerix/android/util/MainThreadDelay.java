/*
 * Runs task once, on the main thread, the next time the main looper's queue goes idle.
 */
package com.cynerix.android.util;

import android.app.Activity;
import android.os.Looper;
import android.os.MessageQueue;

/**
 * 推迟到主线程空闲时执行（不拖慢首帧）
 */
public abstract class MainThreadDelay {

    public static void postAfterIdle(final Activity activity, final Runnable task) {
        Looper.getMainLooper().getQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                // A null activity means no check is made; the task is skipped only if the activity
                // is finishing when the queue goes idle.
                if (activity == null || !activity.isFinishing()) {
                    task.run();
                }
                // Returning false removes the handler after one run.
                return false;
            }
        });
    }
}
