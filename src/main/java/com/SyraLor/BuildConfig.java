package com.SyraLor;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.SyraLor";
    public static final String BASE_URL = "https://api.backend.example/Service/";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "PROD";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "4.9.1";

    public BuildConfig() {
    }
}
