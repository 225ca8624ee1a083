/*
 * Response whose body can be read out as a string.
 */
package http;

import java.io.IOException;

public interface HttpResponse {
    String readString() throws IOException;
}
