package com.cynerix.android.videopicturebanner;

/**
 * Helper slot for the video/picture banner of the product detail pages (the pages declare a
 * VideoPictureHelper field and call no members on it).
 */
public class VideoPictureHelper {
}
