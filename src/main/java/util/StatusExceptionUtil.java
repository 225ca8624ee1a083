package util;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

/**
 * Turns a failed Status into the exception handed to callers: a resolvable one when the status
 * carries a resolution, a plain ApiException otherwise.
 */
public final class StatusExceptionUtil {

    private StatusExceptionUtil() {
    }

    public static ApiException fromStatus(Status status) {
        if (status.hasResolution()) {
            return new ResolvableApiException(status);
        }
        return new ApiException(status);
    }
}
