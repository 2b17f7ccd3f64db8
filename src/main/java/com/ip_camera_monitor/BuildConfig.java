package com.ip_camera_monitor;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.ip_camera_monitor";
  public static final String VERSION_NAME = "4.0";
  public static final int VERSION_CODE = 422;
}
