/*
 * Declares no methods, so implementing it adds a type and requires nothing.
 */
package com.cynerix.android.controller.callback;

public interface MyCynerixTravellerCallback {
}
