package com.ch999.product.utils;

/**
 * Demo-machine status reporting: the ConfigPrefs key that holds the epoch-millisecond time of the
 * last successful status report.
 */
public class ShowPlayAlertor {
    public static final String KEY_LAST_REPORT_TIME = "showPlayLastReportTime";
}
