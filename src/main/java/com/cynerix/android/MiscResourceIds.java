package com.cynerix.android;

// Resource ids, each field named after its id in hex.
public abstract class MiscResourceIds
{
  /**
   * These ids use the type byte 0x15. Example: 0x7f150001 is 2132082688 plus 1, giving 2132082689.
   */
  public static int res_7f150001 = 2132082689;
  public static int res_7f15000e = 2132082702;
  public static int res_7f15000f = 2132082703;

    // Named ids the code reads, pointing at the resources of the same name.
    public static int b = R.xml.b;
    public static int c = R.xml.c;
}
