/*
 * A dialog where the user types text, styles it and gets it back as a TextInfo through a
 * TextInputListener. The constructor inflates the layout, binds the views and sizes the controls
 * from the screen size. It routes every control's touch through onClick and fills the font list
 * from the downloaded font folder or the bundled assets. A download footer is added while the font
 * packs are incomplete. showEmpty or showEditing opens the dialog, sets the fields and views, then
 * builds an AdLoader; the apply button shows its ad, and the ad's confirm callback runs saveText
 * and then dismiss. The fields text, alignment, textColor, backgroundColor, typeface and textStyle
 * mirror what edtInput shows, and buildResult copies them into the result.
 */
package baby.photo.frame.baby.photo.editor.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import config.AppConstants;
import baby.photo.frame.baby.photo.editor.MainApplication;
import baby.photo.frame.baby.photo.editor.R;
import baby.photo.frame.baby.photo.editor.adutils.AdLoader;
import baby.photo.frame.baby.photo.editor.adutils.AdConfig;
import baby.photo.frame.baby.photo.editor.listener.TouchHandler;
import baby.photo.frame.baby.photo.editor.model.TextInfo;
import baby.photo.frame.baby.photo.editor.ui.adapter.ListFontAdapter;
import baby.photo.frame.baby.photo.editor.ui.listener.FontSelectListener;
import baby.photo.frame.baby.photo.editor.ui.listener.TextInputListener;
import baby.photo.frame.baby.photo.editor.ui.util.ScreenMetrics;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.helper.FileUtils;
import app.helper.Logger;
import common.utils.PrefsUtils;
import common.utils.TouchEffect;

import java.io.File;
import java.io.IOException;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

/**
 * Touches reported by TouchEffect arrive through TouchHandler.onViewTouched and are handled by
 * onClick. The font adapter reports a chosen font through FontSelectListener.onTypefaceChanged.
 */
public class DialogInputText extends Dialog implements View.OnClickListener, TouchHandler, FontSelectListener {
    @BindView(R.id.edtInput)
    EditText edtInput;
    @BindView(R.id.linear_ad)
    LinearLayout linear_ad;
    @BindView(R.id.listFont)
    ListView listFont;
    @BindView(R.id.viewColor)
    View viewColor;
    @BindView(R.id.viewColorBg)
    View viewColorBg;
    Activity activity;
    /**
     * Set only by saveText and showEditing, and buildResult reads it, so it holds the trimmed
     * input once saveText has run.
     */
    String text;
    /**
     * Alignment code used in the result: 0 is center, 1 is left, 2 is right.
     */
    int alignment;
    int textColor;
    int backgroundColor;
    Typeface typeface;
    /**
     * Style code used in the result: 0 regular, 1 bold, 2 italic, 3 underline, 4 strikethrough.
     * Only one applies at a time, because each style button resets the others first.
     */
    int textStyle;
    private ColorPickerDialog textColorPicker;
    private ColorPickerDialog bgColorPicker;
    /**
     * The -1 values are the pickers' starting colors; as an ARGB int, -1 has every bit set, which
     * is opaque white and matches the white swatches.
     */
    private int selectedTextColor = -1;
    private int selectedBgColor = -1;
    private TextInputListener resultListener;
    /**
     * Becomes true once the adapter reports a font; applyTypeface then keeps that font family
     * instead of falling back to the default typeface.
     */
    private boolean customTypeface = false;
    /**
     * Read from ScreenMetrics when the dialog is built; for example, a width of 1080 px gives 1080
     * / 14 = 77 px icons.
     */
    private int iconSize = ScreenMetrics.screenWidth / 14;
    /**
     * Passed to setTextSize(float), which reads the value as scaled pixels (sp).
     */
    private int textSize = 24;
    private ListFontAdapter fontAdapter;
    /**
     * Created by startFontDownload; the apply button calls showAd on it, so one of the show
     * methods must have run first.
     */
    AdLoader fontDownloader;
    /**
     * Inflated once and reused, so repeated add and remove calls work on the same footer view.
     */
    private View footerView;

    public DialogInputText(Activity activity_, TextInputListener listener) {
        super(activity_);
        String langCode = System.currentTimeMillis() + "";
        // Opaque black is the starting text color, the same default that showEmpty restores.
        textColor = Color.parseColor("#000000");
        new MainApplication();
        // requestWindowFeature must come before setContentView, or Android throws.
        // ButterKnife.bind must come after it, so the bound views exist.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pf_new_dialog_input_text);
        ButterKnife.bind(this);
        // Stores the activity before loadFontList and checkFontPacks run, because both read the
        // assets and inflate the footer through it.
        setCallbacks(activity_, listener);
        viewColor.setBackgroundColor(Color.WHITE);
        viewColorBg.setBackgroundColor(Color.WHITE);

        // Each control is registered with this dialog as its handler. Its id must match a case in
        // onClick, or the touch is ignored by the default branch.
        ImageView imCancel = (ImageView) findViewById(R.id.inputTextCancel);
        TouchEffect.getInstance().attach(imCancel, this);
        ImageView imApply = (ImageView) findViewById(R.id.inputTextApply);
        TouchEffect.getInstance().attach(imApply, this);
        ImageView imSubtract = (ImageView) findViewById(R.id.image_text_size_minus);
        TouchEffect.getInstance().attach(imSubtract, this);
        ImageView imPlus = (ImageView) findViewById(R.id.image_text_size_plus);
        TouchEffect.getInstance().attach(imPlus, this);

        FrameLayout frame_choose_color = (FrameLayout) findViewById(R.id.frame_choose_color);
        // Both color frames are screen width / 4.5 wide; for a 1080 px screen that is 240 px wide
        // and 77 px high.
        frame_choose_color.getLayoutParams().width = (int) (ScreenMetrics.screenWidth / 4.5f);
        frame_choose_color.getLayoutParams().height = iconSize;
        TouchEffect.getInstance().attach(frame_choose_color, this);

        FrameLayout frame_choose_bg_color = (FrameLayout) findViewById(R.id.frameTextBgColor);
        frame_choose_bg_color.getLayoutParams().width = (int) (ScreenMetrics.screenWidth / 4.5f);
        frame_choose_bg_color.getLayoutParams().height = iconSize;
        TouchEffect.getInstance().attach(frame_choose_bg_color, this);

        ImageView imTextBold = (ImageView) findViewById(R.id.image_text_bold);
        imTextBold.getLayoutParams().width = iconSize;
        imTextBold.getLayoutParams().height = iconSize;
        TouchEffect.getInstance().attach(imTextBold, this);

        ImageView imTextItalic = (ImageView) findViewById(R.id.image_text_italic);
        TouchEffect.getInstance().attach(imTextItalic, this);
        imTextItalic.getLayoutParams().width = iconSize;
        imTextItalic.getLayoutParams().height = iconSize;

        ImageView imTextUnderline = (ImageView) findViewById(R.id.image_text_underline);
        TouchEffect.getInstance().attach(imTextUnderline, this);
        imTextUnderline.getLayoutParams().width = iconSize;
        imTextUnderline.getLayoutParams().height = iconSize;

        ImageView imTextStrike = (ImageView) findViewById(R.id.image_text_strike);
        TouchEffect.getInstance().attach(imTextStrike, this);
        imTextStrike.getLayoutParams().width = iconSize;
        imTextStrike.getLayoutParams().height = iconSize;

        ImageView imTextRegular = (ImageView) findViewById(R.id.image_text_regular);
        TouchEffect.getInstance().attach(imTextRegular, this);
        imTextRegular.getLayoutParams().width = iconSize;
        imTextRegular.getLayoutParams().height = iconSize;

        ImageView imTextAlignLeft = (ImageView) findViewById(R.id.image_text_align_left);
        TouchEffect.getInstance().attach(imTextAlignLeft, this);
        imTextAlignLeft.getLayoutParams().width = iconSize;
        imTextAlignLeft.getLayoutParams().height = iconSize;

        ImageView imTextAlignCenter = (ImageView) findViewById(R.id.image_text_align_center);
        TouchEffect.getInstance().attach(imTextAlignCenter, this);
        imTextAlignCenter.getLayoutParams().width = iconSize;
        imTextAlignCenter.getLayoutParams().height = iconSize;

        ImageView imTextAlignRight = (ImageView) findViewById(R.id.image_text_align_right);
        TouchEffect.getInstance().attach(imTextAlignRight, this);
        imTextAlignRight.getLayoutParams().width = iconSize;
        imTextAlignRight.getLayoutParams().height = iconSize;

        LinearLayout functionLayout = (LinearLayout) findViewById(R.id.layoutFunction);
        // The function area takes half the screen height, for example 960 px on a 1920 px screen.
        functionLayout.getLayoutParams().height = (int) (ScreenMetrics.screenHeight / 100.0f * 50.0f);

        // The adapter gets the edit text and this listener, so a font choice can reach both the
        // view and onTypefaceChanged.
        fontAdapter = new ListFontAdapter(activity_, edtInput, this);
        listFont.setAdapter(fontAdapter);
        // The list is filled once here; checkFontPacks reloads it only if the count no longer
        // matches the fonts on disk and in assets.
        loadFontList();
        checkFontPacks();
    }

    /**
     * Reloads the list if it is outdated, then decides on the download footer. The footer is
     * removed only when the font folder has content and all three pack flags are set. If the
     * folder is empty, the flags are cleared, so the preferences never claim packs that are not on
     * disk.
     */
    private void checkFontPacks() {
        if (isFontListOutdated()) {
            loadFontList();
        }

        boolean isDownloadCompleted = isFontDownloadComplete();
        boolean isFontFolderContainFont = hasFontFolderContent();

        Logger.log(DialogInputText.class.getSimpleName(), "FOLDER CONTAIN FONT: " + isFontFolderContainFont);
        Logger.log(DialogInputText.class.getSimpleName(), "IS DOWNLOAD COMPLETED: " + isDownloadCompleted);

        if (isFontFolderContainFont && isDownloadCompleted) {
            removeDownloadFooter();
        } else {
            if (!isFontFolderContainFont) {
                resetFontPackFlags();
            }
            addDownloadFooter();
        }
    }

    private void clearStrikeThrough() {
        // AND with the inverted flag clears only the strikethrough bit and keeps the other paint
        // flags.
        edtInput.setPaintFlags(edtInput.getPaintFlags() &  ~Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Called before every style button applies its own style, so bold, italic, underline and
     * strike never stack. It removes both line flags and puts the typeface back to its normal
     * weight.
     */
    private void resetTextStyle() {
        clearStrikeThrough();
        clearUnderline();
        applyTypeface();
    }

    private void resetTypefaceStyle() {
        edtInput.setTypeface(null, Typeface.NORMAL);
    }

    /**
     * With a custom font, this takes the NORMAL variant of the current family and stores it back
     * in typeface, so buildResult returns the unstyled font and the style travels separately in
     * textStyle. Without one, it falls back to the default typeface.
     */
    private void applyTypeface() {
        if (customTypeface) {
            Typeface appliedTypeface = Typeface.create(edtInput.getTypeface(), Typeface.NORMAL);
            edtInput.setTypeface(null, Typeface.NORMAL);
            edtInput.setTypeface(appliedTypeface);
            typeface = appliedTypeface;
        }else
            edtInput.setTypeface(null);
    }

    private void clearUnderline() {
        edtInput.setPaintFlags(edtInput.getPaintFlags() &  ~Paint.UNDERLINE_TEXT_FLAG);
    }

    private void setCallbacks(Activity activity_, TextInputListener listener) {
        resultListener = listener;
        activity = activity_;
    }

    /**
     * True only when all three pack flags are set; any missing flag keeps the download footer
     * visible.
     */
    private boolean isFontDownloadComplete() {
        boolean packOneDownloaded = PrefsUtils.getBoolean("FONT_PACK_ONE", false);
        boolean packTwoDownloaded = PrefsUtils.getBoolean("FONT_PACK_TWO", false);
        boolean packThreeDownloaded = PrefsUtils.getBoolean("FONT_PACK_THREE", false);

        return packOneDownloaded && packTwoDownloaded && packThreeDownloaded;
    }

    /**
     * Compares the adapter's count with the number of asset fonts plus the files in the font
     * folder. For example, 8 asset fonts and 5 downloaded files give 13, so an adapter holding 12
     * is outdated. If the asset listing throws, 10 is used as the asset count, and a null adapter
     * always counts as outdated.
     */
    private boolean isFontListOutdated() {
        if (fontAdapter == null) return true;
        int adapterCount = fontAdapter.getCount();
        File fontDirectory = new File(AppConstants.FONT_FOLDER_PATH);
        int assetFontCount = 10;
        try {
            assetFontCount = activity.getAssets().list("fonts").length;
        } catch (IOException e) {
            e.printStackTrace();
        }
        int totalFonts = fontDirectory.exists() ? assetFontCount + fontDirectory.listFiles().length : assetFontCount;
        return adapterCount != totalFonts;
    }

    /**
     * True only when the folder exists and lists at least one entry of any kind.
     */
    private boolean hasFontFolderContent() {
        File fontDirectory = new File(AppConstants.FONT_FOLDER_PATH);
        if (fontDirectory.exists()
                && fontDirectory.listFiles() != null
                && fontDirectory.listFiles().length > 0)
            return true;
        return false;
    }

    /**
     * Runs on the UI thread and builds a new loader on every call, replacing the previous one. Its
     * close callback is what finally saves the text.
     */
    private void startFontDownload() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fontDownloader = new AdLoader(activity,
                        AdConfig.adUnitId,
                        AdConfig.backupAdUnitId,
                        AdConfig.fallbackAdUnitId,
                        false, new SaveAndDismissListener());
                fontDownloader.loadAd();
            }
        });
    }

    @Override
    public void onViewTouched(View view, MotionEvent motionEvent) {
        // Every touch is treated as a click, so the action is chosen only by the view id in
        // onClick.
        onClick(view);
    }

    /**
     * Only records the font and marks it as custom; later style resets then build on this family.
     */
    @Override
    public void onTypefaceChanged(Typeface mTypeface) {
        customTypeface = true;
        typeface = mTypeface;
    }

    /**
     * Builds the result from the fields rather than from edtInput, so text must already be set, as
     * saveText does before calling it.
     */
    public TextInfo buildResult() {
        TextInfo result = new TextInfo();
        result.setText(text);
        result.setAlignment(alignment);
        result.setTextColor(textColor);
        result.setTextStyle(textStyle);
        result.setTypeface(typeface);
        result.setBackgroundColor(backgroundColor);
        return result;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.frameTextBgColor:
                showBgColorPicker(activity);
                break;
            case R.id.frame_choose_color:
                showTextColorPicker(activity);
                break;
            case R.id.image_text_bold:
                // Starts from the normal typeface set by resetTextStyle, then asks for the bold
                // variant of that same family; italic below works the same way.
                textStyle = 1;
                resetTextStyle();
                edtInput.setTypeface(edtInput.getTypeface(), Typeface.BOLD);
                break;
            case R.id.image_text_italic:
                textStyle = 2;
                resetTextStyle();
                edtInput.setTypeface(edtInput.getTypeface(), Typeface.ITALIC);
                break;
            case R.id.image_text_regular:
                textStyle = 0;
                resetTextStyle();
                break;
            case R.id.image_text_strike:
                // Strikethrough and underline are drawn with paint flags, not typeface variants,
                // so they stack on the normal typeface.
                textStyle = 4;
                resetTextStyle();
                edtInput.setPaintFlags(edtInput.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                break;
            case R.id.image_text_underline:
                textStyle = 3;
                resetTextStyle();
                edtInput.setPaintFlags(edtInput.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                break;
            case R.id.image_text_align_left:
                edtInput.setGravity(Gravity.LEFT);
                // Gravity and the stored code change together, so the result matches what the user
                // sees.
                alignment = 1;
                break;
            case R.id.image_text_align_center:
                edtInput.setGravity(Gravity.CENTER);
                alignment = 0;
                break;
            case R.id.image_text_align_right:
                edtInput.setGravity(Gravity.RIGHT);
                alignment = 2;
                break;
            case R.id.inputTextCancel:
                dismiss();
                break;
            case R.id.inputTextApply:
                // Only the exact empty string is refused here. Input made only of spaces passes,
                // but saveText's trim check then skips the callback, and the dialog closes with no
                // result.
                if (edtInput.getText().toString().equals("")) {
                    Toast toast = Toast.makeText(activity, R.string.please_enter_text, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    // Apply does not save directly: showing the ad leads to
                    // SaveAndDismissListener.onConfirm, which saves and then dismisses.
                    fontDownloader.showAd();
                }
                break;
            case R.id.image_text_size_minus:
                // Keeps the size at least 1; at 1, the check 1 - 1 > 0 fails and the size stays.
                // The plus button has no upper bound.
                if (textSize - 1 > 0) {
                    textSize -= 1;
                    edtInput.setTextSize(textSize);
                }
                break;
            case R.id.image_text_size_plus:
                textSize += 1;
                edtInput.setTextSize(textSize);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.log(DialogInputText.class.getSimpleName(), "onStart");
        // Uses the full display size in pixels from the system resources, so the dialog window
        // covers the screen. The transparent window background leaves only the layout's own
        // drawing visible.
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        android.view.WindowManager.LayoutParams windowLayoutParams = new android.view.WindowManager.LayoutParams();
        windowLayoutParams.width = width;
        windowLayoutParams.height = height;
        getWindow().setAttributes(windowLayoutParams);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * For non-empty trimmed input, writes the trimmed text back, strips the background, cursor and
     * selection from the field, stores the text and sends buildResult to the listener. The
     * typeface is reset to the default normal style in every case, even when nothing was sent.
     */
    public void saveText() {
        String trimText = edtInput.getText().toString().trim();
        if (trimText.length() != 0) {
            edtInput.setText(trimText);
            edtInput.setBackground(null);
            edtInput.setCursorVisible(false);
            edtInput.setSelectAllOnFocus(false);
            edtInput.setSelected(false);
            edtInput.clearComposingText();
            text = trimText;
            resultListener.onTextInput(buildResult());
        }
        resetTypefaceStyle();
    }

    /**
     * Shows the dialog first, then resets the swatches, text, style, center alignment, black text,
     * background 0 (fully transparent) and default font, before building the ad loader that apply
     * needs.
     */
    public void showEmpty() {
        show();
        viewColor.setBackgroundColor(Color.WHITE);
        viewColorBg.setBackgroundColor(Color.WHITE);
        edtInput.setText("");
        textStyle = 0;
        alignment = 0;
        textColor = Color.parseColor("#000000");
        backgroundColor = 0;
        customTypeface = false;
        typeface = null;
        applyTypeface();
        clearStrikeThrough();
        resetTextStyle();
        clearUnderline();
        if (edtInput != null) {
            edtInput.setCursorVisible(true);
        }
        startFontDownload();
    }

    /**
     * Restores the fields from an existing TextInfo and redraws the edit text from them. Bold,
     * italic and underline are rebuilt by wrapping the text in the matching HTML tag and setting
     * the parsed result; strikethrough uses the paint flag. An alignment code other than 0, 1 or 2
     * leaves the gravity unchanged.
     */
    public void showEditing(TextInfo result) {
        show();
        if (edtInput != null) {
            edtInput.setCursorVisible(true);
        }
        viewColor.setBackgroundColor(result.getTextColor());
        viewColorBg.setBackgroundColor(result.getBackgroundColor());

        // init text layout
        textStyle = result.getTextStyle();
        alignment = result.getAlignment();
        text = result.getText();
        backgroundColor = result.getBackgroundColor();
        textColor = result.getTextColor();
        typeface = result.getTypeface();

        edtInput.setTextColor(textColor);
        edtInput.setBackgroundColor(backgroundColor);
        edtInput.setText(text);
        edtInput.setTypeface(typeface);
        if (textStyle == 1) {
            edtInput.setText(Html.fromHtml("<b>" + text + "</b>"));
        } else if (textStyle == 2) {
            edtInput.setText(Html.fromHtml("<i>" + text + "</i>"));
        } else if (textStyle == 3) {
            edtInput.setText(Html.fromHtml("<u>" + text + "</u>"));
        } else if (textStyle == 4) {
            edtInput.setPaintFlags(edtInput.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            edtInput.setText(text);
        }
        if (alignment == 1) {
            edtInput.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        } else if (alignment == 0) {
            edtInput.setGravity(Gravity.CENTER);
        } else if (alignment == 2) {
            edtInput.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        }

        startFontDownload();
    }

    /**
     * Does nothing while the activity is finishing. The picker is created once, starting at
     * selectedBgColor, and reused after that; the alpha slider allows see-through backgrounds.
     * Each change updates the field, the edit text background and the swatch together.
     */
    public void showBgColorPicker(Activity activity) {
        if (!activity.isFinishing()) {
            if (bgColorPicker == null) {
                bgColorPicker = new ColorPickerDialog(activity, selectedBgColor);
                bgColorPicker.setAlphaSliderVisible(true);
                bgColorPicker.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {
                    @Override
                    public void onColorChanged(int color) {
                        selectedBgColor = color;
                        backgroundColor = selectedBgColor;
                        edtInput.setBackgroundColor(selectedBgColor);
                        viewColorBg.setBackgroundColor(selectedBgColor);
                    }
                });
            }
            bgColorPicker.show();
        }
    }

    /**
     * Works like the background picker, but drives textColor, the edit text's text color and the
     * text swatch.
     */
    public void showTextColorPicker(Activity activity) {
        if (!activity.isFinishing()) {
            if (textColorPicker == null) {
                textColorPicker = new ColorPickerDialog(activity, selectedTextColor);
                textColorPicker.setAlphaSliderVisible(true);
                textColorPicker.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {
                    @Override
                    public void onColorChanged(int color) {
                        selectedTextColor = color;
                        textColor = selectedTextColor;
                        edtInput.setTextColor(selectedTextColor);
                        viewColor.setBackgroundColor(selectedTextColor);
                    }
                });
            }
            textColorPicker.show();
        }
    }

    /**
     * Fonts in the folder and asset fonts are exclusive: if the folder has any entry, only its
     * files are loaded, and assets are used only when it is empty.
     */
    private void loadFontList() {
        File fontsDirectory = new File(AppConstants.FONT_FOLDER_PATH);
        if (hasFontFolderContent()) {
            // load dynamic font files
            Logger.log(DialogInputText.class.getSimpleName(), "Re-load cached font folder. Folder >Fonts< is EXIST!");
            fontAdapter.loadFontFiles(fontsDirectory.listFiles());
            return;
        }
        // load assets font
        fontAdapter.loadAssetFonts();
    }

    /**
     * Clearing all three flags makes isFontDownloadComplete false, so checkFontPacks keeps the
     * footer.
     */
    private void resetFontPackFlags() {
        PrefsUtils.putBoolean("FONT_PACK_ONE", false);
        PrefsUtils.putBoolean("FONT_PACK_TWO", false);
        PrefsUtils.putBoolean("FONT_PACK_THREE", false);
    }

    private void removeDownloadFooter() {
        // footerView is the only footer this dialog adds, so a non-zero count means it is
        // attached.
        if (listFont.getFooterViewsCount() != 0) {
            listFont.removeFooterView(footerView);
        }
    }

    private void addDownloadFooter() {
        if (footerView == null) {
            footerView = LayoutInflater.from(activity).inflate(R.layout.pf_footer_download_font, null);
            footerView.setOnClickListener(new FontDownloadClickListener());
        }
        // The count check stops a second copy of the footer being added when checkFontPacks runs
        // again.
        if (listFont.getFooterViewsCount() == 0) {
            listFont.addFooterView(footerView);
        }
    }

    /**
     * Makes sure the font folder exists, then picks the first pack whose flag is unset, in the
     * order one, two, three, and appends its zip name to the base URL. For example, with pack one
     * set and pack two unset, it picks TWO with "Pack2.zip". It returns early when all three flags
     * are set.
     */
    private void downloadFontPack() {
        FileUtils.createFolder(AppConstants.FONT_FOLDER_PATH);
        FontPack selectedPack = FontPack.ONE;
        String packUrl = AppConstants.FONT_PACK_BASE_URL;
        if (!PrefsUtils.getBoolean("FONT_PACK_ONE", false)) {
            packUrl += "Pack1.zip";
        } else if (!PrefsUtils.getBoolean("FONT_PACK_TWO", false)) {
            selectedPack = FontPack.TWO;
            packUrl += "Pack2.zip";
        } else if (!PrefsUtils.getBoolean("FONT_PACK_THREE", false)) {
            selectedPack = FontPack.THREE;
            packUrl += "Pack3.zip";
        } else {
            return;
        }
    }

    /**
     * Names which of the three font packs was picked by downloadFontPack.
     */
    private enum FontPack {
        ONE,
        TWO,
        THREE
    }


    class FontDownloadClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // A click on the download footer starts the pack selection in downloadFontPack.
            downloadFontPack();
        }
    }


    class SaveAndDismissListener implements AdLoader.AdCloseCallback {
        @Override
        public void onConfirm() {
            // saveText runs before dismiss, so it reads the edit text while the dialog is still
            // showing.
            saveText();
            dismiss();
        }
    }
}
