/*
 * Runs BackgroundTask work on a cached pool that each instance creates on first use. Each result
 * is posted to the main looper when a callback is given. The pool is recreated after shutdown, so
 * an execute after shutdown starts a fresh pool.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 页面里的后台任务执行器（验证码倒计时、展开动画等）：
 * 任务在后台线程运行，结果回到主线程交给 TaskCallback（可为空）
 */
public class VerifyCodeRequester {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private ExecutorService executor;

    private synchronized ExecutorService executor() {
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newCachedThreadPool();
        }
        return executor;
    }

    public void execute(final BackgroundTask task, final Object param, final TaskCallback callback) {
        executor().execute(new Runnable() {
            @Override
            public void run() {
                // If the task throws, this Runnable ends and no callback is posted.
                final Object result = task.doInBackground(param);
                if (callback != null) {
                    // Posting through the main-looper handler is what moves the callback onto the
                    // main thread.
                    MAIN_HANDLER.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.callback(result);
                        }
                    });
                }
            }
        });
    }

    public void runTask(BackgroundTask task, Object param, TaskCallback callback) {
        execute(task, param, callback);
    }

    /** 停止所有任务（页面销毁时） */
    public synchronized void shutdown() {
        if (executor != null) {
            // shutdownNow interrupts running tasks and drops queued ones. Nulling the field lets
            // the next execute build a new pool.
            executor.shutdownNow();
            executor = null;
        }
    }
}
