/*
 * One method, setWindowAlpha, implemented by the page that hosts the share panel.
 */
package callback;

/**
 * 分享面板所在页面：面板弹出/关闭时调整窗口透明度（BaseActivity 已实现）
 */
public interface ShareCallback {
    void setWindowAlpha(float alpha);
}
