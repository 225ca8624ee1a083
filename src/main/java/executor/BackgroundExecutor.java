/*
 * Runs tasks on one shared cached thread pool, which reuses idle threads, creates new ones as
 * needed and is never shut down.
 */
package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务执行器：把任务交给一个共享的缓存线程池，在非主线程运行。
 */
public final class BackgroundExecutor {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private BackgroundExecutor() {
    }

    /**
     * 在后台线程执行任务（不阻塞调用线程）
     */
    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
