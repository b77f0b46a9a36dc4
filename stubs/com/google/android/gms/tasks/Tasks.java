// Stand-in for the Play services Task API (play-services-tasks), as Firebase Remote Config (a
// stand-in too) hands it out: makes a failed task.
package com.google.android.gms.tasks;

public final class Tasks {

    public static <T> Task<T> forException(Exception exception) {
        return new Task<>(exception);
    }
}
