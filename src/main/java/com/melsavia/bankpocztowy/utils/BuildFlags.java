package com.melsavia.bankpocztowy.utils;

/**
 * The build type and flavour of this build. A Maven build has no Android BuildConfig, so they are
 * read from the system properties bankpocztowy.buildType (debug, release) and bankpocztowy.flavor
 * (uat, prod), by default a debug build of the UAT flavour.
 */
public final class BuildFlags {

    private static final String BUILD_TYPE = System.getProperty("bankpocztowy.buildType", "debug");
    private static final String FLAVOR = System.getProperty("bankpocztowy.flavor", "uat");

    /** Kotlin callers read it as a property, others call isUatFlavor(). */
    public static final boolean isUatFlavor = "uat".equals(FLAVOR);

    private BuildFlags() {
    }

    public static boolean isDevBuild() {
        return "debug".equals(BUILD_TYPE);
    }

    public static boolean isReleaseBuild() {
        return "release".equals(BUILD_TYPE);
    }

    public static boolean isUatFlavor() {
        return isUatFlavor;
    }

    public static boolean isProdEnvironment() {
        return "prod".equals(FLAVOR);
    }
}
