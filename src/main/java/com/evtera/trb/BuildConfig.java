package com.evtera.trb;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.evtera.trb";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "SC";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "1.0.3";
  public static final boolean LOG_DEBUG = false;
}
