/*
 * Single-method callback; onConfirm takes no arguments and returns nothing.
 */
package listeners;

/**
 * 确认操作的回调（如免密登录页点击确认）
 */
public interface ConfirmCallback {
    void onConfirm();
}
