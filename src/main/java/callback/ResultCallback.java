/*
 * Generic single-method callback; T is whatever result type the caller chooses.
 */
package callback;

/**
 * 通用结果回调：请求/操作完成后把结果（成功数据或错误信息）交给调用方
 */
public interface ResultCallback<T> {
    void callback(T result);
}
