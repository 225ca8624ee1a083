/*
 * Declares a utility class that has no fields or methods.
 */
package com.cynerix.android.util;

public class AESOUtils {

}
