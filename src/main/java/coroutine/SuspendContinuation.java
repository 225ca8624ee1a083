package coroutine;

/**
 * 挂起函数的续体（Kotlin 协程 Continuation 在 Java 侧的名字）。
 * 首页预加载 WebView 时把协程块的 continuation 作为这个类型传入，方法体本身不使用它。
 */
public interface SuspendContinuation<T> extends kotlin.coroutines.Continuation<T> {
}
