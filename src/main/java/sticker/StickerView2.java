/*
 * Builds a movable sticker: one image inside a frame, with four corner handles for flip (top
 * right), delete (top left), rotate (bottom left) and scale (bottom right). Touches on the body go
 * either through StickerTouchHandler, which drags, or straight to a gesture detector, which only
 * reports taps. The handles change this view's layout params or rotation directly, and every step
 * is passed on to an optional StickerListener. getComponent saves the sticker into an
 * ImageComponentItem and setComponent restores it, reloading the image and its colour and hue
 * filter one second later. The hue value picks one of 22 colour-matrix paints built in
 * initFilters, which init must create before any filter is applied.
 */
package sticker;

import app.resources.AttrIds;
import app.resources.DrawableResIds;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import baby.photo.frame.baby.photo.editor.Model.ImageComponentItem;
import baby.photo.frame.baby.photo.editor.ui.activity.CutOutFramesActivity;

import app.storage.FilePaths;
import util.ColorUtil;
import app.helper.UiUtils;
import app.sticker.StickerTouchHandler;
import logging.LogUtil;
import cutout.CutoutFiles;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implements StickerTouchHandler.TouchListener so the drag handler installed by setTouchMode(true)
 * can report down and up events here; they are then passed on to the StickerListener.
 */
public class StickerView2 extends RelativeLayout implements StickerTouchHandler.TouchListener {

    //---variables------------------------

    double rotationAngle=0;

    /**
     * Set in init and used for Glide, resource lookups and detectors; loadHueInBackground casts it
     * to Activity, so a background hue load needs an Activity context.
     */
    private Context context;
    /**
     * Child of borderLayout that receives every bitmap, colour filter, alpha change, delete
     * animation and horizontal flip; the frame and handles are separate views.
     */
    public ImageView stickerImage;
    private ImageView flipHandle;
    private RelativeLayout borderLayout;
    private ImageView borderView;
    private ImageView deleteHandle;
    private ImageView rotateHandle;
    private ImageView scaleHandle;
    /**
     * Filled only from setComponent; setHueProgress prefers it over mainImageUri and applies
     * filters to it directly.
     */
    private Bitmap mainImageBitmap=null;
    /**
     * Name of a drawable resource, set by setBgDrawable or setComponent; restoreMainImage calls
     * equals on it when stickerPath is empty, so it must be non-null then.
     */
    private String resId;
    /**
     * Copied from a component in setComponent and returned by the getters; moveLeft and the other
     * move methods and dragging do not update these values.
     */
    float xPosition, yPosition;
    /**
     * Content size in px without the 30 px that setComponent adds around it; both default to 200
     * dp and are refreshed when a scale gesture ends.
     */
    private int width;
    private int height;
    private int minSize;   // minimum size of a handle and of the resized sticker
    /**
     * Holds the view's rotation read in init, then the saved rotation from a component, which
     * setComponent applies through setRotation.
     */
    private float startRotation;
    /**
     * Saved horizontal flip angle; FlipClickListener toggles the image between 0 and -180.
     */
    private float yRotation;
    /**
     * "white" makes applyColorAndHue reapply the stored colour filter; "colored" replaces it with
     * Color.TRANSPARENT.
     */
    private String colorMode = "colored";
    /**
     * Written by setAlphaProg; getAlphaProg returns opacity, not this field.
     */
    private int alphaProg = 0;
    /**
     * 0 shows the unfiltered source; 1 to 22 choose a paint in applyHueFilter; any other value
     * leaves the shown image as it is.
     */
    private int hueProgress = 0;
    /**
     * Image alpha from 0 to 255, set by applyAlpha and saved by getComponent.
     */
    private int opacity = 255;
    /**
     * Colour-filter value, saved as a decimal string and parsed back with Integer.parseInt.
     */
    private int color = Color.BLACK;
    private boolean borderVisible = false;
    private boolean tinted = false;
    /**
     * Stores what setTouchMode returned: true while the drag handler is installed.
     */
    public boolean touchEnabled = true;



    /**
     * A lock of 0 turns on drag mode in setComponent and any other value turns on tap-only mode;
     * order is only read from a component and returned.
     */
    int lock, order;
    /**
     * A value of "1" makes setComponent rebuild the sticker file through CutoutFiles; any other
     * non-null value restores the image from stored paths.
     */
    String tag;
    private String mainImageUri = null;
    /**
     * Local file path of the image; an empty string means no file, and each loader checks it
     * before the other sources.
     */
    private String stickerPath = "";
    /**
     * May be null; every callback site checks it before calling.
     */
    private StickerListener listener = null;

    /**
     * Single listener instances that init attaches to the scale and rotate handles; both read and
     * write this view's fields.
     */
    private OnTouchListener scaleTouchListener = new ScaleTouchListener();
    private OnTouchListener rotateTouchListener = new RotateTouchListener();

    //---INITIALIZE-------------------------------------------------------------------------------------------

    public StickerView2(Context context) {
        // The layout is built at once, so all child views exist as soon as the constructor
        // returns.
        super(context);
        init(context);
    }

    //---------PUBLIC METHODS------------------------------------------
    //---SETTERS-------------------------------------
    public StickerView2 setStickerListener(StickerListener stickerListener){
        // Returns this so the call can be chained after the constructor.
        listener = stickerListener;
        return this;
    }

    /**
     * Sends a down event and then an up event to the listener, as a real tap would; does nothing
     * when no listener is set.
     */
    public void performTap(){
        if(listener != null){
            listener.onTouchDown(StickerView2.this);
            listener.onTouchUp(StickerView2.this);
        }
    }

    /**
     * Copies a file into the category1 folder under FilePaths.rootDir with the same file name and
     * points stickerPath at the copy; for example "/a/tempimage/x.png" becomes
     * rootDir/category1/x.png. An existing file with that name is kept and not overwritten.
     */
    private void copyToCache(String fileUri) {
        File mydir = new File(FilePaths.rootDir, "category1");
        if (!mydir.exists()) {
            mydir.mkdirs();
        }
        File imageFile = new File(fileUri);
        // Takes the text after the last '/'; with no '/' lastIndexOf gives -1, so the whole string
        // is used.
        String name=fileUri.substring(fileUri.lastIndexOf('/') + 1);
        File imageFile2 = new File(mydir, name);

        // stickerPath changes before the copy, so it points at the new location even if copyFile
        // throws.
        stickerPath = imageFile2.getAbsolutePath();
        if (!imageFile2.exists()) {
            try {
                copyFile(imageFile, imageFile2);

            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Called by StickerTouchHandler in drag mode and passed on to the listener, which may be null.
     */
    @Override
    public void onTouchDown(View me) {
        if(listener != null){
            listener.onTouchDown(me);
        }
    }

    @Override
    public void onTouchUp(View me) {
        if(listener != null){
            listener.onTouchUp(me);
        }
    }

    /**
     * Callbacks the host uses to follow taps, rotation, scaling and deletion; every method except
     * onDelete receives this sticker view.
     */
    public interface StickerListener{
        void onDoubleTap(View me);
        void onTouchDown(View me);
        void onTouchUp(View me);
        void onRotateDown(View me);
        void onRotateMove(View me);
        void onRotateUp(View me);
        void onScaleDown(View me);
        void onScaleMove(View me);
        void onScaleUp(View me);
        void onDelete();
    }

    /**
     * Returns opacity, the 0 to 255 value last given to applyAlpha, so it matches what the image
     * shows.
     */
    public int getAlphaProg() {
        return opacity;
    }

    public boolean getBorderVisibility() {
        return borderVisible;
    }

    public int getColor() {
        return color;
    }

    /**
     * Builds a snapshot for saving. A path containing "tempimage" is first copied into category1,
     * so the saved path points at the copy. Position comes from getX and getY, rotation is cut to
     * an int, no bitmap and no order are stored, and the tag is always "0", so a later
     * setComponent restores through restoreMainImage and not through the cutout path.
     */
    public ImageComponentItem getComponent(){
        if (stickerPath.contains("tempimage")) {
            copyToCache(stickerPath);
        }
        ImageComponentItem imageComponentItem = new ImageComponentItem();

        imageComponentItem.setPosX(getX());
        imageComponentItem.setPosY(getY());
        imageComponentItem.setWidth(width);
        imageComponentItem.setHeight(height);

        imageComponentItem.setResUrl(mainImageUri);
        imageComponentItem.setOpacity(opacity);
        imageComponentItem.setBITMAP(null);
        // The fraction is dropped here; for example, a rotation of 37.8 degrees is saved as 37.
        imageComponentItem.setRotation((int) getRotation());
        imageComponentItem.setYRotation((int) stickerImage.getRotationY());
        // Saved as a decimal string; Color.BLACK, for example, becomes "-16777216", which
        // setComponent parses back.
        imageComponentItem.setSTC_COLOR(String.valueOf(color));
        imageComponentItem.setSTKR_PATH(stickerPath);
        imageComponentItem.setSTC_HUE(hueProgress);
        imageComponentItem.setLock(lock);
        imageComponentItem.setTag("0");
        imageComponentItem.setRES_ID(resId);
        return imageComponentItem;
    }

    /**
     * Returns the content height without the 30 px border area; getWi does the same for width.
     */
    public int getHei(){
        return height;
    }

    public int getHueProgress() {
        return hueProgress;
    }

    public int getLock(){
        return lock;
    }

    public Bitmap getMainImageBitmap(){
        return mainImageBitmap;
    }

    public String getMainImageUri(){
        return mainImageUri;
    }

    public int getOrder(){
        return order;
    }

    public String getStkr_path(){
        return stickerPath;
    }


    public int getWi(){
        return width;
    }

    public float getxposition() {
        return xPosition;
    }

    public float getyposition() {
        return yPosition;
    }

    /**
     * Streams the source into the destination in 1024-byte chunks until read returns -1 at end of
     * file; the destination is created or overwritten.
     */
    public void copyFile(File sourceFile, File destFile) throws IOException {
        FileInputStream source = null;
        FileOutputStream destination = null;

        source = new FileInputStream(sourceFile);
        destination = new FileOutputStream(destFile);

        byte[] buffer = new byte[1024];
        int read;
        while ((read = source.read(buffer)) > 0) {
            destination.write(buffer, 0, read);
        }

        source.close();
        destination.close();
    }

    /**
     * Nudges the view 2 px through setX or setY; the saved xPosition and yPosition stay as they
     * were.
     */
    public void moveLeft() {
        setX(getX() - 2);
    }

    public void moveUp() {
        setY(getY() - 2);
    }

    /**
     * Multiplies by the system display density and truncates; 200 dp at density 2.75 gives 550 px.
     */
    public int dpToPx(Context context, int dip) {
        Resources res = context.getResources();
        float f = dip * Resources.getSystem().getDisplayMetrics().density;
        return (int) f;
    }

    public void moveRight() {
        setX(getX() + 2);
    }

    public void moveDown() {
        setY(getY() + 2);
    }

    /**
     * Builds the child views, sizes and handle listeners, then the gesture detectors, the touch
     * mode and the filter paints. initDetectors must run before setTouchMode, which passes
     * gestureDetector on, and initFilters must run before any hue is applied.
     */
    public void init(Context context){
        this.context=context;

        // setting the layout components ---------------------------
        stickerImage = new ImageView(this.context);
        flipHandle = new ImageView(this.context);
        borderLayout = new RelativeLayout(this.context);
        borderView = new ImageView(this.context);
        deleteHandle = new ImageView(this.context);
        rotateHandle = new ImageView(this.context);
        scaleHandle = new ImageView(this.context);
        //----------------------------------------------------------

        //setting the required parameter and layout params-------------

        minSize= dpToPx(this.context, 20);
        // Default content size; setComponent later replaces it with saved values.
        width= dpToPx(this.context, 200);
        height= dpToPx(this.context, 200);

        //resource

        scaleHandle.setImageResource(DrawableResIds.scaleIcon);
        borderView.setBackgroundResource(DrawableResIds.borderBackground);
        flipHandle.setImageResource(DrawableResIds.flipIcon);
        rotateHandle.setImageResource(DrawableResIds.rotateIcon);
        deleteHandle.setImageResource(DrawableResIds.deleteIcon);

        //layout params
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(width, height);  //alignment relative layout

        // The frame drawable is inset 14 px and the content layout 15 px, so the frame sits just
        // outside the image.
        ViewGroup.MarginLayoutParams borderParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        borderParams.setMargins(14,14,14,14);//px

        RelativeLayout.LayoutParams stkImageViewRelparams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        // The image fills the content layout and is centred in it.
        stkImageViewRelparams.addRule(RelativeLayout.CENTER_IN_PARENT);//center

        // the four corner handles are minSize x minSize
        RelativeLayout.LayoutParams scaleRelparams = new RelativeLayout.LayoutParams(minSize, minSize);
        // Each handle is minSize square and pinned to one corner; for example, scale goes at
        // bottom right and flip at top right.
        scaleRelparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        scaleRelparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        RelativeLayout.LayoutParams flipRelparams = new RelativeLayout.LayoutParams(minSize, minSize);
        flipRelparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        flipRelparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        RelativeLayout.LayoutParams rotateRelparams = new RelativeLayout.LayoutParams(minSize, minSize);
        rotateRelparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rotateRelparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        RelativeLayout.LayoutParams deleteRelparams = new RelativeLayout.LayoutParams(minSize, minSize);
        deleteRelparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        deleteRelparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        ViewGroup.MarginLayoutParams viewParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        viewParams.setMargins(15,15,15,15);//px
        //-------------------------------------------------------------

        //---add views to main layout -------------
        setLayoutParams(relativeParams);
        // Views added later draw on top, so the handles added last stay above the frame and the
        // image.
        addView(borderLayout, viewParams);
        addView(borderView, borderParams);
        borderLayout.addView(stickerImage, stkImageViewRelparams);
        addView(flipHandle, flipRelparams);
        addView(rotateHandle, rotateRelparams);
        addView(deleteHandle, deleteRelparams);
        addView(scaleHandle, scaleRelparams);
        //-----------------------------------------

        //-------tagging------------------------------------
        scaleHandle.setTag("scale_iv");
        // Tags let other code find the scale handle, content layout and image by tag.
        borderLayout.setTag("border_iv");
        stickerImage.setTag("main_iv");
        //----------------------------------------------




        flipHandle.setOnClickListener(new FlipClickListener());
        // Only flip and delete are click listeners; rotate and scale need the full touch stream,
        // so they use touch listeners.
        rotateHandle.setOnTouchListener(rotateTouchListener);
        deleteHandle.setOnClickListener(new DeleteClickListener());
        scaleHandle.setOnTouchListener(scaleTouchListener);
        startRotation = this.getRotation();




        // Loaded once and replayed on the image each time the delete handle is clicked.
        deleteAnimation = AnimationUtils.loadAnimation(getContext(), AttrIds.removeAnim);




        // Detectors are made before setTouchMode, which hands gestureDetector to the handler it
        // installs.
        initDetectors();
        touchEnabled = setTouchMode(true);

        initFilters();


    }

    /**
     * Passes the event only to gestureDetector, so taps and double taps are reported but the view
     * does not move.
     */
    private boolean onGestureTouch(View view, MotionEvent motionEvent) {
        return gestureDetector.onTouchEvent(motionEvent);
    }

    // returns true when the drag/gesture touch handler is installed
    public boolean setTouchMode(boolean changeToGestureMode) {
        // True installs a StickerTouchHandler with transforms turned on, this view as its
        // TouchListener and the shared gestureDetector; false installs a plain listener through
        // onGestureTouch.
        if (changeToGestureMode) {
            setOnTouchListener(new StickerTouchHandler().setTransformEnabled(true).setTouchListener(this).setGestureDetector(gestureDetector));
            return true;
        }
        setOnTouchListener((view, motionEvent) -> onGestureTouch(view, motionEvent));
        return false;
    }

    /**
     * Stores the progress and applies it as image alpha in the range 0 to 255.
     */
    public void setAlphaProg(int progress) {
        alphaProg = progress;
        applyAlpha(progress);
    }




    /**
     * Looks up a drawable by name in the app's package and loads it with Glide, showing the
     * placeholder while it loads and on error; the name is kept in resId for getComponent.
     */
    public void setBgDrawable(String path){
        Glide.with(context.getApplicationContext())
                .load(getResources().getIdentifier(path, "drawable", context.getPackageName()))
                .dontAnimate()
                .placeholder(DrawableResIds.placeholder)
                .error(DrawableResIds.placeholder)
                .into(stickerImage);
        resId =path;

    }

    /**
     * Hiding keeps borderLayout, and so the image, visible while the four handles and the frame
     * go. Showing turns them back on and leaves the tint filter in place.
     */
    public void setBorderVisibility(boolean visibility) {
        borderVisible = visibility;
        if (!visibility) {
            borderLayout.setVisibility(View.VISIBLE);
            scaleHandle.setVisibility(View.GONE);
            flipHandle.setVisibility(View.GONE);
            rotateHandle.setVisibility(View.GONE);
            deleteHandle.setVisibility(View.GONE);
            borderView.setVisibility(View.GONE);
            if (tinted) {
                // Applies a fixed colour filter while the tinted flag is set.
                stickerImage.setColorFilter(Color.parseColor("#303828"));
            }
            return;
        }
        borderLayout.getVisibility();
        scaleHandle.setVisibility(View.VISIBLE);
        flipHandle.setVisibility(View.VISIBLE);
        rotateHandle.setVisibility(View.VISIBLE);
        deleteHandle.setVisibility(View.VISIBLE);
        borderView.setVisibility(View.VISIBLE);
    }
    /**
     * ImageView.setColorFilter(int) tints with SRC_ATOP; color is saved only when the call does
     * not throw.
     */
    public void setColor(int col) {
        try {
            stickerImage.setColorFilter(col);
            color = col;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores all saved state, chooses the image source from tag and paths, picks the touch mode
     * from lock and sets rotation, alpha, size, position and flip. The image load and colour and
     * hue filter come one second later. getLayoutParams must be non-null, which init ensures.
     */
    public void setComponent(ImageComponentItem itemComponent) {
        xPosition = itemComponent.getPosX();
        yPosition = itemComponent.getPosY();
        width = itemComponent.getWidth();
        height = itemComponent.getHeight();

        startRotation = itemComponent.getRotation();
        yRotation = itemComponent.getYRotation();

        mainImageUri = itemComponent.getResUrl();
        mainImageBitmap = itemComponent.getBITMAP();
        opacity = itemComponent.getOpacity();

        // Integer.parseInt throws NumberFormatException if the saved colour is null or not a
        // number.
        color = Integer.parseInt(itemComponent.getSTC_COLOR());
        stickerPath = itemComponent.getSTKR_PATH();
        // The same rule the editor uses to hide the hue list: line art takes its stored colour.
        colorMode = stickerPath.contains("art") ? "white" : "colored";

        lock = itemComponent.getLock();
        order = itemComponent.getOrder();
        tag = itemComponent.getTag();
        resId = itemComponent.getRES_ID();

        hueProgress = itemComponent.getSTC_HUE();

        // With a null tag neither branch runs; the image then appears only when applyColorAndHue
        // calls setHueProgress.
        if (tag != null){
            if (tag.equals("1")){
                // Writes the cutout through the activity's static instance and uses the returned
                // path as the sticker file.
                stickerPath = CutoutFiles.saveToFile(CutOutFramesActivity.instance);
            }else {
                restoreMainImage();
            }
        }

        // Lock 0 gives drag mode; any other lock value keeps only tap and double-tap reporting.
        touchEnabled = setTouchMode(lock == 0);

        // new Handler() posts to the calling thread's looper, so applyColorAndHue runs one second
        // later on that thread.
        new Handler().postDelayed(this::applyColorAndHue, 1000);

        setRotation(startRotation);
        applyAlpha(opacity);
        // Adds 30 px around the content for the frame and handles; a saved width of 550 gives
        // params 580, and ending a scale takes the 30 back off.
        getLayoutParams().width = width + 30;
        getLayoutParams().height = height + 30;


        LogUtil.log("ResizableStickerView", "setComponentIMAGE: Width x Height:" + getLayoutParams().width + "|" + getLayoutParams().height);
        // Position uses the raw saved values, not xPosition and yPosition, although both hold the
        // same numbers here.
        setX(itemComponent.getPosX());
        setY(itemComponent.getPosY());
        stickerImage.setRotationY(yRotation);
    }

    private void applyColorAndHue() {
        // A "colored" sticker gets Color.TRANSPARENT, which leaves the pixels unchanged. setColor
        // also stores that value, so color becomes 0 and a later getComponent saves "0".
        setColor(colorMode.equals("white") ? color : Color.TRANSPARENT);
        // For hue 0 this reloads the original image; otherwise it filters it.
        setHueProgress(hueProgress);
    }

    /**
     * With progress 0 the unfiltered source is loaded, checking in turn the stickerPath file,
     * mainImageBitmap and then mainImageUri. Other values filter mainImageBitmap at once if it
     * exists; otherwise they filter a bitmap decoded once from stickerPath or loaded once in the
     * background from mainImageUri, both kept in cachedBitmap.
     */
    public void setHueProgress(int progress) {
        hueProgress = progress;
        if (progress == 0) {
            try {
                RequestBuilder requestBuilder;
                if (!stickerPath.equals("")) {
                    // A path containing "gif" is loaded as an animated GIF, and any other path as
                    // a still image.
                    if (stickerPath.contains("gif")) {
                        requestBuilder = Glide.with(context.getApplicationContext()).
                                asGif().load(Uri.fromFile(new File(stickerPath)));

                        requestBuilder.into(stickerImage);
                    }else {
                        requestBuilder = Glide.with(context.getApplicationContext()).load(Uri.fromFile(new File(stickerPath)));
                        requestBuilder.into(stickerImage);
                    }


                    return;
                } else if (mainImageBitmap != null) {
                    stickerImage.setImageBitmap(mainImageBitmap);
                    return;
                } else if (mainImageUri == null) {
                    return;
                }else if(mainImageUri.contains("gif")){

                        requestBuilder = Glide.with(context.getApplicationContext()).
                                asGif().load(mainImageUri);
                        requestBuilder.into(stickerImage);


                    return;
                }

                // The last path segment is looked up in FilePaths.stickerDir;
                // ".../stickers/heart.png" checks stickerDir + "heart.png". The string is joined
                // directly, so stickerDir needs a trailing separator.
                String[] images = mainImageUri.split("/");
                String imageName = images[images.length - 1];

                File file = new File(FilePaths.stickerDir + imageName);

                // A local copy is used when present; otherwise Glide loads the URI itself.
                if (file.exists()) {
                    requestBuilder = Glide.with(context.getApplicationContext()).load(file);
                    requestBuilder.into(stickerImage);
                }else {
                    requestBuilder = Glide.with(context.getApplicationContext()).load(mainImageUri);
                    requestBuilder.into(stickerImage);
                }


                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else if (mainImageBitmap != null) {
            // A bitmap from the component takes priority and is filtered with no file or network
            // access.
            applyHueFilter(progress, mainImageBitmap);
            return;
        }

        try {
            Bitmap mainImageBitmap2;
            if (!stickerPath.equals("")) {
                // The file is decoded only on the first non-zero call; later calls reuse
                // cachedBitmap even if stickerPath has changed.
                if(firstLoad) {
                    firstLoad = false;
                    mainImageBitmap2 = ColorUtil.decodeUri(Uri.parse(stickerPath), context);
                    cachedBitmap = mainImageBitmap2;
                }else{
                    mainImageBitmap2 = cachedBitmap;
                }
            } else if (mainImageUri.equals("")) {
                return;
            } else {


                // Only the first call starts a background load; later calls use cachedBitmap,
                // which stays null until that load finishes, and applyHueFilter then leaves the
                // image as it is.
                if(loadScheduled) {
                    loadScheduled = false;
                    ExecutorService executorService = Executors.newSingleThreadExecutor();
                    executorService.execute(() -> loadHueInBackground(progress, executorService));
                    return;
                }
                mainImageBitmap2 = cachedBitmap;
            }
            applyHueFilter(progress, mainImageBitmap2);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the executor thread; the loaded bitmap is handed to the UI thread, since views can
     * only change there.
     */
    private void loadHueInBackground(int progress, ExecutorService executorService) {
        Bitmap loadedBitmap = UiUtils.loadBitmapWithGlide(context, mainImageUri);
        ((Activity) context).runOnUiThread(() -> applyHueOnUi(loadedBitmap, progress, executorService));
    }

    /**
     * A null result keeps the previous cachedBitmap; the executor is shut down because it only
     * ever runs this one task.
     */
    private void applyHueOnUi(Bitmap loadedBitmap, int progress, ExecutorService executorService) {
        if(loadedBitmap != null) {
            cachedBitmap = loadedBitmap;
        }
        applyHueFilter(progress, cachedBitmap);
        executorService.shutdownNow();
    }

    /**
     * One-shot flags for the stickerPath and mainImageUri branches of setHueProgress; cachedBitmap
     * holds the unfiltered bitmap both branches reuse.
     */
    boolean firstLoad = true;
    boolean loadScheduled = true;
    Bitmap cachedBitmap;

    /**
     * Only stores the value; the touch mode changes through setComponent or setTouchMode.
     */
    public void setLock(int lockValue){
        lock = lockValue;
    }

    /**
     * Shows the bitmap without storing it in mainImageBitmap, so setHueProgress does not use it.
     */
    public void setMainImageBitmap(Bitmap bitmap){
        stickerImage.setImageBitmap(bitmap);
    }

    // editing area ------------------
    public Paint brightenPaint;
    /**
     * Filter paints built in initFilters and chosen by index in applyHueFilter; all are null until
     * initFilters runs.
     */
    public Paint brightPaint;
    public Paint invertPaint;

    public Paint washPaint;
    public Paint sepiaPaint;
    public Paint dimPaint;
    public Paint highContrastPaint;
    public Paint contrastPaint;

    public Paint tonePaint;
    public Paint saturatePaint;
    public Paint halfPaint;
    public Paint cyanPaint;
    public Paint tintPaint;
    public Paint swapPaint;
    public Paint fadePaint;
    public Paint warmPaint;
    public Paint colorBoostPaint;
    public Paint oldPhotoPaint;
    public Paint grayscalePaint;
    public Paint negativePaint;
    public Paint bluePaint;
    public Paint warmthPaint ;

    /**
     * Copies the source to a mutable ARGB_8888 bitmap and redraws the copy onto itself through the
     * chosen paint, so the colour matrix is applied once and the source stays unchanged. Index 1
     * is grayscale, 2 old photo and 22 half, following the chain below. Any exception, such as a
     * null source, is caught and the image stays as it was.
     */
    public void applyHueFilter(int hueProgress, Bitmap mainImageBitmap2) {
        try {
            Bitmap reversedBitmap = mainImageBitmap2.copy(Bitmap.Config.ARGB_8888, true);
            if (hueProgress != -1) {
                if (hueProgress == 1) {
                    new Canvas(reversedBitmap).drawBitmap(reversedBitmap, 0.0f, 0.0f, this.grayscalePaint);
                } else if (hueProgress == 2) {
                    new Canvas(reversedBitmap).drawBitmap(reversedBitmap, 0.0f, 0.0f, this.oldPhotoPaint);
                } else if (hueProgress == 3) {
                    new Canvas(reversedBitmap).drawBitmap(reversedBitmap, 0.0f, 0.0f, this.colorBoostPaint);
                } else if (hueProgress == 4) {
                    new Canvas(reversedBitmap).drawBitmap(reversedBitmap, 0.0f, 0.0f, this.washPaint);
                } else if (hueProgress == 5) {
                    new Canvas(reversedBitmap).drawBitmap(reversedBitmap, 0.0f, 0.0f, this.cyanPaint);
                } else if (hueProgress == 6) {
                    new Canvas(reversedBitmap).drawBitmap(reversedBitmap, 0.0f, 0.0f, this.tintPaint);
                } else if (hueProgress == 7) {
                    new Canvas(reversedBitmap).drawBitmap(reversedBitmap, 0.0f, 0.0f, this.swapPaint);
                } else if (hueProgress == 8) {
                    new Canvas(reversedBitmap).drawBitmap(reversedBitmap, 0.0f, 0.0f, this.saturatePaint);
                } else if (hueProgress == 9) {
                    new Canvas(reversedBitmap).drawBitmap(reversedBitmap, 0.0f, 0.0f, this.warmthPaint);
                } else if (hueProgress == 10) {
                    new Canvas(reversedBitmap).drawBitmap(reversedBitmap, 0.0f, 0.0f, this.tonePaint);
                } else if (hueProgress == 11) {
                    new Canvas(reversedBitmap).drawBitmap(reversedBitmap, 0.0f, 0.0f, this.fadePaint);
                } else if (hueProgress == 12) {
                    new Canvas(reversedBitmap).drawBitmap(reversedBitmap, 0.0f, 0.0f, this.contrastPaint);
                } else if (hueProgress == 13) {
                    new Canvas(reversedBitmap).drawBitmap(reversedBitmap, 0.0f, 0.0f, this.negativePaint);
                } else if (hueProgress == 14) {
                    new Canvas(reversedBitmap).drawBitmap(reversedBitmap, 0.0f, 0.0f, this.brightenPaint);
                } else if (hueProgress == 15) {
                    new Canvas(reversedBitmap).drawBitmap(reversedBitmap, 0.0f, 0.0f, this.sepiaPaint);
                } else if (hueProgress == 16) {
                    new Canvas(reversedBitmap).drawBitmap(reversedBitmap, 0.0f, 0.0f, this.brightPaint);
                } else if (hueProgress == 17) {
                    new Canvas(reversedBitmap).drawBitmap(reversedBitmap, 0.0f, 0.0f, this.warmPaint);
                } else if (hueProgress == 18) {
                    new Canvas(reversedBitmap).drawBitmap(reversedBitmap, 0.0f, 0.0f, this.highContrastPaint);
                } else if (hueProgress == 19) {
                    new Canvas(reversedBitmap).drawBitmap(reversedBitmap, 0.0f, 0.0f, this.invertPaint);
                } else if (hueProgress == 20) {
                    new Canvas(reversedBitmap).drawBitmap(reversedBitmap, 0.0f, 0.0f, this.dimPaint);
                } else if (hueProgress == 21) {
                    new Canvas(reversedBitmap).drawBitmap(reversedBitmap, 0.0f, 0.0f, this.bluePaint);
                } else if (hueProgress == 22) {
                    new Canvas(reversedBitmap).drawBitmap(reversedBitmap, 0.0f, 0.0f, this.halfPaint);
                } else {
                    return;
                }

                // Reached only for indexes 1 to 22; the other values return earlier and keep the
                // current image.
                stickerImage.setImageBitmap(reversedBitmap);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Picks the first available source: stickerPath, then resId, then mainImageUri. The path and
     * URI branches only store the value and setHueProgress loads it later, while setBgDrawable
     * loads at once.
     */
    void restoreMainImage() {
        if (!stickerPath.equals("")) {
            setStrPath(stickerPath);
        }
        else if (!resId.equals("")) {
            setBgDrawable(resId);
        } else if (mainImageUri != null){setMainImageUri(mainImageUri);}
    }

    public void setMainImageUri(String path){
        mainImageUri = path;

    }
    public void setStrPath(String path){
        stickerPath = path;
    }
    /**
     * Each paint holds a 4x5 ColorMatrix in row order R, G, B, A, each row with four multipliers
     * and an offset, so R' = a*R + b*G + c*B + d*A + e and results are clamped to 0 to 255.
     * ColorMatrix.set reads only the first 20 values, so a fifth row is ignored.
     */
    public void initFilters(){

        oldPhotoPaint = new Paint();
        ColorMatrix oldPhotoMatrix = new ColorMatrix();
        oldPhotoMatrix.set(new float[]{0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0,
                0, 0, 0, 0, 1});
        oldPhotoPaint.setColorFilter(new ColorMatrixColorFilter(oldPhotoMatrix));

        grayscalePaint = new Paint();
        ColorMatrix grayscaleMatrix = new ColorMatrix();
        // Saturation 0 maps each pixel to its luminance on all three colour channels.
        grayscaleMatrix.setSaturation(0);
        grayscalePaint.setColorFilter(new ColorMatrixColorFilter(grayscaleMatrix));

        negativePaint = new Paint();
        ColorMatrix negativeMatrix = new ColorMatrix();
        // Each colour channel becomes 255 minus itself; a red of 200 becomes 55, and alpha stays
        // the same.
        negativeMatrix.set(new ColorMatrix(new float[]{-1.0f, 0, 0, 0, 255,
                0, -1.0f, 0, 0, 255,
                0, 0, -1.0f, 0, 255,
                0, 0, 0, 1.0f, 0}));
        negativePaint.setColorFilter(new ColorMatrixColorFilter(negativeMatrix));
        contrastPaint = new Paint();
        ColorMatrix ColorMat_1 = new ColorMatrix();
        // Doubles each channel and subtracts 130; 100 becomes 70, and 200 gives 270, clamped to
        // 255.
        ColorMat_1.set(new ColorMatrix(new float[]{2.0f, 0, 0, 0f, -130,
                0, 2.0f, 0, 0, -130,
                0, 0, 2.0f, 0, -130,
                0, 0, 0, 1f, 0}));
        contrastPaint.setColorFilter(new ColorMatrixColorFilter(ColorMat_1));
        highContrastPaint = new Paint();
        ColorMatrix ColorMat_3 = new ColorMatrix();
        // Multiplies by 5 and subtracts 254, so 51 becomes 1 and 60 becomes 46; most values end at
        // 0 or 255.
        ColorMat_3.set(new ColorMatrix(new float[]{5.0f, 0, 0, 0f, -254,
                0, 5.0f, 0, 0, -254,
                0, 0, 5.0f, 0, -254,
                0, 0, 0, 1f, 0}));
        highContrastPaint.setColorFilter(new ColorMatrixColorFilter(ColorMat_3));
        bluePaint = new Paint();
        ColorMatrix ColorMat_4 = new ColorMatrix();
        // Red takes the old blue and blue takes the old red, while green stays the same.
        ColorMat_4.set(new ColorMatrix(new float[]{0, 0, 1.0f, 0f, 0,
                0, 1.0f, 0, 0, 0,
                1.0f, 0, 0, 0, 0,
                0, 0, 0, 1f, 0}));
        bluePaint.setColorFilter(new ColorMatrixColorFilter(ColorMat_4));
        brightenPaint = new Paint();
        ColorMatrix ColorM_3 = new ColorMatrix();
        ColorM_3.set(new ColorMatrix(new float[]{-0.360f, +1.691f, -0.320f, 0, 0,
                +0.325f, 0.398f, 0.275f, 0, 0,
                0.790f, 0.796f, -0.760f, 0, 0,
                0, 0, 0, 1f, 0}));
        brightenPaint.setColorFilter(new ColorMatrixColorFilter(ColorM_3));

        invertPaint = new Paint();
        ColorMatrix ColorM_7 = new ColorMatrix();
        ColorM_7.set(new ColorMatrix(new float[]{-0.410f, 0.539f, -0.873f, 0, 0,
                0.452f, 0.666f, -0.11f, 0, 0,
                -0.3f, 1.710f, -0.400f, 0, 0,
                0, 0, 0, 1f, 0}));
        invertPaint.setColorFilter(new ColorMatrixColorFilter(ColorM_7));

        warmPaint = new Paint();
        ColorMatrix ColorM_11 = new ColorMatrix();
        ColorM_11.set(new ColorMatrix(new float[]{3.074f, -1.82f, -0.24f, 0, 50.8f,
                -0.920f, 2.171f, -0.24f, 0, 50.8f,
                -0.920f, -1.82f, 3.754f, 0, 50.8f,
                0, 0, 0, 1f, 0}));
        warmPaint.setColorFilter(new ColorMatrixColorFilter(ColorM_11));

        sepiaPaint = new Paint();
        ColorMatrix ColorM_13 = new ColorMatrix();
        ColorM_13.set(new ColorMatrix(new float[]{0.140f, 0.450f, 0.05f, 0f, 0,
                0.120f, 0.39f, 0.040f, 0, 0, 0.080f, 0.28f, 0.030f, 0, 0,
                0, 0, 0, 1f, 0}));
        sepiaPaint.setColorFilter(new ColorMatrixColorFilter(ColorM_13));

        colorBoostPaint = new Paint();
        ColorMatrix ColorM_24 = new ColorMatrix();
        ColorM_24.set(new ColorMatrix(new float[]{1, -0.2f, 0, 0, 0,
                0, 1f, 0, -0.1f, 0, 0, 1.2f, 1, 0.1f, 0, 0,
                0, 1.7f, 1, 0}));
        colorBoostPaint.setColorFilter(new ColorMatrixColorFilter(ColorM_24));

        washPaint = new Paint();
        ColorMatrix ColorM_21 = new ColorMatrix();
        ColorM_21.set(new ColorMatrix(new float[]{1f, 0, 0, 0, 0,
                -0.2f, 1f, 0.3f, 0.1f, 0, -3.0f, 0, 1f, 0, 0, 0, 0, 0,
                1f, 0}));
        washPaint.setColorFilter(new ColorMatrixColorFilter(ColorM_21));

        fadePaint = new Paint();
        ColorMatrix ColorM_17 = new ColorMatrix();
        ColorM_17.set(new ColorMatrix(new float[]{1f, 0, 0, 1.9f, -2.2f,
                0, 1f, 0, 0, 0.3f, 3.0f, 0, 1f, 0, 0.5f, 0, 0, 0, 1f,
                0.2f}));
        fadePaint.setColorFilter(new ColorMatrixColorFilter(ColorM_17));

        swapPaint = new Paint();
        ColorMatrix ColorM_18 = new ColorMatrix();
        ColorM_18.set(new ColorMatrix(new float[]{0, 1f, 0, 0, 0,
                0, 1f, 0, 0, 0, 0, 1f, 0, 0, 0, 0, 1f, 0, 1f, 0}));
        swapPaint.setColorFilter(new ColorMatrixColorFilter(ColorM_18));

        tonePaint = new Paint();
        ColorMatrix ColorM_20 = new ColorMatrix();
        ColorM_20.set(new ColorMatrix(new float[]{1f, 0, 0, 0, 0, -0.4f, 1.3f, -0.4f, 0.2f, -0.1f, 0,
                0, 1f, 0, 0, 0, 0, 0, 1f, 0}));
        tonePaint.setColorFilter(new ColorMatrixColorFilter(ColorM_20));

        tintPaint = new Paint();
        ColorMatrix ColorM_9 = new ColorMatrix();
        ColorM_9.set(new ColorMatrix(new float[]{1f, 0, 0, 0, 0, 0, 1f, 0, 0, 0, -0.2f, 0.2f, 0.1f, 0.4f
                , 0, 0, 0, 0, 1f, 0}));
        tintPaint.setColorFilter(new ColorMatrixColorFilter(ColorM_9));

        warmthPaint = new Paint();
        ColorMatrix ColorM_8 = new ColorMatrix();
        ColorM_8.set(new ColorMatrix(new float[]{1.3f, -0.3f, 1.1f, 0, 0, 0, 1.3f, 0.2f, 0, 0, 0, 0,
                0.8f, 0.2f, 0, 0, 0, 0, 1f, 0}));
        warmthPaint.setColorFilter(new ColorMatrixColorFilter(ColorM_8));

        cyanPaint = new Paint();
        ColorMatrix ColorM_7b = new ColorMatrix();
        ColorM_7b.set(new ColorMatrix(new float[]{0, 1f, 0, 0, 0, 0, 1f, 0, 0, 0, 0, 0.6f, 1f, 0, 0, 0
                , 0, 0, 1f, 0}));
        cyanPaint.setColorFilter(new ColorMatrixColorFilter(ColorM_7b));

        saturatePaint = new Paint();
        ColorMatrix ColorMat_6 = new ColorMatrix();
        ColorMat_6.set(new ColorMatrix(new float[]{1f, 0, 0, 0, 0, 0, 2f, 0, 0, 0, 0, 0, 0,
                0.5f, 0, 0, 0, 0, 1f, 0}));
        saturatePaint.setColorFilter(new ColorMatrixColorFilter(ColorMat_6));

        halfPaint = new Paint();
        ColorMatrix ColorMat_7 = new ColorMatrix();
        ColorMat_7.set(new ColorMatrix(new float[]{1f, 0, 0, 0, 0, 0, 0.5f, 0, 0, 0, 0, 0, 0,
                0.5f, 0, 0, 0, 0, 1f, 0}));
        halfPaint.setColorFilter(new ColorMatrixColorFilter(ColorMat_7));

        brightPaint = new Paint();
        ColorMatrix ColorMat_23 = new ColorMatrix();
        // Multiplies each colour channel by 1.5; 200 gives 300, clamped to 255.
        ColorMat_23.set(new ColorMatrix(new float[]{1.5f, 0, 0, 0, 0, 0, 1.5f, 0, 0, 0, 0, 0, 1.5f
                , 0, 0, 0, 0, 0, 1f, 0}));
        brightPaint.setColorFilter(new ColorMatrixColorFilter(ColorMat_23));

        dimPaint = new Paint();
        ColorMatrix ColorMat_13 = new ColorMatrix();
        // Halves each colour channel; 200 becomes 100.
        ColorMat_13.set(new ColorMatrix(new float[]{0.5f, 0, 0, 0, 0, 0, 0.5f, 0, 0, 0, 0, 0,
                0.5f, 0, 0, 0, 0, 0, 1f, 0}));
        dimPaint.setColorFilter(new ColorMatrixColorFilter(ColorMat_13));


    }
    /**
     * ImageView.setAlpha(int) sets the image alpha from 0 to 255 and not the view's own alpha, so
     * the frame and handles stay opaque; opacity changes only if the call succeeds.
     */
    public void applyAlpha(int adjustAlpha) {
        try {
            stickerImage.setAlpha(adjustAlpha);
            opacity = adjustAlpha;
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds two detectors; gestureDetector is the one passed to both touch modes.
     */
    private void initDetectors(){
        tapDetector = new GestureDetector(context, new DoubleTapListener());
        gestureDetector = new GestureDetector(context, new TouchGestureListener());
    }

    private GestureDetector tapDetector=null;
    private GestureDetector gestureDetector=null;


    //click listeners and touch listeners and gesture listeners---------------


    class FlipClickListener implements OnClickListener {

        /**
         * Toggles only the image's rotationY between 0 and -180, so the frame and handles are not
         * mirrored; any other value, such as a restored 90, goes to -180.
         */
        @Override
        public void onClick(View arg0) {
            // flip the sticker image horizontally
            stickerImage.setRotationY(stickerImage.getRotationY() == -180.0f ? 0.0f : -180.0f);

            // Redraws the image and relayouts the view so the flip shows at once.
            stickerImage.invalidate();

            requestLayout();
        }
    }


    Animation deleteAnimation;


    class DeleteClickListener implements OnClickListener {

        /**
         * Captures the parent at click time and removes this view from it when the delete
         * animation ends. The handles are hidden at once, and onDelete fires right away, while the
         * view is still attached.
         */
        @Override
        public void onClick(View arg0) {
            final ViewGroup container = (ViewGroup) StickerView2.this.getParent(); // layout holding this sticker
            deleteAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation arg0) {
                    container.removeView(StickerView2.this);
                }
                @Override
                public void onAnimationRepeat(Animation arg0) {
                }
                @Override
                public void onAnimationStart(Animation arg0) {
                }
            });
            stickerImage.startAnimation(deleteAnimation);
            setBorderVisibility(false);
            if(listener != null){
                listener.onDelete();
            }
        }
    }


    /**
     * Reports taps and double taps to the listener; dragging does not come from this detector.
     */
    class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            if(listener != null){
                listener.onTouchUp(StickerView2.this);
            }
            return true;
        }
        @Override
        public boolean onDoubleTapEvent(MotionEvent it) {
            return true;
        }

        /**
         * Returning true from onDown lets the detector keep receiving the gesture, which it needs
         * to detect taps and double taps.
         */
        @Override
        public boolean onDown(MotionEvent it) {
            if(listener != null){
                setStickerListener(listener);
                listener.onTouchDown(StickerView2.this);
            }
            return true;
        }

        /**
         * Consumes scrolls without moving anything; in drag mode StickerTouchHandler does the
         * moving.
         */
        @Override
        public boolean onScroll(MotionEvent eventA, MotionEvent eventB, float x, float y) {
            return true;
        }

        @Override
        public void onLongPress(MotionEvent me) {
            super.onLongPress(me);


        }

        /**
         * Reports the double tap and returns false.
         */
        @Override
        public boolean onDoubleTap(MotionEvent motionEvent) {
            if(listener != null){
                listener.onDoubleTap(StickerView2.this);
            }
            return false;
        }
    }


    /**
     * Returns true for down and double-tap events so the detector can follow the whole double tap
     * and report it.
     */
    class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent me) {
            return true;
        }
        @Override
        public boolean onDoubleTap(MotionEvent motionEvent) {
            if(listener != null){
                listener.onDoubleTap(StickerView2.this);
            }

            return true;
        }
        @Override
        public boolean onDoubleTapEvent(MotionEvent me) {
            return true;
        }
        @Override
        public void onLongPress(MotionEvent me) {
            super.onLongPress(me);
        }
    }



    /**
     * The handle sits directly in this view, so its parent is this sticker. On down it saves the
     * touch point, current size and margins; on move it resizes around the centre; on up it stores
     * the new content size.
     */
    class ScaleTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            StickerView2 stickerView = (StickerView2) view.getParent();
            int action = motionEvent.getAction();
            // getting action code --------------- DOWN,UP,MOVE, CANCEL -------
            int rawX = (int) motionEvent.getRawX();
            // returns the original raw X coordinate of this event-----------
            int rawY = (int) motionEvent.getRawY();
            // returns the original raw Y coordinate of this event------------
            RelativeLayout.LayoutParams Layoutpar = (RelativeLayout.LayoutParams) StickerView2.this.getLayoutParams();
            //Gets the layout params that will be used by the parent-----------------
            switch (action & MotionEvent.ACTION_MASK) {

                // Masking with ACTION_MASK removes the pointer index, so pointer down and up
                // events fall into none of these cases.
                case MotionEvent.ACTION_DOWN:
                    if (stickerView != null) {
                        // Stops ancestors such as scroll containers from taking over the gesture
                        // while the handle is dragged.
                        stickerView.requestDisallowInterceptTouchEvent(true);
                    }
                    if(listener != null){
                        listener.onScaleDown(StickerView2.this);
                    }
                    StickerView2.this.invalidate();
                    // The pivot is the touch position on screen at down; every later size change
                    // is measured from it.
                    StickerView2.this.pivotX = rawX;
                    StickerView2.this.pivotY = rawY;
                    StickerView2.this.startWidth = StickerView2.this.getWidth();
                    StickerView2.this.startHeight = StickerView2.this.getHeight();
                    int[] location = new int[2];
                    StickerView2.this.getLocationOnScreen(location);
                    StickerView2.this.startLeftMargin = Layoutpar.leftMargin;
                    StickerView2.this.startTopMargin = Layoutpar.topMargin;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (stickerView != null) {
                        stickerView.requestDisallowInterceptTouchEvent(true);
                    }
                    if(listener != null){
                        listener.onScaleMove(StickerView2.this);
                    }

                    // angle of the touch point around the pivot, in degrees
                    float finalR = (float) Math.toDegrees(Math.atan2(rawY - StickerView2.this.pivotY, rawX - StickerView2.this.pivotX));
                    // atan2 returns -180 to 180; this brings the angle into 0 to 360.
                    if (finalR < 0.0f) {
                        finalR += 360.0f;
                    }
                    int deltaX = rawX - StickerView2.this.pivotX;
                    int deltaY = rawY - StickerView2.this.pivotY;
                    int deltaYSquared = deltaY * deltaY;
                    // project the drag onto the sticker's rotated axes
                    int widthDelta = (int) (Math.sqrt(deltaX * deltaX + deltaYSquared) * Math.cos(Math.toRadians(finalR - StickerView2.this.getRotation())));
                    // Rotating the drag into the sticker's frame means a drag along its own axis
                    // changes only one side. At rotation 0 a 30 px drag to the right gives
                    // widthDelta 30 and heightDelta 0; at rotation 90 a 40 px drag down gives
                    // widthDelta 40.
                    int heightDelta = (int) (Math.sqrt(deltaX * deltaX + deltaYSquared) * Math.sin(Math.toRadians(finalR - StickerView2.this.getRotation())));
                    // Each side grows by twice the projection while the margin moves back by one
                    // projection, so the view grows equally about its centre; a start width of 580
                    // and a 30 px drag give 640 with the left margin 30 px less.
                    int newWidth2 = widthDelta * 2 + StickerView2.this.startWidth;
                    int newHeight2 = heightDelta * 2 + StickerView2.this.startHeight;
                    // Each axis is checked on its own; a size at or below minSize is skipped for
                    // that axis while the other axis can still change.
                    if (newWidth2 > minSize) {               //min size
                        Layoutpar.width = newWidth2;
                        Layoutpar.leftMargin = StickerView2.this.startLeftMargin - widthDelta;
                    }
                    if (newHeight2 > minSize) {
                        Layoutpar.height = newHeight2;
                        Layoutpar.topMargin = StickerView2.this.startTopMargin - heightDelta;
                    }
                    StickerView2.this.setLayoutParams(Layoutpar);
                    // Triggers the view's long-click handling on every move step.
                    StickerView2.this.performLongClick();
                    break;
                case MotionEvent.ACTION_UP:
                    // width and height take the layout size without the 30 px margin area,
                    // which setComponent adds back to the stored values.
                    StickerView2.this.width = StickerView2.this.getLayoutParams().width - 30;
                    // Saves the final margins; the shown code reads these fields nowhere else.
                    StickerView2.this.height = StickerView2.this.getLayoutParams().height - 30;
                    StickerView2.this.savedLeftMargin = ((RelativeLayout.LayoutParams) StickerView2.this.getLayoutParams()).leftMargin;
                    StickerView2.this.savedTopMargin = ((RelativeLayout.LayoutParams) StickerView2.this.getLayoutParams()).topMargin;
                    if(listener != null){
                        listener.onScaleUp(StickerView2.this);
                    }
            }
            return true;
        }

    }






    /**
     * Turns the sticker around the centre of its visible area on screen. The offset saved on down
     * keeps the sticker from jumping to the finger's angle.
     */
    class RotateTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {

            // The handle's parent is this sticker, which the code below rotates.
            StickerView2 setterView = (StickerView2) view.getParent();
            switch (motionEvent.getAction()) {
                // getAction is not masked here, so secondary-pointer actions match no case and are
                // ignored.
                case MotionEvent.ACTION_DOWN:
                    if (setterView != null) {
                        setterView.requestDisallowInterceptTouchEvent(true);
                    }

                    if(listener != null){
                        listener.onRotateDown(StickerView2.this);
                    }
                    Rect outRect = new Rect();
                    ((View) view.getParent()).getGlobalVisibleRect(outRect);
                    centerX = outRect.exactCenterX();
                    centerY = outRect.exactCenterY();
                    rotationAtDown = (double) ((View) view.getParent()).getRotation();
                    // The angle of the vector from the touch point to the centre, in degrees;
                    // dividing by pi and multiplying by 180 turns radians into degrees.
                    touchAngle = (Math.atan2((double) (centerY - motionEvent.getRawY()), (double) (centerX - motionEvent.getRawX())) * 180.0d) / 3.141592653589793d;
                    // With rotation 10 at down and a touch angle of 135, the offset is -125; a
                    // later angle of 180 then gives a rotation of 55.
                    rotationOffset = rotationAtDown - touchAngle;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (setterView != null) {
                        setterView.requestDisallowInterceptTouchEvent(true);
                    }

                    if(listener != null){
                        listener.onRotateMove(StickerView2.this);
                    }
                    // The new rotation is the current touch angle plus the offset from down, so
                    // turning the finger 45 degrees turns the sticker 45 degrees.
                    rotationAngle = (Math.atan2((double) (centerY - motionEvent.getRawY()), (double) (centerX - motionEvent.getRawX())) * 180.0d) / 3.141592653589793d;
                    ((View) view.getParent()).setRotation((float) (rotationAngle + rotationOffset));
                    ((View) view.getParent()).invalidate();
                    ((View) view.getParent()).requestLayout();
                    break;
                case MotionEvent.ACTION_UP:
                    if(listener != null){
                        listener.onRotateUp(StickerView2.this);
                    }

            }

            return true;
        }
    }

    /**
     * Margins saved when a scale gesture ends.
     */
    private int savedLeftMargin = 0, savedTopMargin = 0;

    /**
     * Values saved at scale down: start size, start margins and the pivot in screen pixels.
     */
    int startHeight, startWidth, startLeftMargin, startTopMargin, pivotX, pivotY;
    /**
     * Rotation state saved at down: the touch angle, the sticker's rotation and their difference,
     * all in degrees.
     */
    double touchAngle = 0;
    double rotationAtDown = 0;
    double rotationOffset = 0;

    /**
     * Screen centre of the sticker's visible rect, measured once at rotate down and used for every
     * move.
     */
    float centerX = 0;
    float centerY = 0;

}
