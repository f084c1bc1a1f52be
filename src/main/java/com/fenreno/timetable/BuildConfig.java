package com.fenreno.timetable;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.stundenplan";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "dxfree";
  public static final int VERSION_CODE = 567;
  public static final String VERSION_NAME = "5.2.0-free";
  public static final String FILES_AUTHORITY = "com.example.stundenplan.files";
  public static final String SYNC_PROVIDER = "com.example.stundenplan.syncprovider";
}
