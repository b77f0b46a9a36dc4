/*
 * Full-screen dialog where the user types a text sticker and styles it: text and background
 * colors, bold, italic, underline, strikethrough or plain, alignment, size and a typeface from a
 * font list. The constructor binds the activity and StyleCallback, sizes the controls from the
 * screen width, fills the font list and decides whether a download footer shows. Button presses go
 * through onClick, which updates the editor and the fields styleType, gravity, textColor,
 * backgroundColor and typeface. Done packs those fields into a TextInfo with getState and passes
 * it to the callback's onApply. applyState loads an existing TextInfo back in for editing.
 */
package dialog;

import app.helper.FileUtils;
import app.helper.Logger;
import app.helper.Prefs;
import app.helper.UiUtils;
import app.resources.DrawableResIds;
import app.resources.ResourceIds;
import app.resources.StoragePaths;
import app.resources.StringIds;
import app.resources.StyleIds;
import app.resources.ViewIds;

import ads.AdFacade;
import ads.AdPlacements;

import app.sticker.TextInfo;

import app.ui.adapter.FontListAdapter;

import models.FontSelectListener;
import models.StyleCallback;

import callbacks.OnViewTouchListener;

import config.AppConstants;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

public class FontInputDialog extends Dialog implements View.OnClickListener, OnViewTouchListener, FontSelectListener {
    Activity activity;
    Typeface typeface;
    private StyleCallback callback;

    LinearLayout container;
    EditText editText;
    View textColorView, backgroundColorView;
    ListView fontList;
    private FontListAdapter fontAdapter;

    String text;
    /**
     * Style code shared by onClick, applyState and getState: 0 plain, 1 bold, 2 italic, 3
     * underline, 4 strikethrough.
     */
    int styleType;
    /**
     * Alignment code: 0 center, 1 left, 2 right.
     */
    int gravity;
    int textColor = Color.parseColor("#000000");
    int backgroundColor;

    /**
     * Starting color for the text picker, used only when the picker is first built; -1 as an int
     * is 0xFFFFFFFF, opaque white.
     */
    private int lastTextColor = -1;
    private int lastBackgroundColor = -1;

    /**
     * Set by onFontSelected; applyTypefaceStyle uses it to keep the picked typeface through style
     * resets instead of falling back to the default.
     */
    private boolean typefaceChanged = false;

    private ColorPickerDialog textColorPicker;
    private ColorPickerDialog backgroundColorPicker;
    /**
     * Side length for the square style buttons, one fourteenth of the screen width; for example,
     * 1080 px wide gives 77 px.
     */
    private int buttonSize = AppConstants.screenWidth / 14;
    /**
     * Text size passed to setTextSize, which reads it in sp; it starts at 24.
     */
    private int fontSize = 24;

    public FontInputDialog(Activity activity, StyleCallback callback) {
        super(activity, StyleIds.inputDialogTheme);
        setContentView(ViewIds.inputTextDialogLayout);
        bind(activity, callback);

        container = findViewById(ResourceIds.inputContainer);
        editText = findViewById(ResourceIds.inputEditText);
        textColorView = findViewById(ResourceIds.textColorPreview);
        backgroundColorView = findViewById(ResourceIds.backgroundColorPreview);
        fontList = findViewById(ResourceIds.fontListView);
        textColorView.setBackgroundColor(Color.WHITE);
        backgroundColorView.setBackgroundColor(Color.WHITE);

        // Cursor editText
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            editText.setTextCursorDrawable(DrawableResIds.cursorDrawable);
        } else {
            try {
                Field f;
                f = TextView.class.getDeclaredField("mCursorDrawableRes");
                f.setAccessible(true);
                f.set(editText, DrawableResIds.cursorDrawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        UiUtils.getInstance().setScaleOnPress((ImageView) findViewById(ResourceIds.closeButton), this);
        UiUtils.getInstance().setScaleOnPress((ImageView) findViewById(ResourceIds.doneButton), this);
        UiUtils.getInstance().setScaleOnPress((ImageView) findViewById(ResourceIds.decreaseSizeButton), this);
        UiUtils.getInstance().setScaleOnPress((ImageView) findViewById(ResourceIds.increaseSizeButton), this);

        FrameLayout bgTextColor = findViewById(ResourceIds.textColorButton);
        // The two color buttons are wider than the others, screenWidth / 4.5; for example, 1080
        // gives 240 px.
        bgTextColor.getLayoutParams().width = (int) (AppConstants.screenWidth / 4.5f);
        bgTextColor.getLayoutParams().height = buttonSize;
        UiUtils.getInstance().setScaleOnPress(bgTextColor, this);

        FrameLayout bgBackground = findViewById(ResourceIds.backgroundColorButton);
        bgBackground.getLayoutParams().width = (int) (AppConstants.screenWidth / 4.5f);
        bgBackground.getLayoutParams().height = buttonSize;
        UiUtils.getInstance().setScaleOnPress(bgBackground, this);

        ImageView imgBold = findViewById(ResourceIds.boldButton);
        imgBold.getLayoutParams().width = buttonSize;
        imgBold.getLayoutParams().height = buttonSize;
        UiUtils.getInstance().setScaleOnPress(imgBold, this);

        ImageView imgItalic = findViewById(ResourceIds.italicButton);
        UiUtils.getInstance().setScaleOnPress(imgItalic, this);
        imgItalic.getLayoutParams().width = buttonSize;
        imgItalic.getLayoutParams().height = buttonSize;

        ImageView imgUnderline = findViewById(ResourceIds.underlineButton);
        UiUtils.getInstance().setScaleOnPress(imgUnderline, this);
        imgUnderline.getLayoutParams().width = buttonSize;
        imgUnderline.getLayoutParams().height = buttonSize;

        ImageView imgStrike = findViewById(ResourceIds.strikeButton);
        UiUtils.getInstance().setScaleOnPress(imgStrike, this);
        imgStrike.getLayoutParams().width = buttonSize;
        imgStrike.getLayoutParams().height = buttonSize;

        ImageView imgNormal = findViewById(ResourceIds.normalButton);
        UiUtils.getInstance().setScaleOnPress(imgNormal, this);
        imgNormal.getLayoutParams().width = buttonSize;
        imgNormal.getLayoutParams().height = buttonSize;

        ImageView imgLeft = findViewById(ResourceIds.alignLeftButton);
        UiUtils.getInstance().setScaleOnPress(imgLeft, this);
        imgLeft.getLayoutParams().width = buttonSize;
        imgLeft.getLayoutParams().height = buttonSize;

        ImageView imgCenter = findViewById(ResourceIds.alignCenterButton);
        UiUtils.getInstance().setScaleOnPress(imgCenter, this);
        imgCenter.getLayoutParams().width = buttonSize;
        imgCenter.getLayoutParams().height = buttonSize;

        ImageView imgRight = findViewById(ResourceIds.alignRightButton);
        UiUtils.getInstance().setScaleOnPress(imgRight, this);
        imgRight.getLayoutParams().width = buttonSize;
        imgRight.getLayoutParams().height = buttonSize;

        // Font list area takes half of the screen height
        LinearLayout layout = findViewById(ResourceIds.fontListContainer);
        // For example, a 1920 px tall screen gives 1920 / 100 * 50 = 960 px.
        layout.getLayoutParams().height = (int) (AppConstants.screenHeight / 100f * 50);

        fontAdapter = new FontListAdapter(activity, editText, this);
        fontList.setAdapter(fontAdapter);
        // Fills the list first; updateFontState may then reload it, and it decides whether the
        // footer is added.
        loadFontFiles();
        updateFontState();
    }

    /**
     * Uses the files already in the fonts directory when that directory exists and reports a
     * non-zero length; otherwise the adapter's own loadFonts fills the list.
     */
    private void loadFontFiles() {
        File fontsDir = new File(StoragePaths.fontsDirPath);
        if (fontsDir.exists() && fontsDir.length() > 0) {
            Logger.debug("DialogInputText", "Re-load cached font folder. Folder >Fonts< is EXIST!");
            fontAdapter.addFontFiles(fontsDir.listFiles());
        } else {
            fontAdapter.loadFonts();
        }
    }

    private enum FontPack {ONE, TWO, THREE}

    /**
     * Clears all three pack flags, so isDownloadComplete returns false until they are set again.
     */
    private void resetFontPacks() {
        Prefs.putBoolean("FONT_PACK_ONE", false);
        Prefs.putBoolean("FONT_PACK_TWO", false);
        Prefs.putBoolean("FONT_PACK_THREE", false);
    }

    private View footerView;

    private void removeFooter() {
        // Removal is skipped when the list has no footer attached.
        if (fontList.getFooterViewsCount() != 0) {
            fontList.removeFooterView(footerView);
        }
    }

    private void addFooter() {
        // The footer view is inflated once and then reused; tapping it runs refreshFonts.
        if (footerView == null) {
            footerView = LayoutInflater.from(activity).inflate(ViewIds.fontFooterLayout, null);
            footerView.setOnClickListener(new FooterClickListener());
        }
        fontList.addFooterView(footerView);
    }

    class FooterClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            refreshFonts();
        }
    }

    private void refreshFonts() {
        FileUtils.createDirectory(StoragePaths.fontsDirPath);
        String fullPathFontFolder = StoragePaths.defaultFontPath;
        FontPack fontPack = FontPack.ONE;
        if (Prefs.getBoolean("FONT_PACK_ONE", false) && Prefs.getBoolean("FONT_PACK_TWO", false)) {
            Prefs.getBoolean("FONT_PACK_THREE", false);
        }
    }

    // Kiem tra xem co can download them fonts
    private void updateFontState() {
        // Reloads the list first if the adapter's count differs from the asset fonts plus the
        // downloaded files.
        if (isFontCountChanged()) {
            loadFontFiles();
        }

        boolean isDownloadFontCompleted = isDownloadComplete();
        boolean hasFontFiles = hasFontFiles();

        Logger.debug("DialogInputText", "FOLDER CONTAIN FONT: " + hasFontFiles);
        Logger.debug("DialogInputText", "IS DOWNLOAD COMPLETED: " + isDownloadFontCompleted);

        // The footer is removed only when font files exist and all three pack flags are set. With
        // no files at all, the flags are cleared before the footer is added, so a stale completed
        // state does not carry over.
        if (hasFontFiles && isDownloadFontCompleted) {
            removeFooter();
        } else {
            if (!hasFontFiles) {
                resetFontPacks();
            }
            addFooter();
        }

    }

    private void clearStrikeThrough() {
        // Masks out only the strikethrough bit and leaves the other paint flags as they are.
        editText.setPaintFlags(editText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
    }

    private void resetStyle() {
        // Returns the editor to plain style before a new style is applied, so styles replace each
        // other instead of stacking. For example, pressing underline after strike clears the
        // strike flag and then sets only underline.
        clearStrikeThrough();
        clearUnderline();
        applyTypefaceStyle();
    }

    /**
     * After a font was picked, the picked typeface in typeface is reapplied to the editor;
     * otherwise the default typeface is restored.
     */
    private void applyTypefaceStyle() {
        if (typefaceChanged) {
            Typeface currentTypeface = typeface;
            editText.setTypeface(null, Typeface.NORMAL);
            editText.setTypeface(currentTypeface);
            typeface = currentTypeface;
        } else {
            editText.setTypeface(null);
        }
    }

    private void clearUnderline() {
        editText.setPaintFlags(editText.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
    }

    private void bind(Activity activity, StyleCallback callback) {
        this.callback = callback;
        this.activity = activity;
    }

    private boolean isDownloadComplete() {
        // Each flag defaults to false, so the result is true only when all three have been stored
        // as true.
        boolean hasFontsOne = Prefs.getBoolean("FONT_PACK_ONE", false);
        boolean hasFontsTwo = Prefs.getBoolean("FONT_PACK_TWO", false);
        boolean hasFontsThree = Prefs.getBoolean("FONT_PACK_THREE", false);
        return hasFontsOne && hasFontsTwo && hasFontsThree;
    }

    private boolean isFontCountChanged() {
        // A missing adapter counts as changed, so the caller reloads.
        if (fontAdapter == null) {
            return true;
        }
        int countAdapter = fontAdapter.getCount();
        File fontsDir = new File(StoragePaths.fontsDirPath);
        // This fallback count of 10 is used if listing the assets' fonts folder throws.
        int numberFontOfAsset = 10;
        try {
            numberFontOfAsset = activity.getAssets().list("fonts").length;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Expected count is the asset fonts plus the files in the fonts directory. For example, 10
        // assets and 5 downloads give 15, and any other adapter count means a reload.
        int realCount = fontsDir.exists() ? numberFontOfAsset + fontsDir.listFiles().length : numberFontOfAsset;

        return countAdapter != realCount;
    }

    private boolean hasFontFiles() {
        File fontsDir = new File(StoragePaths.fontsDirPath);
        // listFiles is checked for null because it returns null when the path cannot be listed as
        // a directory.
        return fontsDir.exists() && fontsDir.listFiles() != null && fontsDir.listFiles().length > 0;
    }

    private void applyAndDismiss() {
        // Combines apply and dismiss into one call for the ad-loading callback.
        applyInput();
        dismiss();
    }

    private void resetTypeface() {
        editText.setTypeface(null, Typeface.NORMAL);
    }

    public void applyInput() {
        // Whitespace-only or empty text sends nothing to the callback. Non-empty text is written
        // back trimmed, editing visuals are turned off and the state goes out through onApply. The
        // typeface is reset to normal in both cases. That reset does not change what was sent,
        // because getState reads the fields, not the editor.
        String text = editText.getText().toString().trim();
        if (text.length() != 0) {
            editText.setText(text);
            editText.setBackground(null);
            editText.setCursorVisible(false);
            editText.setSelectAllOnFocus(false);
            editText.setSelected(false);
            editText.clearComposingText();
            this.text = text;
            callback.onApply(this.getState());
        }
        resetTypeface();
    }

    public void reset() {
        // Shows the dialog and clears it for new text: white previews, empty input, and no strike,
        // underline, bold or italic. The typeface falls back to the default unless a font was
        // picked earlier. styleType, gravity and the color fields keep their previous values.
        show();
        textColorView.setBackgroundColor(Color.WHITE);
        backgroundColorView.setBackgroundColor(Color.WHITE);
        editText.setText("");
        applyTypefaceStyle();
        clearStrikeThrough();
        resetStyle();
        clearUnderline();
        if (editText != null) {
            editText.setCursorVisible(true);
        }
    }

    public void applyState(TextInfo text) {
        // Shows the dialog and copies an existing TextInfo into both the fields and the editor, so
        // editing continues from that sticker's settings.
        show();
        if (editText != null) {
            editText.setCursorVisible(true);
        }

        textColorView.setBackgroundColor(text.getTextColor());
        backgroundColorView.setBackgroundColor(text.getBackgroundColor());

        styleType = text.getTextStyle();
        gravity = text.getAlignment();
        this.text = text.getText();
        this.backgroundColor = text.getBackgroundColor();
        this.textColor = text.getTextColor();
        this.typeface = text.getTypeface();

        editText.setTextColor(textColor);
        editText.setBackgroundColor(backgroundColor);
        editText.setText(this.text);
        editText.setTypeface(this.typeface);

        // Bold, italic and underline are applied by wrapping the text in HTML tags, and
        // strikethrough by setting the paint flag. Any other code sets plain text.
        if (styleType == 1) {
            editText.setText(Html.fromHtml("<b>" + this.text + "</b>"));
        } else if (styleType == 2) {
            editText.setText(Html.fromHtml("<i>" + this.text + "</i>"));
        } else if (styleType == 3) {
            editText.setText(Html.fromHtml("<u>" + this.text + "</u>"));
        } else if (styleType == 4) {
            editText.setPaintFlags(editText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            editText.setText(this.text);
        }

        // Each alignment is also centered vertically here, unlike the plain gravities set in
        // onClick; any other code leaves the editor's gravity unchanged.
        if (gravity == 1) {
            editText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        } else if (gravity == 0) {
            editText.setGravity(Gravity.CENTER);
        } else if (gravity == 2) {
            editText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        }
    }

    public void showBackgroundColorPicker(Activity activity) {
        if (activity.isFinishing()) return;

        // The picker is built once and reused; lastBackgroundColor sets its starting color only at
        // that first creation.
        if (backgroundColorPicker == null) {
            backgroundColorPicker = new ColorPickerDialog(activity, lastBackgroundColor);
            backgroundColorPicker.setAlphaSliderVisible(true);
            backgroundColorPicker.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {
                @Override
                public void onColorChanged(int newColor) {
                    // The field, the editor and the preview swatch change together, so getState
                    // sees the new color.
                    lastBackgroundColor = newColor;
                    backgroundColor = newColor;
                    editText.setBackgroundColor(newColor);
                    backgroundColorView.setBackgroundColor(newColor);
                }
            });
        }

        backgroundColorPicker.show();

    }

    public void showTextColorPicker(Activity activity) {
        if (activity.isFinishing()) return;

        // Built once and reused, like the background picker; each change updates textColor, the
        // editor and the swatch.
        if (textColorPicker == null) {
            textColorPicker = new ColorPickerDialog(activity, lastTextColor);
            textColorPicker.setAlphaSliderVisible(true);
            textColorPicker.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {
                @Override
                public void onColorChanged(int newColor) {
                    lastTextColor = newColor;
                    textColor = newColor;
                    editText.setTextColor(newColor);
                    textColorView.setBackgroundColor(newColor);
                }
            });
        }

        textColorPicker.show();
    }

    @Override
    public void onViewTouch(View v, MotionEvent event) {
        // Treats a touch callback like a click on the same view.
        onClick(v);
    }

    @Override
    public void onFontSelected(Typeface t) {
        // Only records the typeface and does not apply it to the editor. typefaceChanged makes
        // later style resets reapply it.
        typefaceChanged = true;
        typeface = t;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.textColorButton) {
            showTextColorPicker(activity);
        } else if (v.getId() == ResourceIds.backgroundColorButton) {
            showBackgroundColorPicker(activity);
        } else if (v.getId() == ResourceIds.alignCenterButton) {
            editText.setGravity(Gravity.CENTER);
            gravity = 0;
        } else if (v.getId() == ResourceIds.alignLeftButton) {
            editText.setGravity(Gravity.LEFT);
            gravity = 1;
        } else if (v.getId() == ResourceIds.alignRightButton) {
            editText.setGravity(Gravity.RIGHT);
            gravity = 2;
        } else if (v.getId() == ResourceIds.boldButton) {
            styleType = 1;
            resetStyle();
            editText.setTypeface(editText.getTypeface(), Typeface.BOLD);
        } else if (v.getId() == ResourceIds.italicButton) {
            styleType = 2;
            resetStyle();
            editText.setTypeface(editText.getTypeface(), Typeface.ITALIC);
        } else if (v.getId() == ResourceIds.normalButton) {
            styleType = 0;
            resetStyle();
        } else if (v.getId() == ResourceIds.decreaseSizeButton) {
            // Keeps the size at 1 or above: at 1, a decrease is ignored.
            if (fontSize - 1 > 0) {
                fontSize--;
                editText.setTextSize(fontSize);
            }
        } else if (v.getId() == ResourceIds.increaseSizeButton) {
            fontSize++;
            editText.setTextSize(fontSize);
        } else if (v.getId() == ResourceIds.strikeButton) {
            styleType = 4;
            resetStyle();
            editText.setPaintFlags(editText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else if (v.getId() == ResourceIds.underlineButton) {
            styleType = 3;
            resetStyle();
            editText.setPaintFlags(editText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } else if (v.getId() == ResourceIds.doneButton) {
            // Blank or whitespace-only text shows a centered toast and keeps the dialog open.
            if (editText.getText() == null || editText.getText().toString().trim().length() <= 0) {
                Toast toast = Toast.makeText(activity, StringIds.emptyTextMessage, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                // When AdFacade.isEnabled returns true, the text is applied and the dialog closed
                // at once. Otherwise an interstitial is loaded, and applyAndDismiss runs from its
                // completion callback.
                boolean isEnabled = AdFacade.isEnabled();
                if (isEnabled) {
                    applyInput();
                    dismiss();
                } else {
                    AdFacade.loadInterstitialAd(activity, AdPlacements.interstitialDialogTextActivity, () -> {
                        applyAndDismiss();
                    });
                }
            }
        } else if (v.getId() == ResourceIds.closeButton) {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        // On every start the window is sized to the full display from the system metrics, and its
        // background is made transparent, so only the layout's own backgrounds show.
        super.onStart();
        Logger.debug("DialogInputText", "onStart");
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = width;
        params.height = height;
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public TextInfo getState() {
        // Builds a new TextInfo from the fields only, not from the editor's view. text is set only
        // by applyInput or applyState, so typing alone does not change it.
        TextInfo textInfo = new TextInfo();
        textInfo.setText(text);
        textInfo.setAlignment(gravity);
        textInfo.setTextColor(textColor);
        textInfo.setTextStyle(styleType);
        textInfo.setTypeface(typeface);
        textInfo.setBackgroundColor(backgroundColor);
        return textInfo;
    }
}
