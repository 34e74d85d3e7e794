package com.ch999.live;

public final class BuildConfig {
   public static final String APPLICATION_ID = "com.ch999.live";
   public static final String BUILD_TYPE = "release";
   public static final boolean DEBUG = false;
   public static final String FLAVOR = "jiuji";
}
