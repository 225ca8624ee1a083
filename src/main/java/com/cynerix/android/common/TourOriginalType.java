/*
 * Empty class with no fields or methods.
 */
package com.cynerix.android.common;

public class TourOriginalType {

}
