/*
 * Each instance keeps two executors, each created on first use: a cached pool for execute, runTask
 * and runThread, and a single-thread executor for runSingleThread. The single thread runs events
 * one after another in submission order. Every job goes through runSafely, which logs any
 * Throwable and turns it into a null result. deliver then posts the result to the main looper
 * unless there is no callback or the worker's interrupt flag is set. cancelAll and
 * shutdownSingleThread stop one executor each, while shutdown and release stop both. A later
 * submission recreates whichever executor was stopped.
 */
package thread;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cynerix.aoyouframework.core.requestnetwork.IThreadEvent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tasks.BackgroundTask;
import tasks.TaskCallback;

/**
 * 页面的后台线程管理，页面销毁时统一停止。
 * 任务在后台线程执行，结果回调（可为 null）在主线程调用；T 为 runThread 的参数类型。
 */
public class ThreadHelper<T> {

    private static final String TAG = "ThreadHelper";
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private ExecutorService pool;
    private ExecutorService singleThread;

    private synchronized ExecutorService pool() {
        // A null field, at first use or after cancelAll, builds a new pool, so submissions after
        // cancelling still run.
        if (pool == null || pool.isShutdown()) {
            pool = Executors.newCachedThreadPool();
        }
        return pool;
    }

    private synchronized ExecutorService singleThread() {
        if (singleThread == null || singleThread.isShutdown()) {
            singleThread = Executors.newSingleThreadExecutor();
        }
        return singleThread;
    }

    /** 停止所有正在执行的任务 */
    public synchronized void cancelAll() {
        if (pool != null) {
            // shutdownNow drops queued jobs and interrupts running workers. A worker whose
            // interrupt flag is still set when it reaches deliver posts nothing.
            pool.shutdownNow();
            pool = null;
        }
    }

    /** 停止单线程任务 */
    public synchronized void shutdownSingleThread() {
        if (singleThread != null) {
            singleThread.shutdownNow();
            singleThread = null;
        }
    }

    public void release() {
        shutdown();
    }

    public void shutdown() {
        cancelAll();
        shutdownSingleThread();
    }

    /**
     * 在线程池里执行 task.doInBackground(param)，完成后在主线程把结果交给 callback
     */
    public void execute(final BackgroundTask task, final Object param, final TaskCallback callback) {
        // A null task is ignored, and its callback is never called.
        if (task == null) {
            return;
        }
        pool().execute(new Runnable() {
            @Override
            public void run() {
                deliver(callback, runSafely(task, param));
            }
        });
    }

    /** 与 execute 相同 */
    public void runTask(BackgroundTask task, Object param, TaskCallback callback) {
        execute(task, param, callback);
    }

    /**
     * 在线程池里执行 event.runEvent(data)，完成后在主线程把结果交给 callback
     */
    public void runThread(final IThreadEvent<T, ?> event, final T data, final TaskCallback callback) {
        if (event == null) {
            return;
        }
        pool().execute(new Runnable() {
            @Override
            public void run() {
                deliver(callback, runSafely(event, data));
            }
        });
    }

    /**
     * 在唯一的单线程里按顺序执行 event.runEvent(data)（如倒计时），可用 shutdownSingleThread 停止；
     * 完成后在主线程把结果交给 callback
     */
    public void runSingleThread(final IThreadEvent event, final Object data, final TaskCallback callback) {
        if (event == null) {
            return;
        }
        // With one thread, a long event such as a countdown loop holds back every later event
        // until it returns.
        singleThread().execute(new Runnable() {
            @Override
            public void run() {
                deliver(callback, runSafely(event, data));
            }
        });
    }

    private static Object runSafely(BackgroundTask task, Object param) {
        try {
            return task.doInBackground(param);
        } catch (Throwable e) {
            Log.e(TAG, "background task failed", e);
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private static Object runSafely(IThreadEvent event, Object data) {
        try {
            return event.runEvent(data);
        } catch (Throwable e) {
            Log.e(TAG, "thread event failed", e);
            return null;
        }
    }

    private static void deliver(final TaskCallback callback, final Object result) {
        // isInterrupted reads the flag without clearing it, unlike Thread.interrupted.
        if (callback == null || Thread.currentThread().isInterrupted()) {
            return;
        }
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                callback.callback(result);
            }
        });
    }
}
