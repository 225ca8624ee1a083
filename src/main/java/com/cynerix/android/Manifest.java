/*
 * Holds custom permission names as string constants, grouped in a nested permission class so code
 * can refer to them by name.
 */
package com.cynerix.android;

public final class Manifest
{
    public static final class permission
    {
        public static final String C2D_MESSAGE = "com.cynerix.android.permission.C2D_MESSAGE";
        public static final String JPUSH_MESSAGE = "com.cynerix.android.permission.JPUSH_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.cynerix.android.permission.MIPUSH_RECEIVE";
    }
}
