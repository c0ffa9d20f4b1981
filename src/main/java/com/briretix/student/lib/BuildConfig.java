package com.briretix.student.lib;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.briretix.online";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "custom";
  public static final int VERSION_CODE = 5060450;
  public static final String VERSION_NAME = "5.06.045";
  public static final String PERMISSION_NAME = "com.briretix.P_online";
}
