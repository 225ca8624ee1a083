/*
 * Runs each submitted task by posting it to a LooperHandler bound to the given Looper, so tasks
 * execute on that looper's thread in posting order.
 */
package handler;

import looper.LooperHandler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class HandlerExecutor implements Executor {
    private final Handler handler;

    public HandlerExecutor(Looper looper) {
        this.handler = new LooperHandler(looper);
    }

    @Override
    public final void execute(Runnable runnable) {
        this.handler.post(runnable);
    }
}
