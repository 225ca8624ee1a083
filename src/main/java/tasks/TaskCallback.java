/*
 * Single-method callback that receives the Object result of a finished background task.
 */
package tasks;

/**
 * 后台任务完成后在主线程收到结果
 */
public interface TaskCallback {
    void callback(Object result);
}
