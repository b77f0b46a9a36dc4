package baby.photo.frame.baby.photo.editor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import app.resources.ResourceIds;

import baby.photo.frame.baby.photo.editor.R;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class FilterEffectsActivityTest {

    @Test
    public void twoIntensitiesGiveTwoPicturesAndDoneReturnsTheFilteredFile() throws Exception {
        // StoragePaths reads getExternalMediaDirs()[0], which a phone has.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("media");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap source = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.rgb(60, 120, 180));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_MEDIA_VISUAL_USER_SELECTED", "android.permission.READ_MEDIA_IMAGES",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilterEffectsActivity.class);
        intent.putExtra(FilterEffectsActivity.EXTRA_FILTER_PATH, photo.getPath());
        FilterEffectsActivity activity = Robolectric.buildActivity(FilterEffectsActivity.class, intent).setup().get();
        LinearLayout strip = activity.findViewById(R.id.filterContainer);
        waitFor(() -> strip.getChildCount() == 7);

        strip.getChildAt(3).findViewById(R.id.relative_root_item_effects).performClick(); // Monochrome
        SeekBar intensity = activity.findViewById(R.id.intensitySeekBar);
        GPUImageView preview = activity.findViewById(R.id.gpuImageView);
        intensity.setProgress(10);
        int weak = preview.getGPUImage().getBitmapWithFilterApplied().getPixel(5, 5);
        intensity.setProgress(90);
        int strong = preview.getGPUImage().getBitmapWithFilterApplied().getPixel(5, 5);
        assertFalse(weak == strong);

        activity.findViewById(ResourceIds.imgDone).performClick();
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String result = shadowOf(activity).getResultIntent().getStringExtra(FilterEffectsActivity.EXTRA_FILTER_PATH);
        assertTrue(result, result.endsWith(".ImageEffect.jpg") && new File(result).length() > 0);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
