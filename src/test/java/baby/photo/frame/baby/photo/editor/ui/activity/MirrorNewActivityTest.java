/*
 * Robolectric test, with native graphics, that writes a two-part PNG, opens the mirror screen on
 * it and checks the template strip, the rendered picture and saving. The strip must hold as many
 * children as a 1x1 mixed template and a 1x1 grid template have layers together. Clicking the
 * second child must change what MirrorView.render() draws. Saving must start SavedPhotoActivity
 * with a path to a non-empty file.
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.LinearLayout;

import app.collage.GridCollageTemplate;
import app.collage.MirrorView;
import app.collage.MixedCollageTemplate;

import baby.photo.frame.baby.photo.editor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MirrorNewActivityTest {

    @Test
    public void switchingTheTemplateChangesThePictureAndSaveOpensTheSavedPhoto() throws Exception {
        // StoragePaths reads getExternalMediaDirs()[0], which a phone has.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("media");
        // Written to the app's cache dir, and the path is handed to the screen as an extra.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "mirror.png");
        Bitmap source = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        // Puts a zero-filled array, which is fully transparent pixels, over the right 100x100
        // half. The 200x100 source is then red on the left and clear on the right, and this
        // difference between the halves lets a template change show up in the rendered pixels.
        source.setPixels(new int[100 * 100], 0, 100, 100, 0, 100, 100);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MirrorNewActivity.class);
        intent.putExtra("selectedImagePath", photo.getPath());
        // 1500 is the smallest MAX_SIZE the home screen test accepts for this screen.
        intent.putExtra("MAX_SIZE", 1500);
        MirrorNewActivity activity = Robolectric.buildActivity(MirrorNewActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        MirrorView view = activity.findViewById(R.id.mirrorView);
        LinearLayout strip = activity.findViewById(R.id.mirrorTemplates);
        // Each layer of the two 1x1 templates has one child view in the strip.
        assertEquals(new MixedCollageTemplate(1, 1).getLayers().size() + new GridCollageTemplate(1, 1).getLayers().size(), strip.getChildCount());

        // The first render is kept for a pixel comparison, using sameAs, with the render after the
        // click.
        Bitmap first = view.render();
        strip.getChildAt(1).performClick();
        assertFalse(first.sameAs(view.render()));

        activity.findViewById(R.id.mirrorSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Read after idling, since the save posts its work before starting the next screen.
        Intent saved = shadowOf(activity).getNextStartedActivity();
        assertEquals(SavedPhotoActivity.class.getName(), saved.getComponent().getClassName());
        // length() is 0 for a missing file, so this proves the saved file exists and has content.
        assertTrue(new File(saved.getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH")).length() > 0);
    }
}
