package com.dorbebex.anative;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dorbebex.anative";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "playgamesexp";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
}
