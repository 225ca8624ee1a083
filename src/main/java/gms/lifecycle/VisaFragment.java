package gms.lifecycle;

import com.google.android.gms.common.api.Status;

/**
 * Maps a failed Status to the exception reported to callers.
 */
public interface VisaFragment {
    Exception toException(Status status);
}
