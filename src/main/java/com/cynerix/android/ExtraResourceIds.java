package com.cynerix.android;

// Resource ids, each field named after its id in hex.
public abstract class ExtraResourceIds
{
  /**
   * These ids use the type byte 0x13 rather than 0x12, so they belong to a different resource type
   * from those in AppResourceIds. Example: 0x7f13000b is 2131951616 plus 11, giving 2131951627.
   */
  public static int res_7f13000b = 2131951627;
  public static int res_7f130122 = 2131951906;
  public static int res_7f13016d = 2131951981;
  public static int res_7f130501 = 2131952897;
  public static int res_7f130502 = 2131952898;
  public static int res_7f130504 = 2131952900;
  public static int res_7f13050a = 2131952906;
  public static int res_7f130512 = 2131952914;
  public static int res_7f130513 = 2131952915;
}
