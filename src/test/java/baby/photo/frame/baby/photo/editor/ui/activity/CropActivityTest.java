/*
 * Checks CropActivity's save path. A 120x80 blue bitmap is placed in AppConfig.cachedTextureBitmap
 * and cachedOverlayBitmap is cleared; after Save, the test polls until a started activity appears.
 * It then expects CutOutFramesActivity and a 120-wide blue cachedOverlayBitmap, showing that the
 * crop wrote its result there.
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import app.resources.AppConfig;
import app.resources.ResourceIds;

/**
 * The crop screen as the background changer opens it, with the cut-out in cachedTextureBitmap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivityTest {

    @Test
    public void savedCropOpensTheCutOutEditorWithTheCroppedPhoto() throws Exception {
        // Gives the shadow environment a "media" external folder before the screen starts.
        ShadowEnvironment.addExternalDir("media");
        Bitmap cutOut = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        cutOut.eraseColor(Color.BLUE);
        AppConfig.cachedTextureBitmap = cutOut;
        // Cleared so that the assertions below can pass only if saving wrote a new overlay bitmap.
        AppConfig.cachedOverlayBitmap = null;
        CropActivity crop = Robolectric.buildActivity(CropActivity.class).setup().get();

        crop.findViewById(ResourceIds.saveButton).performClick();
        Intent next = null;
        // Saving completes asynchronously, so the loop sleeps 50 ms and runs posted work up to 100
        // times, about 5 seconds, until an intent appears.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(crop).getNextStartedActivity();
        }

        assertNotNull(next);
        assertEquals(CutOutFramesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(120, AppConfig.cachedOverlayBitmap.getWidth());
        // (60, 40) is the centre of the 120x80 bitmap.
        assertEquals(Color.BLUE, AppConfig.cachedOverlayBitmap.getPixel(60, 40));
    }
}
