/*
 * Keeps the Context given at construction and a CityCatalogListener that callers set and read back
 * through the setter and getter. The listener stays null until setListener is called.
 */
package catalog;

import android.content.Context;

import callback.CityCatalogListener;

/**
 * 酒店城市目录：持有页面给的监听，城市列表加载后通知它
 */
public class CityCatalog {
    private Context context;
    private CityCatalogListener listener;

    public CityCatalog(Context context) {
        this.context = context;
    }

    public void setListener(CityCatalogListener listener) {
        this.listener = listener;
    }

    public CityCatalogListener getListener() {
        return listener;
    }
}
