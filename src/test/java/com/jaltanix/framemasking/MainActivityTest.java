package com.jaltanix.framemasking;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import baby.photo.frame.baby.photo.editor.Model.Detect_alpha;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static Bitmap frame() {
        Bitmap bitmap = Bitmap.createBitmap(100, 150, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        return bitmap;
    }

    private static void clear(Bitmap bitmap, int x, int y, int w, int h) {
        bitmap.setPixels(new int[w * h], 0, w, x, y, w, h);
    }

    private static String box(Detect_alpha d) {
        return d.getX() + "," + d.getY() + "," + d.getWidth() + "," + d.getHeight();
    }

    @Test
    public void twoWindowsGiveTwoBoxesTopToBottom() {
        Bitmap bitmap = frame();
        clear(bitmap, 10, 80, 80, 60);
        clear(bitmap, 20, 10, 40, 40);
        new MainActivity().a(bitmap);
        assertEquals(2, MainActivity.detectAlphaList.size());
        assertEquals("20,10,40,40", box(MainActivity.detectAlphaList.get(0)));
        assertEquals("10,80,80,60", box(MainActivity.detectAlphaList.get(1)));
    }

    @Test
    public void specksAreDropped() {
        Bitmap bitmap = frame();
        clear(bitmap, 0, 0, 2, 2);
        clear(bitmap, 95, 5, 1, 1);
        clear(bitmap, 50, 145, 3, 2);
        clear(bitmap, 15, 30, 70, 90);
        new MainActivity().a(bitmap);
        assertEquals(1, MainActivity.detectAlphaList.size());
        assertEquals("15,30,70,90", box(MainActivity.detectAlphaList.get(0)));
    }
}
