package com.cynerix.hybrid;

/**
 * Switches the native screens set for the H5 pages they open: whether the page gets the device's
 * system info, and the usable-RAM value handed to it.
 */
public final class HybridConfig2 {

    /** Set while a screen that wants the system info returned to its H5 page is showing. */
    public static boolean isH5NeedReturnSysInfo = false;

    /** Usable RAM value passed to the H5 page. */
    public static int inputUsableRAM = 0;

    private HybridConfig2() {
    }
}
