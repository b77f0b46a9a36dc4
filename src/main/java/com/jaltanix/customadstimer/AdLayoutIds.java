/*
 * Exposes the app's R.id values for the ad layout views as static fields of the ad package, read
 * once from R when the class loads.
 */
package com.jaltanix.customadstimer;

/**
 * Holds id resource ids under the names the code reads.
 */
public abstract class AdLayoutIds {
    public static int adFromId = baby.photo.frame.baby.photo.editor.R.id.adFromId;
    public static int adLogoId = baby.photo.frame.baby.photo.editor.R.id.adLogoId;
    public static int ctaId = baby.photo.frame.baby.photo.editor.R.id.ctaId;
    public static int descId = baby.photo.frame.baby.photo.editor.R.id.descId;
    public static int iconContainerId = baby.photo.frame.baby.photo.editor.R.id.iconContainerId;
    public static int mediaContainerId = baby.photo.frame.baby.photo.editor.R.id.mediaContainerId;
    public static int titleId = baby.photo.frame.baby.photo.editor.R.id.titleId;
}
