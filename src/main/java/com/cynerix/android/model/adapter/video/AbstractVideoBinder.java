/*
 * Declares an empty abstract base class with no fields or methods.
 */
package com.cynerix.android.model.adapter.video;

public abstract class AbstractVideoBinder {
}
