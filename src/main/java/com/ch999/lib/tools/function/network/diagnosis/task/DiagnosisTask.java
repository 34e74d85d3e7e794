/*
 * Runs one network diagnosis on whatever thread executes the Runnable from getTask, configured
 * through setters for host, app code, uid, carrier and JNI use. The runnable builds an
 * LDNetDiagnoService from those fields and starts it, passing this object as its callback. Log and
 * result callbacks from the service, and any exception thrown while building or starting it, are
 * reposted to the main looper before they reach the listener. cancel stops the service only once
 * the runnable has created it.
 */
package com.ch999.lib.tools.function.network.diagnosis.task;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.ch999.lib.tools.function.network.diagnosis.LDNetDiagnoService;

public class DiagnosisTask extends BaseDiagnosisTask implements com.ch999.lib.tools.function.network.diagnosis.NetDiagnosisCallback {
    private String host;
    private String appCode;
    private String uid;
    private String carrier;
    private boolean useJni;
    Application application;
    String appName;
    /**
     * Bound to the main looper, so listener callbacks run on the UI thread whichever thread the
     * service reports from.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private LDNetDiagnoService diagnoService;
    public DiagnosisTask(Application application, String appName, DiagnosisListener listener) {
        super(appName,listener);
        this.application = application;
        this.appName = appName;
    }

    /**
     * Reached only from the lambda posted in onLog after its null check, so listener is not
     * checked again here.
     */
    private void postLog(String log){
        listener.onLog(log);
    }
    private void postResult(String log){
        listener.onResult(log);
    }
    @Override
    public void onLog(String log) {
        if(listener!=null){
            mainHandler.post(()->{
                postLog(log);
            });

        }
    }

    @Override
    public void onResult(String result) {
        if(listener!=null){
            mainHandler.post(()->{
                postResult(result);
            });
        }
    }

    @Override
    public Runnable getTask() {
        return task;
    }

    /**
     * The fields are read when run executes, not when the task is built, so the setters must be
     * called before the runnable starts; each run replaces diagnoService with a new service.
     */
    public Runnable task = new Runnable() {
        @Override
        public void run() {
            try {
                diagnoService = new LDNetDiagnoService(application, appCode
                        , uid, host, "", carrier, appName
                        , "", "", "", "", useJni,DiagnosisTask.this);
                diagnoService.setIfUseJNICTrace(true);
                diagnoService.execute(new String[0]);
            }catch (Exception e){
                if(listener!=null){
                    mainHandler.post(()->{
                        reportError(e);
                    });
                }
            }

        }
        private void reportError(Exception e){
            listener.onError(e);
        }
    };

    public void setUseJni(boolean useJni) {
        this.useJni = useJni;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    /**
     * Does nothing until the runnable has assigned diagnoService, so a cancel issued before the
     * run starts does not stop that run.
     */
    public void cancel(){
        if(diagnoService!=null){
            diagnoService.stopDiagnosis();
        }
    }

}
