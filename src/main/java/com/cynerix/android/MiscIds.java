/*
 * Holds a single fixed int id in a reassignable public static field.
 */
package com.cynerix.android;

public abstract class MiscIds {
    public static int miscIdA  = 0x7f030006;

}
