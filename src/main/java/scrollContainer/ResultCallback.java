package scrollContainer;

/**
 * 与 callback.ResultCallback 相同的结果回调（旧名字），可直接传给接收 callback.ResultCallback 的接口
 */
public interface ResultCallback<T> extends callback.ResultCallback<T> {
}
