/*
 * Declares an empty utility class with no fields or methods.
 */
package com.cynerix.android.util;

public class NotificationUtils {
}
