package com.tencent.karaokecar;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.tencent.karaokecar";
    public static final String BUILD_DATE = "2025-06-17";
    public static final String BUILD_TYPE = "release";
    public static final String CUR_MODEL = "E245";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "E245";
    public static final String KTV_SDK_APP_ID = "YOUR_KTV_SDK_APP_ID";
    public static final String KTV_SDK_APP_KEY = "YOUR_KTV_SDK_APP_KEY";
    public static final boolean SUPPORT_IMPORT_SONGS = true;
    public static final int VERSION_CODE = 14000135;
    public static final String VERSION_NAME = "1.0.20250617.0115";
}
