/*
 * One-method interface: implementers supply a no-argument cancel().
 */
package app.listeners;

/**
 * 取消回调接口
 */
public interface Cancelable {

    void cancel();

}
