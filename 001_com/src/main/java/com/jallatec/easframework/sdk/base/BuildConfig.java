package com.jallatec.easframework.sdk.base;

public final class BuildConfig {

    public static final String VERSION = "4.6.19(33)";

    public static final String VERSION_NAME = "1.0";

    public static final int VERSION_CODE = 1;

    public static final int VERSION_INT = 440;

    public static final String PUBLISH_DESC = "新方案迁移";

    public static final int BUILD_NUMBER = 51;

    public static final String AUTHOR = "QX";

    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG = false;

    /** Flavor that project belongs to. */
    public static final String FLAVOR = "";

    @Deprecated
    public static final String APPLICATION_ID = "com.jallatec.easframework.sdk.base";

    public static final String LIBRARY_PACKAGE_NAME = "com.jallatec.easframework.sdk.base";

}
