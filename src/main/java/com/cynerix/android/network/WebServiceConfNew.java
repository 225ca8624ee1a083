/*
 * Defines one constant, the base server address with host and port.
 */
package com.cynerix.android.network;

public class WebServiceConfNew {
    public static final String BASE_URL = "https://api.example:8031";
}
