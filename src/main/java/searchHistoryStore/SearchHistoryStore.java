/*
 * Opens the private SharedPreferences file named search_history at construction and holds it in
 * preferences for the store's lifetime.
 */
package searchHistoryStore;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 页面的搜索/浏览记录存储（SharedPreferences "search_history"）
 */
public class SearchHistoryStore {

    private final SharedPreferences preferences;

    public SearchHistoryStore(Context context) {
        this.preferences = context.getSharedPreferences("search_history", Context.MODE_PRIVATE);
    }
}
