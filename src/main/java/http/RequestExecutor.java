/*
 * Sends an HttpRequest and returns its response, reporting I/O failures as IOException.
 */
package http;

import java.io.IOException;

public interface RequestExecutor {
    HttpResponse execute(HttpRequest httpRequest) throws IOException;
}
