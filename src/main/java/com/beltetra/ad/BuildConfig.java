package com.beltetra.ad;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.beltetra.ad";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 307;
  public static final String VERSION_NAME = "1.0";
}
