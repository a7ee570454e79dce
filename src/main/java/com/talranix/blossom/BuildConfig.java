package com.talranix.blossom;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talranix.blossom";
  public static final String BUILD_TYPE = "release";
  public static final long VERSION_CODE = 26L;
  public static final String VERSION_NAME = "1";
}
