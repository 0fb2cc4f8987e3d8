package com.peldario.lrjc.client;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.peldario.lrjc.client";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "jc_app01";
  public static final int VERSION_CODE = 20160524;
  public static final String VERSION_NAME = "1.0.8";
}
