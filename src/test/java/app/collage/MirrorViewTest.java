package app.collage;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MirrorViewTest {

    @Test
    public void theSecondAreaOfASideBySideSplitMirrorsTheFirst() {
        Bitmap photo = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        photo.setPixels(blue(50 * 50), 0, 50, 50, 0, 50, 50);
        MirrorView view = new MirrorView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 200, 100);
        view.setPhoto(photo);
        view.setLayer(new MixedCollageTemplate(200, 100).getLayers().get(0));

        Bitmap picture = view.render();

        assertEquals(Color.RED, picture.getPixel(20, 50));
        assertEquals(Color.BLUE, picture.getPixel(80, 50));
        for (int x = 5; x < 100; x += 10) {
            assertEquals("x=" + x, picture.getPixel(x, 50), picture.getPixel(199 - x, 50));
        }
    }

    private static int[] blue(int count) {
        int[] pixels = new int[count];
        java.util.Arrays.fill(pixels, Color.BLUE);
        return pixels;
    }
}
