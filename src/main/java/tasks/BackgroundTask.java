package tasks;

/**
 * 在后台线程执行的任务：doInBackground 的返回值交给 TaskCallback
 */
public interface BackgroundTask {
    Object doInBackground(Object param);
}
