package com.cynerix.android;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.cynerix.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "AY_360_Android";
  public static final int VERSION_CODE = 216;
  public static final String VERSION_NAME = "6.1.18";
  public static final boolean LOG_DEBUG = false;
}
