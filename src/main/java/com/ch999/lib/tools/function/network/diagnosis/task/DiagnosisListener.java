/*
 * Receives a diagnosis run's progress logs, final result and failure.
 */
package com.ch999.lib.tools.function.network.diagnosis.task;

public interface DiagnosisListener {
    void onLog(String log);
    void onResult(String result);
    void onError(Exception e);
}
