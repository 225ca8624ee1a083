package app.helper;

import android.content.Context;

/**
 * 首页的城市定位辅助，持有页面 Context（旧首页只创建它）
 */
public class CityLocator {

    private final Context context;

    public CityLocator(Context context) {
        this.context = context;
    }
}
