package poster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import app.helper.Prefs;
import app.resources.AppConfig;
import app.resources.ResourceIds;
import baby.photo.frame.baby.photo.editor.ui.activity.CutOutFramesActivity;

/**
 * The crop screen as the cut-out editor opens it for a gallery sticker: the picture in
 * CutOutFramesActivity.cachedBitmap, "value" = "sticker", a fixed ratio.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BabyCropActivityTwoTest {

    @Test
    public void galleryStickerComesBackCroppedToTheRatio() throws Exception {
        ShadowEnvironment.addExternalDir("media");
        File borderDir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "border");
        Prefs.putString(AppConfig.borderPath, borderDir.getPath());
        Bitmap sticker = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        sticker.eraseColor(Color.GREEN);
        CutOutFramesActivity.cachedBitmap = sticker;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BabyCropActivityTwo.class)
                .putExtra("value", "sticker").putExtra("ratio", "1:1");
        BabyCropActivityTwo crop = Robolectric.buildActivity(BabyCropActivityTwo.class, intent).setup().get();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        crop.findViewById(ResourceIds.closeImage).performClick();
        for (int i = 0; i < 100 && !crop.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        File[] saved = new File(borderDir, "tempimage").listFiles();
        assertEquals(1, saved.length);
        Bitmap cropped;
        try (FileInputStream in = new FileInputStream(saved[0])) {
            cropped = BitmapFactory.decodeStream(in);
        }
        assertEquals(100, cropped.getWidth());
        assertEquals(100, cropped.getHeight());
    }
}
