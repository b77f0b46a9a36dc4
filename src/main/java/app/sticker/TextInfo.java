/*
 * Carries one text sticker's text, color, typeface, alignment, style code and background color
 * between the dialog that edits them and the view that draws them. It is made of plain getters and
 * setters with no checks.
 */
package app.sticker;

import android.graphics.Typeface;

/**
 * A text sticker's content and style, handed between FontInputDialog and EditableTextView.
 * alignment: 0 centre, 1 left, 2 right. textStyle: 0 normal, 1 bold, 2 italic, 3 underline,
 * 4 strike-through.
 */
public class TextInfo {
    /**
     * A new instance keeps Java defaults: null text and typeface, alignment 0 (centre), style 0
     * (normal), and both colors 0, which as an ARGB int is fully transparent.
     */
    private String text;
    private int textColor;
    private Typeface typeface;
    private int alignment;
    private int textStyle;
    private int backgroundColor;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public int getAlignment() {
        return alignment;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public int getTextStyle() {
        return textStyle;
    }

    public void setTextStyle(int textStyle) {
        this.textStyle = textStyle;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
