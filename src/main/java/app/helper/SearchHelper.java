package app.helper;

import android.app.Activity;

/**
 * 搜索页的辅助对象，持有搜索页（旧搜索页只创建它）
 */
public class SearchHelper {

    private final Activity activity;

    public SearchHelper(Activity activity) {
        this.activity = activity;
    }
}
