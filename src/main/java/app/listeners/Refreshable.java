/*
 * One-method interface: implementers supply a no-argument refresh().
 */
package app.listeners;

/**
 * 刷新接口
 */
public interface Refreshable {
    void refresh();
}
