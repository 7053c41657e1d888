package com.calmeto.smarthotwater;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final boolean IS_DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.calmeto.smarthotwater";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 26;
  public static final String VERSION_NAME = "1.2.4.0";
}
