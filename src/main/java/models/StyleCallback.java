package models;

import app.sticker.TextInfo;

/**
 * The text FontInputDialog hands back on apply.
 */
public interface StyleCallback {
    void onTextApplied(TextInfo textInfo);
}
