package com.ch999.lib.tools.function.network.diagnosis.task;

/**
 * A diagnosis that reports to a listener; getTask() is the work to run on a worker thread.
 */
public abstract class BaseDiagnosisTask {
    protected final String appName;
    protected DiagnosisListener listener;

    public BaseDiagnosisTask(String appName, DiagnosisListener listener) {
        this.appName = appName;
        this.listener = listener;
    }

    public abstract Runnable getTask();
}
