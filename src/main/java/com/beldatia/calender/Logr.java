package com.beldatia.calender;

/** Debug logging; currently does nothing. */
final class Logr {

    /**
     * Both overloads discard their input; arguments are still evaluated at each call.
     */
    public static void d(String message, Object... args) {
    }

    public static void d(String message) {
    }
}
