// Stand-in for the Play services Task API (play-services-tasks), as Firebase Remote Config (a
// stand-in too) hands it out: a task that has already failed, whose failure listeners run on the
// main looper.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<T> {

    private final Exception exception;

    Task(Exception exception) {
        this.exception = exception;
    }

    /** The task failed, so success listeners never run. */
    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailure(exception));
        return this;
    }
}
