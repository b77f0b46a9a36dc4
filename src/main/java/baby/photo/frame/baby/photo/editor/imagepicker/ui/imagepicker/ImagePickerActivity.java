/*
 * onCreate reads the settings from the Intent extras, colors the screen, scans storage once into
 * images and shows the result in a three-column grid. Taps go to onImageClick, which edits
 * selectedImages; the check marks, the done button and the result all read that one list.
 * returnImages is the only way a pick leaves this screen. The cut-out path instead decodes the
 * picture and hands it to the crop screen without setting a result.
 */
package baby.photo.frame.baby.photo.editor.imagepicker.ui.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.resources.AppConfig;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import baby.photo.frame.baby.photo.editor.picker.model.PickedImage;
import baby.photo.frame.baby.photo.editor.ui.activity.CutOutFramesActivity;
import imaging.ExifUtil;
import poster.BabyCropActivityTwo;
import prefs.SessionManager;
import util.ColorUtil;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's picture picker, opened through ImagePicker. It shows the pictures in the public
 * Pictures and DCIM folders (and their subfolders), newest first. A single pick returns at once;
 * in multi-select the user picks up to the limit and taps done. The picks come back under
 * "ImagePickerImages" and are also SessionManager's selected items. Started with
 * IsFromCutOutActivity, a tapped picture goes straight to the cut-out editor's crop screen.
 */
public class ImagePickerActivity extends AppCompatActivity {
    // The crop screens close the picker through this once the picture is cropped.
    public static Activity instance;

    /**
     * Matched against the lower-cased file name, so "IMG_1.JPG" counts as a picture.
     */
    private static final String[] PICTURE_EXTENSIONS = {".jpg", ".jpeg", ".png", ".webp", ".gif", ".bmp"};

    /**
     * Every picture found, in grid order, so a picture's index here is its adapter position.
     */
    private final List<PickedImage> images = new ArrayList<>();
    /**
     * The current picks in the order they were tapped; this same list is what gets returned and
     * stored in SessionManager.
     */
    private ArrayList<PickedImage> selectedImages;
    private boolean multiSelect;
    private int maxLimit;
    private String limitMessage;
    private boolean isFromCutOutActivity;
    private RecyclerView imageGrid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(ViewIds.activityImagePicker);
        Intent intent = getIntent();
        isFromCutOutActivity = intent.getBooleanExtra("IsFromCutOutActivity", false);
        multiSelect = intent.getBooleanExtra("multiSelect", false);
        maxLimit = intent.getIntExtra("maxLimit", Integer.MAX_VALUE);
        limitMessage = intent.getStringExtra("limitMessage");
        // Pictures chosen earlier arrive preselected; selectedIndex matches them by path.
        selectedImages = intent.getParcelableArrayListExtra("selectedImages");
        if (selectedImages == null) {
            selectedImages = new ArrayList<>();
        }

        View toolbar = findViewById(ResourceIds.pickerToolbar);
        TextView title = findViewById(ResourceIds.pickerTitleText);
        TextView doneButton = findViewById(ResourceIds.pickerDoneButton);
        TextView emptyText = findViewById(ResourceIds.pickerEmptyText);
        imageGrid = findViewById(ResourceIds.pickerGrid);
        // Each color falls back to a default when its extra is missing, and the status bar keeps
        // its current color.
        getWindow().setStatusBarColor(color("statusBarColor", getWindow().getStatusBarColor()));
        toolbar.setBackgroundColor(color("toolbarColor", Color.WHITE));
        title.setTextColor(color("toolbarTextColor", Color.BLACK));
        doneButton.setTextColor(color("toolbarIconColor", Color.BLACK));
        imageGrid.setBackgroundColor(color("backgroundColor", Color.WHITE));
        findViewById(ResourceIds.pickerBottomBar).setBackgroundColor(color("bottomBarColor", Color.WHITE));
        if (intent.getStringExtra("albumTitle") != null) {
            title.setText(intent.getStringExtra("albumTitle"));
        }
        if (intent.getStringExtra("doneTitle") != null) {
            doneButton.setText(intent.getStringExtra("doneTitle"));
        }
        if (intent.getStringExtra("emptyMessage") != null) {
            emptyText.setText(intent.getStringExtra("emptyMessage"));
        }
        doneButton.setOnClickListener(this::onDoneClick);

        loadImages();
        // The emptiness is known only after the scan, so the empty text is shown or hidden here
        // rather than with the other texts.
        emptyText.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
        imageGrid.setLayoutManager(new GridLayoutManager(this, 3));
        imageGrid.setAdapter(new ImageAdapter());
    }

    /**
     * Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException on text
     * it cannot read.
     */
    private int color(String key, int defaultColor) {
        String color = getIntent().getStringExtra(key);
        return color == null ? defaultColor : Color.parseColor(color);
    }

    /**
     * Numbers the pictures from 0 in the order shown, newest first.
     */
    private void loadImages() {
        // Files from both roots are merged before sorting, so the newest picture comes first
        // whichever folder holds it.
        List<File> files = new ArrayList<>();
        addPictures(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
        addPictures(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files);
        // Comparing b before a sorts times in descending order, so a lastModified of 2000 comes
        // before 1000. Collections.sort is stable, so files with equal times keep their scan
        // order, with Pictures before DCIM.
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (int i = 0; i < files.size(); i++) {
            images.add(new PickedImage(i, files.get(i).getAbsolutePath()));
        }
    }

    /**
     * Hidden files and folders (such as DCIM/.thumbnails) are left out.
     */
    private static void addPictures(File dir, List<File> files) {
        // listFiles gives null when the folder does not exist or cannot be read, and then nothing
        // is added.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Lower-cased once, for both the hidden check and the extension match.
            String name = child.getName().toLowerCase();
            if (name.startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                // Recurses into every visible subfolder, at any depth.
                addPictures(child, files);
            } else {
                for (String extension : PICTURE_EXTENSIONS) {
                    if (name.endsWith(extension)) {
                        files.add(child);
                        // Stops at the first matching extension, so each file is added only once.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Compares paths rather than objects, because preselected pictures arrive as new objects
     * through the Intent. It returns the index in selectedImages, or -1 if the picture is not
     * picked.
     */
    private int selectedIndex(PickedImage image) {
        for (int i = 0; i < selectedImages.size(); i++) {
            if (selectedImages.get(i).getPath().equals(image.getPath())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The cut-out flag wins over everything else. Single select replaces the pick and returns at
     * once, and multi-select toggles the tapped picture. position is the cell to redraw.
     */
    private void onImageClick(PickedImage image, int position) {
        if (isFromCutOutActivity) {
            cropForCutOut(image.getPath());
            return;
        }
        if (!multiSelect) {
            selectedImages.clear();
            selectedImages.add(image);
            returnImages();
            return;
        }
        int index = selectedIndex(image);
        if (index >= 0) {
            // Tapping a picked picture again unpicks it, even when the limit has been reached.
            selectedImages.remove(index);
        } else if (selectedImages.size() >= maxLimit) {
            // The limit is reached: the picture is not added.
            Toast.makeText(this, limitMessage, Toast.LENGTH_SHORT).show();
            return;
        } else {
            selectedImages.add(image);
        }
        // Only this cell is redrawn, so its check mark follows the change.
        imageGrid.getAdapter().notifyItemChanged(position);
    }

    /**
     * Done with nothing picked closes the picker as cancelled, so the caller gets no result.
     */
    private void onDoneClick(View view) {
        if (selectedImages.isEmpty()) {
            finish();
            return;
        }
        returnImages();
    }

    private void returnImages() {
        // Stored there as well, so screens that read SessionManager, such as the collage opened
        // for scrapbook, see the same picks.
        SessionManager.getInstance().setSelectedItems(selectedImages);
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("ImagePickerImages", selectedImages));
        finish();
    }

    /**
     * What ImageSourceFragment does with a camera photo for the cut-out editor: the picture is
     * turned by its EXIF rotation and, once the editor's canvas (photoView) is laid out, goes to
     * the crop screen.
     */
    private void cropForCutOut(String path) {
        // decodeFile gives null when the file cannot be decoded; cropBitmap then skips the bitmap
        // but still opens the crop screen.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        Matrix matrix = new Matrix();
        matrix.postRotate(ExifUtil.getRotation(path));
        // Posting to the canvas view runs the crop after its pending layout, so its size is known.
        // photoView is a static field that the cut-out screen must already have set.
        CutOutFramesActivity.photoView.post(() -> cropBitmap(bitmap, matrix));
    }

    /**
     * As ImageSourceFragment.cropBitmap: the picture, scaled to the screen, is left in
     * AppConfig.cachedOverlayBitmap, and the crop screen gets the canvas ratio reduced by its GCD
     * (1080 by 720 gives "3:2"; an empty canvas gives "").
     */
    private void cropBitmap(Bitmap bitmap, Matrix matrix) {
        int width = ColorUtil.pxToDp(this, CutOutFramesActivity.photoView.getWidth());
        int height = ColorUtil.pxToDp(this, CutOutFramesActivity.photoView.getHeight());
        // For a 360 by 240 canvas the GCD is 120, which gives "3:2". A width of 0 and a height of
        // 240 give a GCD of 240 and "0:1". Only 0 by 0 gives a GCD of 0, and the checks below
        // avoid dividing by it.
        int divisor = BigInteger.valueOf(width).gcd(BigInteger.valueOf(height)).intValue();
        int simpleWidth = divisor == 0 ? 0 : width / divisor;
        int simpleHeight = divisor == 0 ? 0 : height / divisor;
        String ratio = (simpleWidth == 0 && simpleHeight == 0) ? "" : simpleWidth + ":" + simpleHeight;

        // With no bitmap, AppConfig.cachedOverlayBitmap keeps whatever it held before.
        if (bitmap != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Copies the whole bitmap through the matrix, which turns it; filtering smooths the
            // turned pixels.
            Bitmap turnedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // The screen's width and height in pixels are the size passed to
            // ColorUtil.resizeBitmap.
            AppConfig.cachedOverlayBitmap = ColorUtil.resizeBitmap(turnedBitmap, displayMetrics.widthPixels, displayMetrics.heightPixels);
        }
        Intent intent = new Intent(this, BabyCropActivityTwo.class);
        intent.putExtra("value", "image");
        intent.putExtra("fromStore", true);
        intent.putExtra("ratio", ratio);
        // No result is set, and the picker is not finished here.
        startActivity(intent);
    }

    private class ImageAdapter extends RecyclerView.Adapter<ImageHolder> {

        @NonNull
        @Override
        public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ImageHolder(getLayoutInflater().inflate(ViewIds.itemImagePicker, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
            PickedImage image = images.get(position);
            Glide.with(ImagePickerActivity.this).load(image.getPath()).centerCrop().into(holder.image);
            // Refreshed on every bind, which notifyItemChanged triggers after a tap.
            holder.selectedMark.setVisibility(selectedIndex(image) >= 0 ? View.VISIBLE : View.GONE);
            // The position is read at click time, because the one passed to this bind can be out
            // of date by then.
            holder.itemView.setOnClickListener(v -> onImageClick(image, holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }

    private static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final View selectedMark;

        ImageHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(ResourceIds.pickerItemImage);
            selectedMark = itemView.findViewById(ResourceIds.pickerItemMark);
        }
    }
}
