/*
 * Configures the shared ImageLoader singleton with the library's default configuration, built from
 * the application.
 */
package startup;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用启动时的初始化工作，由 App.onCreate 调用
 */
public final class AppStartup {

    private AppStartup() {
    }

    public static void init(Application application) {
        // 各页面直接使用 ImageLoader.getInstance()，这里统一做一次全局配置
        ImageLoader imageLoader = ImageLoader.getInstance();
        // The guard skips init once the loader is set up, so repeated calls keep the first
        // configuration.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(application));
        }
    }
}
