/*
 * Abstract base class with no members, so it adds no behavior or state.
 */
package com.cynerix.android.util;

public abstract class ImageLoaderBase {
}
