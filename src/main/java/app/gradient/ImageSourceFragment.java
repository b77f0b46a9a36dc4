/*
 * Lets the user pick a photo from the gallery or take one with the camera, then prepares it for a
 * crop screen. The gallery button only starts an image picker activity. The camera path inserts a
 * MediaStore entry, has the camera write into it and handles the result in onActivityResult under
 * request code 101. There the photo is decoded, rotated by its EXIF orientation, passed to
 * ColorUtil.resizeBitmap with the screen size captured in onCreateView, and stored in
 * AppConfig.cachedOverlayBitmap for the next activity. The IsFromPosterActivity argument chooses
 * between a BabyCropActivityTwo flow, which also sends the photoView aspect ratio, and a
 * BabyCropActivity flow.
 */
package app.gradient;

import databinding.ImageSourceBinding;

import util.ColorUtil;

import app.helper.UiUtils;

import app.resources.AppConfig;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import baby.photo.frame.baby.photo.editor.imagepicker.ui.imagepicker.ImagePickerActivity;
import baby.photo.frame.baby.photo.editor.ui.activity.CutOutFramesActivity;
import baby.photo.frame.baby.photo.editor.ui.activity.BaseActivity;

import java.io.File;
import java.math.BigInteger;

import poster.BabyCropActivity;
import poster.BabyCropActivityTwo;

public class ImageSourceFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    ImageSourceBinding binding;
    FragmentActivity activity;
    /**
     * Pixel size of the default display, read in onCreateView and passed to
     * ColorUtil.resizeBitmap.
     */
    float screenWidth, screenHeight;
    /**
     * Set when the camera button is tapped and read back in onActivityResult. It holds the
     * MediaStore entry the camera writes into.
     */
    Uri imageUri;
    private String mParam1;
    private String mParam2;
    /**
     * Stays false unless the IsFromPosterActivity argument is true.
     */
    boolean isFromPoster;

    public ImageSourceFragment() {
        // Required empty public constructor
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees. A missing tag defaults to
     * ORIENTATION_NORMAL. Normal, mirrored and any other value fall through to 0, as does any
     * exception such as an unreadable file, so 0 means no rotation.
     */
    public static int getExifRotation(String imgPath) {
        try {
            ExifInterface exif = new ExifInterface(new File(imgPath).getAbsolutePath());

            int rotationParam = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (rotationParam) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private void setupClickListeners() {
        binding.galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started with startActivity, so the picked image never comes back through
                // onActivityResult here.
                startActivity(new Intent(activity, ImagePickerActivity.class).putExtra("IsFromCutOutActivity", true));
            }
        });

        binding.cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inserting a row first gives the camera a content URI to write the full-size
                // photo into; the current time is used as the title.
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, String.valueOf(System.currentTimeMillis()));
                values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
                imageUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Intent cameraInt = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraInt.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // The request code 101 must match the check in onActivityResult.
                startActivityForResult(cameraInt, 101);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled captures are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            if (imageUri != null) {
                try {
                    // A file path is needed because the EXIF helpers open the image by path, while
                    // the bitmap itself is decoded from the content URI.
                    String imagePath = UiUtils.getFilePathFromUri(activity, imageUri);
                    if (imagePath != null) {
                        Log.e("contentUri", "imageUri + imagePath");
                        Bitmap selectedImageBitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), imageUri);

                        if (isFromPoster) {
                            int rotationToApply = 0;
                            if (selectedImageBitmap != null) {
                                // The poster flow uses this class's own getExifRotation. The other
                                // flow uses BaseActivity's helper.
                                rotationToApply = getExifRotation(imagePath);
                            }
                            Matrix matrix = new Matrix();
                            // A rotation of 0 leaves the matrix as the identity, so createBitmap
                            // copies the image unrotated.
                            matrix.postRotate(rotationToApply);

                            // Wait for photoView to be laid out
                            CutOutFramesActivity.photoView.post(() -> cropBitmap(selectedImageBitmap, matrix));
                            // Returning here keeps the BabyCropActivity flow below from also
                            // running for poster requests.
                            return;
                        }

                        int rotationToApply = 0;
                        if (selectedImageBitmap != null) {
                            rotationToApply = BaseActivity.getExifRotation(imagePath);
                        }
                        Matrix matrix = new Matrix();
                        matrix.postRotate(rotationToApply);
                        if (selectedImageBitmap != null) {
                            // createBitmap with the matrix and filtering builds a rotated copy of
                            // the whole image; for example, 4000x3000 with 90 degrees becomes
                            // 3000x4000 before resizing. If decoding gave null, the crop screen
                            // still opens and cachedOverlayBitmap keeps its earlier value.
                            AppConfig.cachedOverlayBitmap = ColorUtil.resizeBitmap(Bitmap.createBitmap(selectedImageBitmap, 0, 0, selectedImageBitmap.getWidth(), selectedImageBitmap.getHeight(), matrix, true), (int) screenWidth, (int) screenHeight);
                        }
                        Intent intent = new Intent(activity, BabyCropActivity.class);
                        intent.putExtra("value", "image");
                        intent.putExtra("fromStoreBG", true);
                        startActivity(intent);
                    } else {
                        Log.e("contentUri", "Failed to get image path");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("contentUri", "Failed to load image");
                }
            } else {
                Log.e("contentUri", "Image URI is null");
            }
        }
    }

    /**
     * Runs from photoView.post, after the view has been laid out, so its width and height are its
     * measured size rather than 0.
     */
    private void cropBitmap(Bitmap selectedImageBitmap, Matrix matrix) {
        // Get width and height dynamically
        int width = ColorUtil.pxToDp(activity, CutOutFramesActivity.photoView.getWidth());
        int height = ColorUtil.pxToDp(activity, CutOutFramesActivity.photoView.getHeight());

        // Calculate GCD (Greatest Common Divisor)
        BigInteger b1 = BigInteger.valueOf(width);
        BigInteger b2 = BigInteger.valueOf(height);
        // The GCD reduces the dp size to its lowest terms. For example, 360x240 has a GCD of 120
        // and gives the ratio "3:2".
        BigInteger gcd = b1.gcd(b2);


        // Compute aspect ratio; a zero GCD means both sides are zero
        int divisor = gcd.intValue();
        // BigInteger.gcd returns 0 only when both sides are 0. If only one side is 0, for example
        // 0x240, the GCD is 240 and the ratio becomes "0:1".
        int simpleWidth = divisor == 0 ? 0 : width / divisor;
        int simpleHeight = divisor == 0 ? 0 : height / divisor;

        // Handle invalid ratios
        String ratio = (simpleWidth == 0 && simpleHeight == 0) ? "" : simpleWidth + ":" + simpleHeight;

        if (selectedImageBitmap != null) {
            // The matrix is applied to the full source rectangle, so this is the rotated whole
            // image, not a sub-region.
            Bitmap croppedBitmap = Bitmap.createBitmap(selectedImageBitmap, 0, 0, selectedImageBitmap.getWidth(), selectedImageBitmap.getHeight(), matrix, true);
            AppConfig.cachedOverlayBitmap = ColorUtil.resizeBitmap(croppedBitmap, (int) screenWidth, (int) screenHeight);
        }
        Intent intent = new Intent(activity, BabyCropActivityTwo.class);
        intent.putExtra("value", "image");
        intent.putExtra("fromStore", true);
        // BabyCropActivityTwo receives the reduced ratio string, or "" when photoView had no size.
        intent.putExtra("ratio", ratio);
        startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = ImageSourceBinding.inflate(getLayoutInflater(), container, false);

        // The activity is stored before the listeners are set, because the click handlers and
        // onActivityResult all use this field.
        activity = getActivity();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = (float) displayMetrics.widthPixels;
        screenHeight = (float) displayMetrics.heightPixels;
        // Listeners are bound here rather than in onViewCreated; they only need binding and
        // activity, which are both set by this point.
        setupClickListeners();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // getBoolean returns false when the key is absent.
            isFromPoster = getArguments().getBoolean("IsFromPosterActivity");
        }
    }
}
