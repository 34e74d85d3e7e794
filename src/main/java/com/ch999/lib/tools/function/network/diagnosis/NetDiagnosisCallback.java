package com.ch999.lib.tools.function.network.diagnosis;

/**
 * Progress of LDNetDiagnoService: each step's line as it is found, then the whole report.
 */
public interface NetDiagnosisCallback {
    void onLog(String log);

    void onResult(String result);
}
