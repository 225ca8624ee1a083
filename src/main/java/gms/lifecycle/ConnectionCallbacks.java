/*
 * Listener pair: one method for connected with a Bundle, one for suspended with an int.
 */
package gms.lifecycle;

import android.os.Bundle;

public interface ConnectionCallbacks {
    void onConnected(Bundle bundle);

    void onConnectionSuspended(int i);
}
