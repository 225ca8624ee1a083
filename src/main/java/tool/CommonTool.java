package tool;

import android.content.Context;

import com.cynerix.android.util.LocationUtils;

import app.links.AppUtils;

/**
 * Home screen helper: the AppUtils page helpers (open a link from its JSON, show or hide the
 * no-network banner) plus the id of the city the user picked for the home content.
 */
public class CommonTool extends AppUtils {

    /** The chosen home city id (LocationUtils' custom city). */
    public static int getCityId(Context context) {
        return LocationUtils.getDefaultInstance(context).getCustomCityId();
    }

    /**
     * Whether a scanned link is opened through the web page flow (a third-party page or a
     * community page), as AppUtils.isInternalUrl decides.
     */
    public static boolean isNewPageUrl(String url) {
        return url != null && isInternalUrl(url);
    }
}
