/*
 * Checks that GraphicsUtil fits a bitmap into a screen at one uniform scale, centred, and that a
 * touch given in screen pixels is mapped back to bitmap pixels before it is tested against
 * rectangles in bitmap coordinates.
 */
package com.dorlavia.android.util.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GraphicsUtilTest {

    /**
     * Builds an ACTION_DOWN event at screen position x, y, using the current uptime as both the
     * down time and the event time.
     */
    private static MotionEvent press(float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
    }

    @Test
    public void bitmapIsFittedCentredAndTouchesMapBackToItsPixels() {
        GraphicsUtil.ScaleInfo info = GraphicsUtil.computeScale(1080, 1920, Bitmap.createBitmap(540, 1200, Bitmap.Config.ARGB_8888));
        // The scale is the smaller of 1080/540 = 2 and 1920/1200 = 1.6. The 540x1200 bitmap
        // therefore becomes 864x1920, and the 216 spare pixels of width are split into 108 on each
        // side.
        assertEquals(1.6f, info.scale, 0.0001f);
        assertEquals(864, info.scaledWidth);
        assertEquals(1920, info.scaledHeight);
        assertEquals(108, info.offsetX);
        assertEquals(0, info.offsetY);

        Rect first = new Rect(0, 0, 10, 10);
        Rect second = new Rect(100, 100, 200, 200);
        // Screen point (348, 240) maps back to bitmap point (150, 150), which lies inside the
        // second rect.
        assertTrue(GraphicsUtil.isTouchInRects(press(108 + 150 * 1.6f, 150 * 1.6f), info, first, second));
        // Screen point (100, 100) maps back to about (-5, 62.5), which is outside both rects.
        assertFalse(GraphicsUtil.isTouchInRects(press(100, 100), info, first, second));
        // Every rect given is tested, one or more than two.
        assertFalse(GraphicsUtil.isTouchInRects(press(100, 100), info, second));
        // This point maps back to (300, 300), which lies only in the third rect.
        assertTrue(GraphicsUtil.isTouchInRects(press(108 + 300 * 1.6f, 300 * 1.6f), info, first, second, new Rect(250, 250, 350, 350)));
    }
}
