package com.ch999.jiujibase.util;

/**
 * Whether device facts (maker, model) may go out with requests: only once the user has accepted
 * the privacy policy.
 */
public class DeviceInfoHelper {
    public static boolean canReportDevice() {
        return AgreementUtils.isAgreed();
    }
}
