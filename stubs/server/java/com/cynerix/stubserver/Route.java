// Stand-in web API (test-time server, not part of the app): one route handler.
package com.cynerix.stubserver;

import com.google.gson.JsonObject;

/** Computes the whole response envelope for one request. */
@FunctionalInterface
public interface Route {
    JsonObject handle(Req req) throws Exception;
}
