// Stand-in for the Huawei HMS ML Kit image segmentation (com.huawei.hms:ml-computer-vision-segmentation),
// which no registry here serves: the HMS Task that an analysis answers through. The listeners run
// on the main looper, also when added after the task has finished.
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<OnSuccessListener<TResult>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    public synchronized Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
        if (!complete) {
            successListeners.add(listener);
        } else if (exception == null) {
            TResult value = result;
            main.post(() -> listener.onSuccess(value));
        }
        return this;
    }

    public synchronized Task<TResult> addOnFailureListener(OnFailureListener listener) {
        if (!complete) {
            failureListeners.add(listener);
        } else if (exception != null) {
            Exception error = exception;
            main.post(() -> listener.onFailure(error));
        }
        return this;
    }

    /** Ends the task with a result; called by the stand-in's analyzers. */
    public synchronized void setResult(TResult value) {
        complete = true;
        result = value;
        for (OnSuccessListener<TResult> listener : successListeners) {
            main.post(() -> listener.onSuccess(value));
        }
        successListeners.clear();
        failureListeners.clear();
    }

    /** Ends the task with a failure; called by the stand-in's analyzers. */
    public synchronized void setException(Exception error) {
        complete = true;
        exception = error;
        for (OnFailureListener listener : failureListeners) {
            main.post(() -> listener.onFailure(error));
        }
        successListeners.clear();
        failureListeners.clear();
    }
}
