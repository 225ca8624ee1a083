/*
 * Read-only view of a request's URL, query and body parameters, and timeouts.
 */
package http;

import android.os.Bundle;

public interface HttpRequest {
    String getUrl();

    Bundle getParams();

    Bundle getBody();

    int getConnectTimeout();

    int getReadTimeout();
}
