package city;

import android.content.Context;

/**
 * City cache helper of the older home screen; the screen only creates one with its context.
 */
public class CityCacheHelper {
    private final Context context;

    public CityCacheHelper(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }
}
