/*
 * Holds the app's shared settings as public static fields: key strings, product id strings,
 * drawable id tables, relative asset path formats, counts, and cached bitmaps, text and objects
 * that screens can share. Nothing here is final, so any caller can reassign a value and every
 * later reader sees the change. The URL fields are read from Prefs once, when the class loads. The
 * static helpers convert sizes between a target box and a sample box through fitSize, draw a
 * dashed guide grid, save a bitmap as PNG and have it scanned, and show a tooltip dialog anchored
 * to a view.
 */
package app.resources;

import app.ui.binding.TitleBinding;

import app.helper.Prefs;

import app.helper.UiUtils;

import logging.LogUtil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.michael.easydialog.EasyDialog;

import java.io.File;
import java.io.FileOutputStream;

public class AppConfig {

    public static String weeklySubscriptionId = "subscription_weekly";
    public static String monthlySubscriptionId = "subscription_1_month";
    public static String halfYearSubscriptionId = "subscription_6_month";
    public static String newWeeklySubscriptionId = "subscription_new_weekly";

    public static String inAppPurchaseId = "in_app_purchase";

    /**
     * onAppUrlKey, domainName and privacyPolicyUrlKey are used below as Prefs keys, so changing
     * one of those strings leaves values saved under the old name unread.
     */
    public static String premiumScreenShowCountKey = "after_splash_premium_screen_show_count";
    public static String initCountKey = "init_count";
    public static String apiKeyName = "api_key";
    public static String domainName = "domain";
    public static String privacyPolicyUrlKey = "privacy_policy";
    public static String onAppUrlKey = "onAppUrl";
    public static String borderKey = "border";
    public static String borderPath = "border_path";
    public static String overlayKey = "overlay";
    /**
     * Static bitmap caches keep their bitmap in memory until a caller sets the field back to null.
     */
    public static Bitmap cachedOverlayBitmap;
    public static String textureKey = "texture";
    public static String termsAndConditionsUrlKey = "terms_and_conditions";
    public static String defaultValue = "1";
    /** The gradient tab's aspect ratio when the store is not opened from the poster editor. */
    public static String defaultRatio = "1:1";
    public static String emptyString = "";
    public static Bitmap cachedTextureBitmap;
    /**
     * Created eagerly when the class loads; getInstance returns this same object, which only adds
     * two getters over static fields.
     */
    private static AppConfig instance = new AppConfig();
    /**
     * The key text is used exactly as spelled; a different spelling would not find a flag saved
     * under this one.
     */
    public static String firstLaunchKey = "pref_first_lunch";
    public static String prefName = "appSetting";
    public static String onTimeHintKey = "onTimeHint";
    public static String borderCountKey = "border_count";
    public static String overlayCountKey = "overlay_count";
    public static String textureCountKey = "texture_count";
    public static String filmyOverlayCountKey = "filmy_overlay_count";
    public static String filterCountKey = "filter_count";
    public static String scratchesCountKey = "scratches_count";
    public static String ownAppFlagKey = "own_app_flag";
    public static String ratioKey = "ratio";
    public static boolean showLogo = false;
    /**
     * The 41 frame drawables, frame1 at index 0 through frame41 at index 40, so frameN sits at
     * index N - 1.
     */
    public static int[] frameResIds = {DrawableIds.frame1, DrawableIds.frame2, DrawableIds.frame3, DrawableIds.frame4, DrawableIds.frame5, DrawableIds.frame6, DrawableIds.frame7, DrawableIds.frame8, DrawableIds.frame9, DrawableIds.frame10, DrawableIds.frame11, DrawableIds.frame12, DrawableIds.frame13, DrawableIds.frame14, DrawableIds.frame15, DrawableIds.frame16, DrawableIds.frame17, DrawableIds.frame18, DrawableIds.frame19, DrawableIds.frame20, DrawableIds.frame21, DrawableIds.frame22, DrawableIds.frame23, DrawableIds.frame24, DrawableIds.frame25, DrawableIds.frame26, DrawableIds.frame27, DrawableIds.frame28, DrawableIds.frame29, DrawableIds.frame30, DrawableIds.frame31, DrawableIds.frame32, DrawableIds.frame33, DrawableIds.frame34, DrawableIds.frame35, DrawableIds.frame36, DrawableIds.frame37, DrawableIds.frame38, DrawableIds.frame39, DrawableIds.frame40, DrawableIds.frame41};

    /**
     * The 22 border drawables, border1 at index 0 through border22 at index 21.
     */
    public static int[] borderResIds = {DrawableIds.border1, DrawableIds.border2, DrawableIds.border3, DrawableIds.border4, DrawableIds.border5, DrawableIds.border6, DrawableIds.border7, DrawableIds.border8, DrawableIds.border9, DrawableIds.border10, DrawableIds.border11, DrawableIds.border12, DrawableIds.border13, DrawableIds.border14, DrawableIds.border15, DrawableIds.border16, DrawableIds.border17, DrawableIds.border18, DrawableIds.border19, DrawableIds.border20, DrawableIds.border21, DrawableIds.border22};

    /**
     * Index 0 holds border1 rather than an overlay, so overlayN sits at index N and the table has
     * 45 entries.
     */
    public static int[] overlayResIds = {DrawableIds.border1,
            DrawableIds.overlay1, DrawableIds.overlay2, DrawableIds.overlay3, DrawableIds.overlay4, DrawableIds.overlay5, DrawableIds.overlay6,
            DrawableIds.overlay7, DrawableIds.overlay8, DrawableIds.overlay9, DrawableIds.overlay10, DrawableIds.overlay11, DrawableIds.overlay12, DrawableIds.overlay13,
            DrawableIds.overlay14, DrawableIds.overlay15, DrawableIds.overlay16, DrawableIds.overlay17, DrawableIds.overlay18, DrawableIds.overlay19, DrawableIds.overlay20, DrawableIds.overlay21,
            DrawableIds.overlay22, DrawableIds.overlay23, DrawableIds.overlay24, DrawableIds.overlay25, DrawableIds.overlay26,
            DrawableIds.overlay27, DrawableIds.overlay28, DrawableIds.overlay29, DrawableIds.overlay30,
            DrawableIds.overlay31, DrawableIds.overlay32, DrawableIds.overlay33, DrawableIds.overlay34,
            DrawableIds.overlay35, DrawableIds.overlay36, DrawableIds.overlay37, DrawableIds.overlay38,
            DrawableIds.overlay39, DrawableIds.overlay40, DrawableIds.overlay41, DrawableIds.overlay42,
            DrawableIds.overlay43, DrawableIds.overlay44};

    public static boolean backFromSavedPhoto = false;
    /**
     * Read once, when AppConfig is first loaded, with "" passed as the default; a value saved
     * later is not seen until code reassigns the field.
     */
    public static String onAppUrl =  Prefs.getString(onAppUrlKey, "");
    public static String domainUrl = Prefs.getString(domainName, "");
    public static String privacyPolicyUrl = Prefs.getString(privacyPolicyUrlKey, "");
    /**
     * Takes a string and then a number: String.format(framePathFormat, "a", 3) gives
     * "/Frame/a/3.webp"; the thumbnail and sticker formats have the same shape.
     */
    public static String framePathFormat = "/Frame/%s/%d.webp";
    public static String frameThumbPathFormat = "/Frame_thumb/%s/%d.webp";
    public static String stickerPathFormat = "/Sticker/%s/%d.webp";
    /**
     * domainUrl is joined in when the class loads, and again when LoadingActivity updates domainUrl.
     * Java runs static initializers in source order, so domainUrl must stay declared above this
     * line; otherwise "null" would be embedded.
     */
    public static String backgroundPathFormat = domainUrl +"/uploads/bg/background%d.png";
    /**
     * These formats take one number and hold only a path: String.format(borderPathFormat, 7) gives
     * "/border/7.webp".
     */
    public static String borderPathFormat = "/border/%d.webp";
    public static String borderThumbPathFormat = "/border_thumb/%d.webp";
    public static String overlayPathFormat = "/overlays/%d.webp";
    public static String overlayThumbPathFormat = "/overlay_thumb/%d.webp";
    public static String texturePathFormat = "/texture/%d.webp";
    public static String textureThumbPathFormat = "/texture_thumb/%d.webp";
    public static String filmyOverlayPathFormat = "/filmyoverlay/%d.webp";
    public static String filmyOverlayThumbPathFormat = "/filmyoverlay_thumb/%d.webp";
    public static String filterPathFormat = "/filter/%d.webp";
    public static String filterThumbPathFormat = "/filter_thumb/%d.webp";
    public static String scratchesPathFormat = "/scratches/%d.webp";
    public static String scratchesThumbPathFormat = "/scratches_thumb/%d.webp";

    /**
     * The scaling helpers pass targetHeight as fitSize's maxWidth and targetWidth as its
     * maxHeight, so their fitted box is 1080 wide and 1440 tall.
     */
    public static int targetWidth = 1440;

    public static int targetHeight = 1080;
    /**
     * Multiplies scaleW and scaleH before fitSize; at the 1:1 default the original becomes 10000
     * by 10000, larger than both boxes used, so fitSize shrinks it through its first branch.
     */
    static int scaleFactor = 10000;
    /**
     * The canvas aspect (width to height) that AppConfig and ManagerCollage scale against.
     */
    public static int scaleH = 1;
    public static int scaleW = 1;

    /**
     * Each case spelling is listed on its own; an exact-match lookup finds only these eight, so
     * ".Png" is absent.
     */
    public static String[] imageExtensions = new String[]{".PNG", ".JPEG", ".jpg", ".png", ".jpeg", ".JPG", ".GIF", ".gif"};
    /**
     * The leading dot makes this a hidden name on Unix-like file systems.
     */
    public static String appFolderName = ".BabyPhotoFrame";

    public static Bitmap cachedBitmap;
    /**
     * Bounds of the second fitSize call in the scaling helpers; at the 1:1 default that call
     * returns {1, 1}.
     */
    public static int sampleSizeMin = 1;
    public static int sampleSizeMax = 1;

    public static String homeSource = "HOME";
    public static String frameSource = "FRAME";

    public static int borderCount;
    public static int overlayCount;

    public static int textureCount;
    public static int filmyCount;
    public static int filterCount;
    public static int scratchCount;

    public static String seeAllSource = "SEE_ALL";
    public static String dontShowAdKey = "DONT_SHOW_AD";
    public static String openFromBgEraserKey = "openFromBgEraser";
    public static String openFromKey = "openFrom";
    public static Bitmap cachedNullBitmap = null;
    public static String bgTextThemeNameKey = "BG_TEXT_THEME_NAME";
    public static String offlineDataKey = "offlineData";
    public static String cropNoChangeKey = "CROP_NO_CHANGE";
    public static String onTimeLayerScrollKey = "onTimeLayerScroll";
    public static String currentText = "";
    public static String savedText = "";
    public static String pendingText = "";

    /**
     * A new Typeface is built from the assets on every call; nothing is cached.
     */
    public static Typeface loadSemiBoldTypeface(Activity activity) {
        return Typeface.createFromAsset(activity.getAssets(), "fonts/Exo2-SemiBold.otf");
    }

    public static AppConfig getInstance() {
        return instance;
    }

    /**
     * Divides element [1] of the aspect fitted into the sample box by element [1] of it fitted
     * into the target box, then multiplies by size_. With defaults that is 1 / 1080, so 2160 gives
     * 2 and the int cast drops any fraction.
     */
    public static int scaledWidth(float size_) {
        float[] target = fitSize(scaleW * scaleFactor, scaleH * scaleFactor, targetHeight, targetWidth);
        return (int) (fitSize(scaleW * scaleFactor, scaleH * scaleFactor, sampleSizeMax, sampleSizeMin)[1] / target[1] * size_);
    }

    /**
     * Computed exactly as scaledWidth, from element [1] of both fitted sizes.
     */
    public static int scaledHeight(float size_) {
        float[] target = fitSize(scaleW * scaleFactor, scaleH * scaleFactor, targetHeight, targetWidth);
        return (int) (fitSize(scaleW * scaleFactor, scaleH * scaleFactor, sampleSizeMax, sampleSizeMin)[1] / target[1] * size_);
    }

    /**
     * Float result on element [0]: with defaults the factor is 1 / 1080, so 540 gives 0.5.
     */
    public static float widthRatio(float v) {
        float[] target = fitSize(scaleW * scaleFactor, scaleH * scaleFactor, targetHeight, targetWidth);
        return fitSize(scaleW * scaleFactor, scaleH * scaleFactor, sampleSizeMax, sampleSizeMin)[0] / target[0] * v;
    }

    /**
     * Float result on element [1]; 2160 gives 2.0 with the defaults.
     */
    public static float heightRatio(float mRatio) {
        float[] target = fitSize(scaleW * scaleFactor, scaleH * scaleFactor, targetHeight, targetWidth);
        return fitSize(scaleW * scaleFactor, scaleH * scaleFactor, sampleSizeMax, sampleSizeMin)[1] / target[1] * mRatio;
    }

    public String getPrefName() {
        return prefName;
    }

    public String getFirstLaunchKey() {
        return firstLaunchKey;
    }

    // Fits the original size into the given bounds, keeping its aspect ratio.
    public static float[] fitSize(int originalWidth, int originalHeight, int maxWidth, int maxHeight) {

        // The maximums start as the answer; each branch below overwrites one of them from the
        // original aspect.
        float wd = (float) maxWidth;
        float he = (float) maxHeight;
        float wr = (float) originalWidth;
        float hr = (float) originalHeight;
        LogUtil.debug("testings", wd + "  " + he + "  and  " + wr + "  " + hr);
        // rat1 is width over height and rat2 its inverse, e.g. 2000 by 1000 gives 2.0 and 0.5.
        float rat1 = wr / hr;
        float rat2 = hr / wr;
        // Too wide: fit to the maximum width; 2000 by 1000 into 1440 by 1080 gives height 0.5 *
        // 1440 = 720, so {1440, 720}. Had that height overflowed, the height would be pinned
        // instead.
        if (wr > wd) {
            float newHe = rat2 * wd;
            LogUtil.debug("testings", "if (wd > wr) " + wd + "  " + newHe);
            if (newHe > he) {
                wd = he * rat1;
                LogUtil.debug("testings", "  if (he > hr) " + wd + "  " + he);
            } else {
                LogUtil.debug("testings", " in else " + wd + "  " + newHe);
                he = newHe;
            }
        } else if (hr > he) {
            // Too tall but not too wide: fit to the maximum height, falling back to the width
            // limit if the fitted width overflows.
            float newWd = rat1 * he;
            LogUtil.debug("testings", "  if (he > hr) " + newWd + "  " + he);
            if (newWd > wd) {
                he = wd * rat2;
            } else {
                LogUtil.debug("testings", " in else " + newWd + "  " + he);
                wd = newWd;
            }
        } else if (rat1 > .75f) {
            // Already fits and rat1 is above 0.75: the width is pinned to the maximum, so 800 by
            // 600 in 1440 by 1080 grows to {1440, 1080}.
            he = wd * rat2;
            LogUtil.debug("testings", " if (rat1 > .75f) ");
        } else if (rat2 > 1.5f) {
            // rat2 above 1.5: the height is pinned, so 400 by 800 gives width 1080 * 0.5 = 540,
            // i.e. {540, 1080}.
            wd = he * rat1;
            LogUtil.debug("testings", " if (rat2 > 1.5f) ");
        } else {
            // Remaining aspects fit to width, or to height on overflow: 700 by 1000 gives height
            // 2057 > 1080, so {756, 1080}.
            float newHe = rat2 * wd;
            LogUtil.debug("testings", " in else ");
            if (newHe > he) {
                wd = he * rat1;
                LogUtil.debug("testings", "  if (he > hr) " + wd + "  " + he);
            } else {
                LogUtil.debug("testings", " in else " + wd + "  " + newHe);
                he = newHe;
            }
        }
        return new float[]{wd, he};
    }

    public static CharSequence getStyledText(Context context, Typeface boldTypeface, int stringResId) {
        SpannableStringBuilder builder = new SpannableStringBuilder().append(new SpannableString(context.getResources().getString(stringResId)));
        // Returns the resource text as a CharSequence copy; no span is added to it.
        return builder.subSequence(0, builder.length());
    }

    public static Typeface loadBoldTypeface(Activity activity) {
        return Typeface.createFromAsset(activity.getAssets(), StoragePaths.defaultFontPath);
    }

    /**
     * Draws on a transparent i by i2 bitmap a dashed grid at one quarter, one half and three
     * quarters across and down, each line drawn twice with two paints.
     */
    public static Bitmap createGuideBitmap(Activity activity, int i, int i2) {
        // Sizes of zero or less become 1, since Bitmap.createBitmap rejects them.
        if (i <= 0) {
            i = 1;
        }
        if (i2 <= 0) {
            i2 = 1;
        }
        Bitmap createBitmap = Bitmap.createBitmap(i, i2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        Paint paint = new Paint();
        paint.setColor(-1);
        // Both paints share a 2 dp dashed stroke of 5 on and 5 off; only their colors differ.
        paint.setStrokeWidth(UiUtils.dpToPx(activity, 2));
        paint.setPathEffect(new DashPathEffect(new float[]{5.0f, 5.0f}, 1.0f));
        paint.setStyle(Paint.Style.STROKE);
        Paint paint2 = new Paint();
        paint2.setColor(-16777216);
        paint2.setStrokeWidth(UiUtils.dpToPx(activity, 2));
        paint2.setPathEffect(new DashPathEffect(new float[]{5.0f, 5.0f}, 1.0f));
        paint2.setStyle(Paint.Style.STROKE);
        // Integer division happens before the float cast, so i = 10 puts this line at 2, not 2.5.
        float f = (float) (i / 4);
        canvas.drawLine(f, 0.0f, f, (float) i2, paint);
        float f2 = (float) (i / 2);
        canvas.drawLine(f2, 0.0f, f2, (float) i2, paint);
        float f3 = (float) ((i * 3) / 4);
        canvas.drawLine(f3, 0.0f, f3, (float) i2, paint);
        float f4 = (float) (i2 / 4);
        canvas.drawLine(0.0f, f4, (float) i, f4, paint);
        float f5 = (float) (i2 / 2);
        canvas.drawLine(0.0f, f5, (float) i, f5, paint);
        float f6 = (float) ((i2 * 3) / 4);
        canvas.drawLine(0.0f, f6, (float) i, f6, paint);
        float f7 = (float) ((i / 4) + 2);
        canvas.drawLine(f7, 0.0f, f7, (float) i2, paint2);
        float f8 = (float) ((i / 2) + 2);
        canvas.drawLine(f8, 0.0f, f8, (float) i2, paint2);
        float f9 = (float) (((i * 3) / 4) + 2);
        canvas.drawLine(f9, 0.0f, f9, (float) i2, paint2);
        float f10 = (float) ((i2 / 4) + 2);
        canvas.drawLine(0.0f, f10, (float) i, f10, paint2);
        float f11 = (float) ((i2 / 2) + 2);
        canvas.drawLine(0.0f, f11, (float) i, f11, paint2);
        float f12 = (float) (((i2 * 3) / 4) + 2);
        canvas.drawLine(0.0f, f12, (float) i, f12, paint2);
        return createBitmap;
    }

    /**
     * Writes a copy of bitmap as PNG to path str and returns what compress reported; any exception
     * returns false, and the caller's bitmap is not recycled.
     */
    public static boolean saveBitmapToFile(Activity activity, Bitmap bitmap, String str) {
        Bitmap copy = bitmap.copy(bitmap.getConfig(), true);
        File file = new File(str);
        try {
            // Only the file itself is created; a missing parent directory makes this throw, giving
            // false.
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect.
            boolean compress = copy.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            copy.recycle();
            // Asks the media scanner to index the saved file.
            activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
            return compress;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.debug("testing", "Exception" + e.getMessage());
            return false;
        }
    }

    /**
     * Inflates the title layout on the calling thread, then on the UI thread shows it as an
     * EasyDialog anchored to vBar that slides and fades in and ignores taps outside it.
     */
    public static void showLoadingAnimation(View vBar, Activity activity) {
        TitleBinding titleChangeBinding = (TitleBinding) DataBindingUtil.inflate(LayoutInflater.from(activity), ViewIds.titleLayout, null, false);
        View titleView = titleChangeBinding.getRoot();
        titleChangeBinding.labelView.setTypeface(AppConfig.loadBoldTypeface(activity));
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EasyDialog hintBuilder = new EasyDialog(activity).setLayout(titleView).setBackgroundColor(activity.getResources().getColor(ColorIds.tooltipBackground)).setLocationByAttachedView(vBar).setGravity(0).setAnimationTranslationShow(0, 1000, -600f, 100f, -50f, 50f, 0f).setAnimationAlphaShow(1000, .3f, 1f).setAnimationTranslationDismiss(0, 500, -50f, 800f).setAnimationAlphaDismiss(500, 1f, 0f).setTouchOutsideDismiss(false).setMarginLeftAndRight(24, 24).setOutsideColor(activity.getResources().getColor(ColorIds.tooltipAccent));
                try {
                    // Nothing is shown for a finishing activity, and an exception from show() is
                    // printed instead of propagating.
                    if (!activity.isFinishing()) {
                        hintBuilder.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The crop screen's ratio as "w:h" ("4:5" locks it to 4 by 5), or "" for a free crop.
     */
    public static String cropRatio = "";
    /**
     * Values handed between screens; the eraser clears them once its picture has loaded.
     */
    public static String cachedText = "";
    /**
     * cachedObject is untyped, so a reader must cast it to the type its writer stored.
     */
    public static String cachedExtra = "";
    public static Object cachedObject;
    /** The chosen poster template's height: 821 for a 16:7 template, 1080 for the others. */
    public static int ratioHeight = 1080;
}
