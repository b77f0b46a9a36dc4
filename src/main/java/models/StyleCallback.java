/*
 * Hands back one TextInfo that holds both the text and its style.
 */
package models;

import app.sticker.TextInfo;

/** Receives the text and style applied in FontInputDialog. */
public interface StyleCallback {
    void onApply(TextInfo textInfo);
}
