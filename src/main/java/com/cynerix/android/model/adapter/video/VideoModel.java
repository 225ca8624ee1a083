/*
 * Declares a concrete class with no declared members, only the default constructor.
 */
package com.cynerix.android.model.adapter.video;

public class VideoModel {
}
