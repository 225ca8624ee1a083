/*
 * Installs MultiDex as soon as the base context attaches, so classes in extra dex files can load.
 */
package app.startup;

import android.app.Application;
import android.content.Context;

public abstract class BaseApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        androidx.multidex.MultiDex.install(this);
    }
}
