package models;

/** Passed to each effect item for unlocking a locked effect by an ad; it declares nothing. */
public interface UnlockAdsListener {
}
