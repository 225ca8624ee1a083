/*
 * VisaFragment implementation that turns a Status into an Exception via
 * util.StatusExceptionUtil.fromStatus.
 */
package gms.lifecycle;

import com.google.android.gms.common.api.Status;

public class StatusExceptionMapper implements VisaFragment {
    @Override
    public final Exception toException(Status status) {
        return util.StatusExceptionUtil.fromStatus(status);
    }
}
