package com.ch999.jiujibase.util;

/**
 * Switches for features that are being rolled out.
 */
public class FeatureSwitch {
    /** The new recommend list is not rolled out: the home floors ask for recommend v1. */
    public static boolean isNewRecommendEnabled() {
        return false;
    }
}
