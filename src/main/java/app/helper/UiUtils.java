/*
 * Groups static and instance helpers for dialogs, touch feedback, bitmap cropping, masking and
 * scaling, preferences, asset reading, sharing and content-URI path lookup. Each instance method
 * that shows, updates or dismisses a dialog wraps its work in a UiTask and sends it through
 * postOnMainThread. The Handler's MessageCallback then runs every task on one looper, so the
 * shared progressDialog and messageDialog fields are only read and replaced there. Show methods
 * create a dialog only while its field is null and the dismiss tasks null it again, so a show must
 * be matched by its dismiss before the next one can appear. The press-feedback helpers all route
 * through setPressListener, which maps raw touch events to press, move, release and leave
 * callbacks.
 */
package app.helper;

import app.resources.AttrIds;
import app.resources.AppConfig;
import app.resources.DialogHelper;
import app.resources.MiscResIds;
import app.resources.ResourceIds;
import app.resources.StoragePaths;
import app.resources.StringIds;
import app.resources.StyleIds;
import app.resources.StyledTypefaceSpan;
import app.resources.ViewIds;

import callbacks.AsyncAction;
import callbacks.AsyncResultListener;
import callbacks.AsyncRunner;
import callbacks.AsyncStep;
import callbacks.LoadingCallback;
import callbacks.OnViewTouchListener;
import callbacks.TouchCallback;
import callbacks.UiTask;

import hueProgress.PurchaseReceiver;
import util.ColorUtil;
import imaging.ExifUtil;
import network.NetworkReceiver;
import observers.PurchaseListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import prefs.DialogUtils;
import prefs.UriHelper;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.SpinKitView;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

import poster.model.ThemeFontFileModel;

public class UiUtils {

    /**
     * Elapsed-realtime of the last click that isClickAllowed accepted, shared by every caller.
     * Starting at 0 lets the first check pass once the device has been up for 1.5 seconds.
     */
    private static long lastClickTime = 0;
    /**
     * Holds one receiver per listener, filled by registerPurchaseReceiver and emptied by
     * unregisterPurchaseReceiver. Registering the same listener again overwrites its entry.
     */
    private static final Map<PurchaseListener, PurchaseReceiver> purchaseReceivers = new HashMap<>();
    /**
     * The preference helpers fetch this from AppConfig again if it has been set to null.
     */
    public static AppConfig prefsConfig = AppConfig.getInstance();
    public final int requestCode = 10001;
    private static UiUtils instance;
    /**
     * Horizontal progress dialog. While it is non-null, showHorizontalProgress creates no other,
     * and dismissProgressDialog clears it.
     */
    public ProgressDialog progressDialog;
    /**
     * Shared by MessageDialogTask's loading dialog and by showMessageProgress, so at most one of
     * the two is held here at a time; DismissMessageTask clears it.
     */
    public ProgressDialog messageDialog;
    /**
     * Runs each task given to postOnMainThread, one at a time and in the order sent, on the looper
     * it was built on.
     */
    final Handler handler;

    private UiUtils() {
        // new Handler(callback) binds to the constructing thread's looper. getInstance must
        // therefore first be called on the main thread for the dialog tasks to run there.
        this.handler = new Handler(new MessageCallback());
    }

    /**
     * Reads theme_font_list.json from assets as a JSON array and parses each element's JSON text
     * as a ThemeFontFileModel, keeping array order. Any exception along the way, such as a missing
     * asset or one malformed element, returns null rather than a partial list.
     */
    public static ArrayList loadEvmeDor(Context context) {
        try {
            Gson jsonParser = new GsonBuilder().create();
            JSONArray jsonArray = new JSONArray(readAssetText(context, "theme_font_list.json"));
            ArrayList<ThemeFontFileModel> themeFontFileModelList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                themeFontFileModelList.add(jsonParser.fromJson(jsonArray.getString(i), ThemeFontFileModel.class));
            }
            return themeFontFileModelList;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds a cancelable, untitled dialog from the spinnerDialog layout and sets the default font
     * on its two texts. Tapping the error text hides it and shows the spinner; one second later
     * finishLoading either dismisses the dialog or brings the error text back. The context must be
     * an Activity, because finishLoading casts it.
     */
    public static void showSpinnerDialog(Context context) {

        Dialog mDialog;
        AppCompatTextView mErrorText;
        TextView mNetCheckText;
        SpinKitView mSpinnerIcon;
        mDialog = new Dialog(context, android.R.style.Theme_Light);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogUtils.setupDialog(mDialog);
        mDialog.setContentView(ViewIds.spinnerDialog);
        mDialog.setCancelable(true);
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().getAttributes().windowAnimations = StyleIds.dialogAnimation;
        }
        mNetCheckText  =  mDialog.findViewById(ResourceIds.netCheckText);
        mErrorText  = mDialog.findViewById(ResourceIds.errorText);
        mSpinnerIcon = mDialog.findViewById(ResourceIds.spinnerIcon);
        mNetCheckText.setTypeface(Typeface.createFromAsset(context.getAssets(), StoragePaths.defaultFontPath));
        mErrorText.setTypeface(Typeface.createFromAsset(context.getAssets(), StoragePaths.defaultFontPath));
        // attachTouchAnimation's listener returns false, so the click listener set next still
        // receives the tap.
        UiUtils.attachTouchAnimation(context, mErrorText);
        mErrorText.setOnClickListener(v -> {
            mErrorText.setVisibility(View.GONE);
            mSpinnerIcon.setVisibility(View.VISIBLE);
            // The Handler binds to the looper of the click, which is the main thread, so
            // finishLoading touches the views there after the 1000 ms pause.
            new Handler().postDelayed(() -> finishLoading(context, mDialog, mSpinnerIcon, mErrorText), 1000);
        });
        mDialog.show();
    }

    public static void registerPurchaseReceiver(Context context, PurchaseListener c) {
        try {
            PurchaseReceiver purchaseReceiver = new PurchaseReceiver(c);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("PREMIUM_PURCHASED");
            // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps away from this receiver. If
            // registration throws IllegalArgumentException, the map stays unchanged because put
            // comes after it.
            context.registerReceiver(purchaseReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            // Kept so that unregisterPurchaseReceiver can remove this same receiver.
            purchaseReceivers.put(c, purchaseReceiver);
        } catch (IllegalArgumentException e) {
            Log.d("onProductPurchased", "receiverRegister:catch " + e.getMessage());
            e.printStackTrace();
        }
    }

    public static void unregisterPurchaseReceiver(Context context, PurchaseListener c) {
        try {
            // The entry is removed before unregistering, so it is gone from the map even if
            // unregisterReceiver then throws.
            PurchaseReceiver purchaseReceiver = purchaseReceivers.remove(c);
            context.unregisterReceiver(purchaseReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public static void savePreference(Context context, String str, boolean z) {
        if (prefsConfig == null) {
            prefsConfig = AppConfig.getInstance();
        }
        // Mode 0 is MODE_PRIVATE. apply writes to disk asynchronously, while the in-memory value
        // changes at once.
        context.getSharedPreferences(prefsConfig.getPrefName(), 0).edit().putBoolean(str, z).apply();
    }

    public static void showToast(Context context, final String str) {
        // new Handler() binds to the calling thread's looper, so the caller's thread needs one;
        // the toast appears when that looper reaches the posted task.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void attachTouchAnimation(Context context, View view) {
        // Replaces any touch listener already on the view. The animation is reloaded and restarted
        // on every touch event, including each move, and returning false leaves the event to the
        // view's own handling.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                view.startAnimation(AnimationUtils.loadAnimation(context, AttrIds.touchAnimation));
                return false;
            }
        });
    }

    /** The JSON read as the given type, or null when it is empty, JSON null or of another shape. */
    public static <T> T parseJson(String json, Class<T> type) {
        // A new Gson is made on each call. JsonSyntaxException is a JsonParseException and is
        // caught too, but other runtime errors reach the caller.
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    // Crops away fully transparent borders, then turns the result into a mask.
    public static Bitmap trimBitmap(Context context, Bitmap bitmap, boolean z) {
        if (bitmap == null) {
            return null;
        }
        // width and height end up as the inclusive right and bottom bounds of the content, not as
        // sizes.
        int width = bitmap.getWidth() - 1;
        int height = bitmap.getHeight() - 1;
        // Pixels are stored row by row, so column x of row y sits at index y * bitmapWidth + x.
        // Only the value 0, fully transparent black, counts as empty.
        int[] iArr = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(iArr, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int left = 0;
        // Scans columns from the left, each top to bottom, and stops at the first column with
        // content. For example, in a 5x3 bitmap whose only content is at column 2, row 1, left
        // becomes 2.
        loop0:
        for (int i2 = 0; i2 < bitmap.getWidth(); i2++) {
            for (int i3 = 0; i3 < bitmap.getHeight(); i3++) {
                if (iArr[(bitmap.getWidth() * i3) + i2] != 0) {
                    left = i2;
                    break loop0;
                }
            }
        }
        int top = 0;
        // Rows are scanned from the top, starting each row at left because earlier columns hold
        // nothing; in the 5x3 example top becomes 1.
        loop2:
        for (int i4 = 0; i4 < bitmap.getHeight(); i4++) {
            for (int i5 = left; i5 < bitmap.getWidth(); i5++) {
                if (iArr[(bitmap.getWidth() * i4) + i5] != 0) {
                    top = i4;
                    break loop2;
                }
            }
        }
        // width and height start at the last column and row. A bitmap with no content therefore keeps
        // the full area and is tinted whole, rather than returning null.
        loop4:
        for (int width2 = bitmap.getWidth() - 1; width2 >= left; width2--) {
            for (int height2 = bitmap.getHeight() - 1; height2 >= top; height2--) {
                if (iArr[(bitmap.getWidth() * height2) + width2] != 0) {
                    width = width2;
                    break loop4;
                }
            }
        }
        loop6:
        for (int height3 = bitmap.getHeight() - 1; height3 >= top; height3--) {
            for (int width3 = bitmap.getWidth() - 1; width3 >= left; width3--) {
                if (iArr[(bitmap.getWidth() * height3) + width3] != 0) {
                    height = height3;
                    break loop6;
                }
            }
        }
        int width4 = width - left + 1;
        int height4 = height - top + 1;
        if (width4 <= 0 || height4 <= 0) {
            return null;
        }
        // The crop is returned as a tintBitmap mask built with the same flag, not as the cropped
        // pixels themselves.
        return tintBitmap(context, Bitmap.createBitmap(bitmap, left, top, width4, height4), z);
    }

    public static boolean isClickAllowed() {
        // Refuses any call within 1500 ms of the last accepted one, and only an accepted call
        // moves the window. For example, after an accepted call at 10 000 ms, a call at 11 000 is
        // refused and one at 11 600 is accepted.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
            return false;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        return true;
    }

    public static int dpToPx(int i) {
        // The product is truncated toward zero, so 3 dp at density 2.75 gives 8 px (8.25
        // truncated).
        return (int) (i * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dpToPx(Context context, int i) {
        context.getResources();
        // Gives the same value as dpToPx(int), computed from the system density rather than the
        // context's own.
        return (int) (Resources.getSystem().getDisplayMetrics().density * i);
    }

    public static Animation loadEnterAnimation(Activity activity) {
        return AnimationUtils.loadAnimation(activity, AttrIds.enterAnimation);
    }

    public static Animation loadSlideInAnimation(Activity activity) {
        return AnimationUtils.loadAnimation(activity, AttrIds.slideInAnimation);
    }

    public static Animation loadFadeAnimation(Activity activity) {
        return AnimationUtils.loadAnimation(activity, AttrIds.fadeAnimation);
    }

    public static Bitmap loadBitmapWithGlide(Context context, String str) {
        try {
            // submit().get() blocks the calling thread until Glide finishes. Any failure returns
            // null, including a call on the main thread, which Glide rejects.
            return Glide.with(context.getApplicationContext()).asBitmap().load(str).submit().get();
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap loadBitmapFromUrl(String str) {
        // Sets permitAll on the calling thread's StrictMode policy, so the blocking network read
        // below is not refused even on the main thread. The relaxed policy stays on that thread
        // after the method returns.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        try {
            return BitmapFactory.decodeStream((InputStream) new URL(str).getContent());
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Decodes the image at uri so that neither side exceeds the larger of f and f2, then rotates
     * it by the angle ExifUtil reads from its file path. Only OutOfMemoryError is caught and
     * turned into null; an IOException from opening the descriptor reaches the caller.
     */
    public static Bitmap loadScaledBitmap(Context context, Uri uri, float f, float f2) throws IOException {
        try {
            ParcelFileDescriptor parcelFileDescriptorOpenFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptorOpenFileDescriptor.getFileDescriptor();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode only fills options.outWidth and outHeight and allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            // Both sides use the larger limit. For example, f = 800 and f2 = 1200 give a limit of
            // 1200 for width and height alike.
            if (f <= f2) {
                f = f2;
            }
            // inSampleSize is chosen from the full size and the limit, so the second decode reads
            // the image already reduced.
            options2.inSampleSize = ColorUtil.calculateSampleSize(options.outWidth, options.outHeight, (int) f);
            Bitmap bitmapDecodeFileDescriptor = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options2);
            Matrix matrix = new Matrix();
            // Sampling can still leave a side above the limit. In that case the matrix scales to
            // the size ColorUtil.getScaledSize returns, with separate x and y factors.
            if (bitmapDecodeFileDescriptor.getWidth() > ((int) f) || bitmapDecodeFileDescriptor.getHeight() > ((int) f)) {
                BitmapFactory.Options optionsG = ColorUtil.getScaledSize(bitmapDecodeFileDescriptor.getWidth(), bitmapDecodeFileDescriptor.getHeight(), (int) f);
                matrix.postScale((float) optionsG.outWidth / bitmapDecodeFileDescriptor.getWidth(), (float) optionsG.outHeight / bitmapDecodeFileDescriptor.getHeight());
            }
            String strE = getFilePathFromUri(context, uri);
            if (Integer.valueOf(Build.VERSION.SDK).intValue() > 4) {
                int iA = ExifUtil.getRotation(strE);
                // A result of 0 adds no rotation; any other value is applied in degrees after the
                // scale.
                if (iA != 0) {
                    matrix.postRotate(iA);
                }
            }
            // One createBitmap applies both the scale and the rotation, with filtering on; the
            // descriptor is closed afterwards.
            Bitmap bitmapCreateBitmap = Bitmap.createBitmap(bitmapDecodeFileDescriptor, 0, 0, bitmapDecodeFileDescriptor.getWidth(), bitmapDecodeFileDescriptor.getHeight(), matrix, true);
            parcelFileDescriptorOpenFileDescriptor.close();
            return bitmapCreateBitmap;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Turns every pixel into one of two values in a new ARGB_8888 bitmap of the same size. With z
     * true, non-zero pixels become opaque black (-16777216 is 0xFF000000) and zero pixels stay
     * transparent. With z false the mask inverts: zero pixels take the tintColor resource and
     * content becomes transparent.
     */
    public static Bitmap tintBitmap(Context context, Bitmap bitmap, boolean z) {
        int[] iArr = new int[bitmap.getHeight() * bitmap.getWidth()];
        bitmap.getPixels(iArr, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int i = 0; i < iArr.length; i++) {
            if (z) {
                iArr[i] = iArr[i] == 0 ? 0 : -16777216;
            } else {
                iArr[i] = iArr[i] == 0 ? context.getResources().getColor(MiscResIds.tintColor) : 0;
            }
        }
        Bitmap bitmapCreateBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        bitmapCreateBitmap.setPixels(iArr, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return bitmapCreateBitmap;
    }

    public static boolean getBooleanPreference(Context context, String str) {
        if (prefsConfig == null) {
            prefsConfig = AppConfig.getInstance();
        }
        // A missing key reads as true only for AppConfig's first-launch key and as false for all
        // others, so the first-launch flag is true until savePreference stores another value.
        return context.getSharedPreferences(prefsConfig.getPrefName(), 0).getBoolean(str, TextUtils.equals(str, prefsConfig.getFirstLaunchKey()));
    }

    public static UiUtils getInstance() {
        // Lazy creation with no locking. The first call fixes the thread whose looper runs every
        // posted task.
        if (instance == null) {
            instance = new UiUtils();
        }
        return instance;
    }

    /**
     * Maps a URI to a filesystem path by its kind: document URIs from the external-storage,
     * downloads and media providers, other content URIs, and file URIs. Anything it cannot map
     * returns null, including external-storage documents whose volume id is neither primary nor
     * home.
     */
    public static String getFilePathFromUri(final Context context, final Uri uri) {
        Cursor cursorQuery = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if (UriHelper.isExternalStorageDocument(uri)) {
                // Document ids here look like volume:relative, so "primary:DCIM/a.jpg" becomes the
                // external storage directory plus "/DCIM/a.jpg".
                String[] strArrSplit = DocumentsContract.getDocumentId(uri).split(":");
                String str = strArrSplit[0];
                if ("primary".equalsIgnoreCase(str)) {
                    return Environment.getExternalStorageDirectory() + "/" + strArrSplit[1];
                }
                if ("home".equalsIgnoreCase(str)) {
                    return Environment.getExternalStorageDirectory() + "/Documents/" + strArrSplit[1];
                }
            } else if (UriHelper.isDownloadsDocument(uri)) {
                if (Build.VERSION.SDK_INT >= 23) {
                    try {
                        // On API 23 and later, the display name is tried first and placed under
                        // the Download folder. When no row comes back, the document id is used
                        // instead.
                        cursorQuery = context.getContentResolver().query(uri, new String[]{"_display_name"}, null, null, null);
                        if (cursorQuery != null && cursorQuery.moveToFirst()) {
                            String string = cursorQuery.getString(0);
                            String str2 = Environment.getExternalStorageDirectory().toString() + "/Download/" + string;
                            if (!TextUtils.isEmpty(str2)) {
                                if (cursorQuery != null) {
                                    cursorQuery.close();
                                }
                                return str2;
                            }
                        }
                    } catch (Throwable e) {
                        if (cursorQuery != null) {
                            cursorQuery.close();
                        }
                        throw e;
                    }
                    if (cursorQuery != null) {
                        cursorQuery.close();
                    }
                    String documentId = DocumentsContract.getDocumentId(uri);
                    if (!TextUtils.isEmpty(documentId)) {
                        // A raw: id already carries a path after its prefix, so "raw:/x/a.pdf"
                        // returns "/x/a.pdf".
                        if (documentId.startsWith("raw:")) {
                            return documentId.replaceFirst("raw:", "");
                        }
                        String[] strArr = {"content://downloads/public_downloads", "content://downloads/my_downloads"};
                        for (String str3 : strArr) {
                            try {
                                // A numeric id is appended to the public downloads URI and looked
                                // up. A non-numeric id makes Long.valueOf throw, and the path is
                                // then cut from the URI by stripping a leading "/document/raw:" or
                                // "raw:".
                                return UriHelper.queryPath(context, ContentUris.withAppendedId(Uri.parse(str3), Long.valueOf(documentId).longValue()), null, null);
                            } catch (NumberFormatException e) {
                                return uri.getPath().replaceFirst("^/document/raw:", "").replaceFirst("^raw:", "");
                            }
                        }
                    }
                    return null;
                } else {
                    // Before API 23 there is no display-name query. A raw: id returns its path, a
                    // numeric id is looked up under public downloads, and any other id gives null.
                    String documentId2 = DocumentsContract.getDocumentId(uri);
                    if (documentId2.startsWith("raw:")) {
                        return documentId2.replaceFirst("raw:", "");
                    }
                    Uri uriWithAppendedId;
                    try {
                        uriWithAppendedId = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId2).longValue());
                    } catch (NumberFormatException e2) {
                        e2.printStackTrace();
                        uriWithAppendedId = null;
                    }
                    if (uriWithAppendedId != null) {
                        return UriHelper.queryPath(context, uriWithAppendedId, null, null);
                    }
                    return null;
                }
            } else if (UriHelper.isMediaDocument(uri)) {
                // Media ids look like type:number. The type picks the MediaStore table, with the
                // external Files table for anything but image, video or audio, and the number is
                // matched against _id.
                String[] strArrSplit2 = DocumentsContract.getDocumentId(uri).split(":");
                String str4 = strArrSplit2[0];
                return UriHelper.queryPath(context, "image".equals(str4) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : "video".equals(str4) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : "audio".equals(str4) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : MediaStore.Files.getContentUri("external"), "_id=?", new String[]{strArrSplit2[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Content URIs whose last segment UriHelper reports as a path return that segment as
            // is; the rest are resolved by a query.
            if (UriHelper.hasPathInLastSegment(uri)) {
                return uri.getLastPathSegment();
            }
            return UriHelper.queryPath(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    public static Typeface loadThemeTypeface(Context context, String str) {
        // The font is looked up under the theme_font asset folder, and createFromAsset throws if
        // the file is missing.
        return Typeface.createFromAsset(context.getAssets(), "theme_font/" + str);
    }

    public static String readAssetText(Context context, String str) {
        try {
            InputStream inputStreamOpen = context.getAssets().open(str);
            // The buffer is sized by available() and filled with a single read call; an
            // IOException, such as a missing asset, returns null.
            byte[] bArr = new byte[inputStreamOpen.available()];
            inputStreamOpen.read(bArr);
            inputStreamOpen.close();
            return new String(bArr, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Rotate a bitmap by the specified angle.
     *
     * @param original Bitmap to rotate
     * @param angle    Rotation angle in degrees
     * @return Rotated bitmap
     */
    public Bitmap rotateBitmap(Bitmap original, float angle) {
        if (original == null) return null;
        // createBitmap sizes the result to the rotated bounds, so a 100x50 bitmap turned 90
        // degrees comes back 50x100.
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(original, 0, 0,
                original.getWidth(), original.getHeight(), matrix, true);
    }

    /**
     * Turns raw touch events on the view into TouchCallback calls and replaces any touch listener
     * already set. With a null callback every event returns false and goes to the view's default
     * handling.
     */
    public void setPressListener(View view, final TouchCallback callback) {
        view.setOnTouchListener(new View.OnTouchListener() {
            // The view's bounds in parent coordinates, taken at the last ACTION_DOWN. While it is
            // still null, every event counts as inside.
            private Rect rect;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (callback == null) return false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                    callback.onPress(v, event);
                } else if (rect == null || rect.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        callback.onRelease(v, event);
                    } else {
                        callback.onMove(v, event);
                    }
                } else {
                    callback.onLeave(v, event);
                    // Returning false after onLeave hands the rest of the gesture's handling back
                    // to the view.
                    return false;
                }
                return true;
            }
        });
    }

    /**
     * Dims the view to 70% alpha on press. Release and leave restore full alpha, and only release
     * forwards the event to the listener.
     */
    public void setFadeOnPress(final View view, final OnViewTouchListener onViewTouchListener) {
        setPressListener(view, new TouchCallback() {
            boolean fad = false;
            boolean toggle = false;

            private void applyAlpha(float f) {
                view.setAlpha(f);
            }

            @Override
            public void onMove(View v, MotionEvent event) {
                // A move restores alpha only while a press is pending and no release or leave has
                // come since the last move; every move clears both flags. On the first gesture,
                // press then move restores alpha at once. After an earlier tap, though, toggle is
                // still true from its release, so a press-and-drag stays dimmed until release or
                // leave.
                if (!toggle && fad) {
                    applyAlpha(1f);
                }
                fad = false;
                toggle = false;
            }

            @Override
            public void onRelease(View v, MotionEvent event) {
                toggle = true;
                applyAlpha(1f);
                OnViewTouchListener onViewTouchListener2 = onViewTouchListener;
                if (onViewTouchListener2 != null) {
                    onViewTouchListener2.onViewTouch(v, event);
                }
            }

            @Override
            public void onPress(View v, MotionEvent event) {
                fad = true;
                applyAlpha(0.7f);
            }

            @Override
            public void onLeave(View v, MotionEvent event) {
                toggle = true;
                applyAlpha(1f);
            }
        });
    }

    /**
     * Shrinks the view to 90% on press. Any move, even inside the bounds, returns it to full size,
     * and only release forwards the event to the listener.
     */
    public void setScaleOnPress(final View view, final OnViewTouchListener onViewTouchListener) {
        setPressListener(view, new TouchCallback() {
            private void applyScale(float f) {
                view.setScaleX(f);
                view.setScaleY(f);
            }

            @Override
            public void onMove(View v, MotionEvent event) {
                applyScale(1f);
            }

            @Override
            public void onRelease(View v, MotionEvent event) {
                applyScale(1f);
                OnViewTouchListener onViewTouchListener2 = onViewTouchListener;
                if (onViewTouchListener2 != null) {
                    onViewTouchListener2.onViewTouch(v, event);
                }
            }

            @Override
            public void onPress(View v, MotionEvent event) {
                applyScale(0.9f);
            }

            @Override
            public void onLeave(View v, MotionEvent event) {
                applyScale(1f);
            }
        });
    }

    /**
     * Shrinks the view to 90% on press and keeps it shrunk through moves until release or leave.
     * Only release forwards the event to the listener.
     */
    public void setScaleOnPressNoFeedback(final View view, final OnViewTouchListener onViewTouchListener) {
        setPressListener(view, new TouchCallback() {
            private void applyScale(float f) {
                view.setScaleX(f);
                view.setScaleY(f);
            }

            @Override
            public void onMove(View v, MotionEvent event) {
            }

            @Override
            public void onRelease(View v, MotionEvent event) {
                applyScale(1f);
                OnViewTouchListener onViewTouchListener2 = onViewTouchListener;
                if (onViewTouchListener2 != null) {
                    onViewTouchListener2.onViewTouch(v, event);
                }
            }

            @Override
            public void onPress(View v, MotionEvent event) {
                applyScale(0.9f);
            }

            @Override
            public void onLeave(View v, MotionEvent event) {
                applyScale(1f);
            }
        });
    }

    public void shareImageAndText(Context context, String str, String str2, String str3) {
        try {
            File file = new File(str);
            String name = file.getName();
            // The MIME type comes from the text after the last dot. A name with no dot gives
            // lastIndexOf -1, so the whole name is looked up.
            String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf(".") + 1));
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.setType(mimeTypeFromExtension);
            intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
            intent.putExtra("android.intent.extra.SUBJECT", str2);
            intent.putExtra("android.intent.extra.TEXT", str3);
            // 65536 is MATCH_DEFAULT_ONLY. When no activity can take the share, the store page for
            // this app opens instead, and any exception is only logged.
            if (context.getPackageManager().queryIntentActivities(intent, 65536).size() > 0) {
                context.startActivity(Intent.createChooser(intent, context.getResources().getString(StringIds.shareChooserTitle)));
            } else {
                openPlayStore(context, context.getPackageName());
            }
        } catch (Exception e) {
            Logger.error("", "shareImageAndText error = " + e.toString());
        }
    }

    public void openPlayStore(Context context, String str) {
        try {
            // The market scheme is tried first. If starting it throws, such as when nothing
            // handles that scheme, the web store page is opened, and that second start is not
            // guarded.
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + str)));
        } catch (Exception e) {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + str)));
        }
    }

    public void showLoadingDialog(Activity activity) {
        showLoadingDialogWithCallback(activity, null);
    }

    public void showLoadingDialogWithCallback(final Activity activity, final LoadingCallback callback) {
        // A missing or finishing activity posts nothing. Otherwise the dialog is built later, when
        // the handler runs MessageDialogTask.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        postOnMainThread(new MessageDialogTask(this, activity, callback));
    }

    public void showHorizontalProgress(final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        postOnMainThread(new UiTask() {
            @Override
            public void run() {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(activity, StyleIds.progressDialogTheme);
                    // Style 1 is STYLE_HORIZONTAL, which shows a bar that updateProgress fills.
                    progressDialog.setProgressStyle(1);
                    progressDialog.setMessage(activity.getString(StringIds.progressMessage));
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
            }
        });
    }

    public void showMessageProgress(final Activity activity, final String str) {
        if (activity == null) {
            return;
        }
        postOnMainThread(new UiTask() {
            @Override
            public void run() {
                // The finishing and existing-dialog checks run when the task executes, not when it
                // is posted. A dialog made by MessageDialogTask therefore blocks this one until
                // dismissMessageDialog.
                if (activity.isFinishing() || messageDialog != null) {
                    return;
                }
                SpannableString spannableString = new SpannableString(str);
                Typeface typefaceCreateFromAsset = Typeface.createFromAsset(activity.getAssets(), StoragePaths.defaultFontPath);
                // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE. The 1.0 size span keeps the text size, and
                // the typeface span applies the asset font to the whole message.
                spannableString.setSpan(new RelativeSizeSpan(1.0f), 0, spannableString.length(), 33);
                spannableString.setSpan(new StyledTypefaceSpan("", typefaceCreateFromAsset), 0, spannableString.length(), 0);
                messageDialog = new ProgressDialog(activity, StyleIds.progressDialogTheme);
                messageDialog.setMessage(spannableString);
                messageDialog.setCancelable(false);
                messageDialog.show();
            }
        });
    }

    public void showSettingsDialog(Activity activity, DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener onClickListener2) {
        DialogHelper.showDialog(activity, StringIds.settingsMessage, "Settings", "Cancel", onClickListener, onClickListener2);
    }

    public void updateProgress(final int i) {
        postOnMainThread(new UiTask() {
            @Override
            public void run() {
                ProgressDialog progressDialog2 = progressDialog;
                // Updates are dropped unless the horizontal dialog exists and is showing. The
                // value is measured against the dialog's maximum, which is 100 unless changed.
                if (progressDialog2 == null || !progressDialog2.isShowing()) {
                    return;
                }
                progressDialog.setIndeterminate(false);
                progressDialog.setProgress(i);
            }
        });
    }

    public void runAsyncTask(final AsyncAction action, final AsyncResultListener resultListener) {
        postOnMainThread(new UiTask() {
            @Override
            public void run() {
                final AsyncRunner asyncRunner = new AsyncRunner();
                // AsyncRunner is started on the shared thread pool, so tasks started this way can
                // run in parallel.
                asyncRunner.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new AsyncStep(null) {
                    @Override
                    public void onBackground() {
                        // The work runs on the pool thread and is told whether the runner was
                        // already cancelled.
                        action.doInBackground(asyncRunner.isCancelled());
                    }

                    @Override
                    public void onPostExecute() {
                        // Back on the main thread once the work has finished.
                        action.onPostExecute();
                    }
                });
                AsyncResultListener resultListener2 = resultListener;
                if (resultListener2 != null) {
                    // The listener gets the runner right after it starts, before the background
                    // work has finished.
                    resultListener2.onResult(asyncRunner);
                }
            }
        });
    }

    public int randomInt(int i, int i2) {
        // Both ends are included. For randomInt(3, 5), Math.random() * 3 lies in [0, 3), truncates
        // to 0, 1 or 2, and adding 3 gives 3 to 5.
        return ((int) (Math.random() * ((i2 - i) + 1))) + i;
    }

    /**
     * The target height comes before the width: i is the height and i2 the width. A 200x100 bitmap
     * with i = 50 and i2 = 300 gets factors 1.5 and 0.5 and becomes 300x50; null is returned as
     * is.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int i, int i2) {
        if (bitmap == null) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) i2 / width, (float) i / height);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    public void postOnMainThread(UiTask uiTask) {
        Handler handler = this.handler;
        // Message code 0 carries the task as obj. MessageCallback casts it back and runs it on the
        // handler's looper, in send order.
        handler.sendMessage(handler.obtainMessage(0, uiTask));
    }

    public boolean isNetworkConnected(Context context) {
        boolean z;
        boolean z2;
        try {
            // Returns true if any network reporting type WIFI or MOBILE is connected, and other
            // types count as offline. Any exception, including a missing service, returns false.
            NetworkInfo[] allNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getAllNetworkInfo();
            int length = allNetworkInfo.length;
            z = false;
            z2 = false;
            for (int i = 0; i < length; i++) {
                NetworkInfo networkInfo = allNetworkInfo[i];
                if (networkInfo.getTypeName().equalsIgnoreCase("WIFI") && networkInfo.isConnected()) {
                    z = true;
                }
                if (networkInfo.getTypeName().equalsIgnoreCase("MOBILE") && networkInfo.isConnected()) {
                    z2 = true;
                }
            }
        } catch (Exception e) {
            System.err.println(e.toString());
            return false;
        }
        return z || z2;
    }

    public void dismissMessageDialog() {
        // Closes the dialog from either showLoadingDialogWithCallback or showMessageProgress,
        // since both use messageDialog.
        postOnMainThread(new DismissMessageTask());
    }

    public void dismissProgressDialog() {
        postOnMainThread(new UiTask() {
            @Override
            public void run() {
                ProgressDialog progressDialog2 = progressDialog;
                // A dialog that exists but is not showing is left in the field, so
                // showHorizontalProgress still creates no new one.
                if (progressDialog2 == null || !progressDialog2.isShowing()) {
                    return;
                }
                progressDialog.dismiss();
                progressDialog = null;
            }
        });
    }

    /**
     * NetworkReceiver.isConnected decides the outcome. When connected, the dialog is dismissed if
     * the activity is alive and the dialog showing, and NetworkReceiver.listener is told.
     * Otherwise the spinner is hidden and the error text shown again for another tap. The context
     * is cast to Activity.
     */
    private static void finishLoading(Context context, Dialog mDialog, SpinKitView mSpinnerIcon, AppCompatTextView mErrorText) {
        if (NetworkReceiver.isConnected()) {
            if (!((Activity) context).isFinishing() && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            NetworkReceiver.NetworkListener l =  NetworkReceiver.listener;
            if (l != null) l.onNetworkConnected();
        } else {
            mSpinnerIcon.setVisibility(View.GONE);
            mErrorText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every message sent to this handler must carry a UiTask as obj, or the cast fails. Returning
     * true marks the message handled.
     */
    class MessageCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message message) {
            ((UiTask) message.obj).run();
            return true;
        }
    }

    /**
     * Dismisses and clears messageDialog only while it is showing. A dialog that exists but is
     * hidden stays in the field and keeps blocking new message dialogs.
     */
    class DismissMessageTask implements UiTask {
        @Override
        public void run() {
            if (messageDialog == null || !messageDialog.isShowing()) {
                return;
            }
            messageDialog.dismiss();
            messageDialog = null;
        }
    }
}
