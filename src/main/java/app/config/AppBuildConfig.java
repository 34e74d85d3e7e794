/*
 * Compile-time build constants: a release build with debugging off, plus an application id and a
 * flavor.
 */
package app.config;

public final class AppBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ch999.product";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "jiuji";
}
