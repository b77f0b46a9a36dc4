// Stand-in for the Play services Task API (play-services-tasks), as Firebase Remote Config (a
// stand-in too) hands it out.
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
