// Stand-in for the minified Play services class com.google.android.gms.common.api.a_2 (= Api; obfuscated name, not in the served play-services-basement).
package com.google.android.gms.common.api;

/**
 * Stand-in for the minified Google Play services API descriptor ("Api", here "a_2"): an API
 * identified by its name; b() returns that name. d_2 stands for the API's options type.
 */
public class a_2 {
    private final String name;

    public a_2(String name) {
        this.name = name;
    }

    public String b() {
        return name;
    }

    /** Options of an API (marker type). */
    public interface d_2 {
    }
}
