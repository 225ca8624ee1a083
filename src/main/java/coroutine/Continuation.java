package coroutine;

import kotlin.coroutines.CoroutineContext;

/**
 * 协程的核心接口，用于在挂起点之后恢复协程并传递结果
 */
public interface Continuation<T> {

    /**
     * 返回该 Continuation 所持有的协程上下文
     */
    CoroutineContext getContext();


    /**
     * 恢复协程，传递挂起点的结果
     */
    void resumeWith(Object result);
}
