/*
 * Holds two int ids, one a fixed literal and one read from R.attr.
 */
package com.cynerix.android;

public abstract class IntIds {
   public static int intIdA = 0x7f040164;
   public static int intIdB = R.attr.res_7f0404e1;

}
