/*
 * Loads, mirrors, draws and hit-tests bitmaps, and converts dp sizes to pixels. computeScale fits
 * a bitmap into a view and returns a ScaleInfo; drawScaledBitmap draws with it, and isTouchInRects
 * uses it to map a touch back onto the bitmap. The drawing methods reuse the static Paint and Rect
 * fields, so each call overwrites what the previous call left in them. loadBitmaps decodes seven
 * resources and, depending on the Transformation, mirrors them or adds mirrored copies.
 */
package com.dorlavia.android.util.graphics;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import java.util.logging.Level;
import java.util.logging.Logger;

public class GraphicsUtil {

    /**
     * Plain paint with bitmap filtering and anti-aliasing, used when no color filter is given.
     */
    public static final Paint paint = createPaint();
    /**
     * Reused destination rectangle; drawBitmapWithFilter rewrites all four sides on every call.
     */
    public static final RectF destRect = new RectF();
    /**
     * Reused source rectangle; only right and bottom are ever set, so left and top stay 0 and the
     * whole bitmap is sampled.
     */
    public static final Rect srcRect = new Rect();
    /**
     * Keeps whatever color filter was set last, since it is never cleared after drawing.
     */
    public static final Paint filterPaint = createPaint();
    private static final DisplayMetrics displayMetrics = new DisplayMetrics();
    private static final Point point = new Point();

    /**
     * Chooses how loadBitmaps mirrors each decoded bitmap; MULTI_ values keep the original as well
     * and double the array size.
     */
    public enum Transformation {

        HORIZONTAL,
        VERTICAL,
        MULTI_HORIZONTAL,
        MULTI_VERTICAL,
        NONE
    }

    /**
     * Result of computeScale: the scale factor, the bitmap's fitted size inside the view, and the
     * offsets that centre it.
     */
    public static final class ScaleInfo {

        public final int originalWidth;
        public final int originalHeight;
        public final int scaledWidth;
        public final int scaledHeight;
        public final int viewWidth;
        public final int viewHeight;
        public final int offsetX;
        public final int offsetY;
        public final float scale;

        public ScaleInfo(int originalWidth, int originalHeight,
                int scaledWidth, int scaledHeight,
                int viewWidth, int viewHeight,
                int offsetX, int offsetY, float scale) {
            this.originalWidth = originalWidth;
            this.originalHeight = originalHeight;
            this.scaledWidth = scaledWidth;
            this.scaledHeight = scaledHeight;
            this.viewWidth = viewWidth;
            this.viewHeight = viewHeight;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.scale = scale;
        }
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel for positive values, e.g. 3 dp at
     * density 1.5 gives 4.5 + 0.5 = 5.
     */
    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) ((dp * density) + 0.5f);
    }

    /**
     * Same rounding as above, but uses the system display metrics instead of a context's.
     */
    public static int dpToPx(int dp) {
        return (int) ((dp * Resources.getSystem().getDisplayMetrics().density) + 0.5f);
    }

    public static Bitmap decodeBitmap(Resources resources, int id, int width, int height) {
        Bitmap bitmap = decodeBitmap(resources, id);
        // Returns null when the resource could not be decoded; otherwise scales with filtering to
        // exactly width by height, ignoring aspect ratio.
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Bitmap decodeBitmap(Resources resources, int id) {
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inDither = true;
        // Disabling inScaled keeps the resource's pixel size instead of adjusting it to screen
        // density.
        opts.inScaled = false;
        opts.inPreferredConfig = config;
        return BitmapFactory.decodeResource(resources, id, opts);
    }

    private static Bitmap flipVertical(Bitmap original) {
        Matrix matrix = new Matrix();
        // A y scale of -1 mirrors the image top to bottom.
        matrix.setScale(1, -1);
        matrix.postTranslate(original.getWidth(), 0);
        return Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
    }

    private static Bitmap flipHorizontal(Bitmap original) {
        Matrix matrix = new Matrix();
        // An x scale of -1 mirrors the image left to right.
        matrix.setScale(-1, 1);
        matrix.postTranslate(original.getWidth(), 0);
        return Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
    }

    private static Paint createPaint() {
        return new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    // Fits the bitmap into the view keeping its aspect ratio, centred.
    public static ScaleInfo computeScale(int viewWidth, int viewHeight, Bitmap bitmap) {
        // The smaller of the two ratios wins so both sides fit: a 50x50 bitmap in a 200x100 view
        // gives scales 4 and 2, scale 2, size 100x100, offsets 50 and 0.
        float originalWidth = bitmap.getWidth();
        float originalHeight = bitmap.getHeight();
        float scaleX = viewWidth / originalWidth;
        float scaleY = viewHeight / originalHeight;
        float scale = Math.min(scaleX, scaleY);
        // Truncation to int can make the fitted size one pixel short of the view, which shifts the
        // offset by at most one.
        int scaledWidth = (int) (originalWidth * scale);
        int scaledHeight = (int) (originalHeight * scale);
        int offsetX = (viewWidth - scaledWidth) / 2;
        int offsetY = (viewHeight - scaledHeight) / 2;

        return new ScaleInfo(
                (int) originalWidth,
                (int) originalHeight,
                scaledWidth,
                scaledHeight,
                viewWidth,
                viewHeight,
                offsetX,
                offsetY,
                scale);
    }

    public static void drawBitmapWithFilter(Canvas c, Bitmap bitmap, float left, float top, float right, float bottom, ColorFilter filter) {
        destRect.left = left;
        destRect.top = top;
        destRect.right = right;
        destRect.bottom = bottom;
        Paint drawPaint = null;
        // A null filter selects the unfiltered paint, so filterPaint keeps its earlier filter
        // untouched.
        if (filter == null) {
            drawPaint = paint;
        } else {
            filterPaint.setColorFilter(filter);
            drawPaint = filterPaint;
        }
        drawBitmapInRect(c, bitmap, destRect, drawPaint);
    }

    private static void drawBitmapInRect(Canvas canvas, Bitmap bitmap, RectF destRect, Paint paint) {
        // A null bitmap draws nothing and leaves srcRect unchanged.
        if (bitmap != null) {
            srcRect.right = bitmap.getWidth();
            srcRect.bottom = bitmap.getHeight();
            canvas.drawBitmap(bitmap, srcRect, destRect, paint);
        }
    }

    public static void drawScaledBitmap(Canvas canvas, Bitmap bitmap, ScaleInfo scaleInfo) {
        drawBitmapWithFilter(canvas, bitmap, scaleInfo.offsetX, scaleInfo.offsetY,
                scaleInfo.offsetX + scaleInfo.scaledWidth, scaleInfo.offsetY + scaleInfo.scaledHeight, null);
    }

    public static void drawCenteredText(Canvas canvas, Paint paint, String text, String sizeHint, int x, int y, int width, int height) {
        Rect bounds = new Rect();
        // Centring uses the size of sizeHint, not text, so strings of varying length stay put when
        // given the same hint.
        paint.getTextBounds(sizeHint, 0, sizeHint.length(), bounds);
        int w = bounds.width();
        // Negates any negative extent so the offsets below use a non-negative width and height.
        w = w < 0 ? -1 * w : w;
        int h = bounds.height();
        h = h < 0 ? -1 * h : h;
        Point point = new Point(w, h);
        x = x + (width - point.x) / 2;
        // Adds the hint height because drawText takes a baseline: with height 50 and hint height
        // 20 the baseline lands at y + 20 + 15 = y + 35.
        y = y + point.y + (height - point.y) / 2;
        canvas.drawText(text, x, y, paint);
    }

    public static boolean isTouchInRects(MotionEvent event, ScaleInfo scaleInfo, Rect... rects) {
        float touchX = event.getX();
        float touchY = event.getY();
        // An empty rects array returns false; the first containing rectangle ends the loop.
        for (int i = 0; i < rects.length; i++) {
            Rect rect = rects[i];

            // Convert the touch point back to unscaled bitmap coordinates
            float logicalX = (touchX - scaleInfo.offsetX) / scaleInfo.scale;
            float logicalY = (touchY - scaleInfo.offsetY) / scaleInfo.scale;

            // Rects must be given in original bitmap coordinates, and the cast truncates toward
            // zero.
            if (rect.contains((int) logicalX, (int) logicalY)) {
                return true;
            }
        }
        return false;
    }

    public static Bitmap[] loadBitmaps(Transformation transformation, Resources resources, int... ids) {
        Bitmap bitmap;
        Bitmap[] result;
        int i = 0;
        // Expects at least seven ids; only the first seven are decoded.
        int n = 7;
        if (transformation != null) {
            switch (transformation) {
                case MULTI_HORIZONTAL:
                case MULTI_VERTICAL:
                    // MULTI_ modes keep each original at index i and its mirror at index 7 + i.
                    n = 14;
                    break;
                default:
            }
        }
        result = new Bitmap[n];
        try {
            while (i < 7) {
                bitmap = decodeBitmap(resources, ids[i]);
                if (transformation != null) {
                    switch (transformation) {
                        case HORIZONTAL:
                            result[i] = flipVertical(bitmap);
                            // The unflipped source is recycled here because only the mirrored copy
                            // is stored.
                            bitmap.recycle();
                            break;
                        case VERTICAL:
                            result[i] = flipHorizontal(bitmap);
                            bitmap.recycle();
                            break;
                        case MULTI_HORIZONTAL:
                            result[i] = bitmap;
                            // The original stays in the array, so it is not recycled.
                            result[7 + i] = flipVertical(bitmap);
                            break;
                        case MULTI_VERTICAL:
                            result[i] = bitmap;
                            result[7 + i] = flipHorizontal(bitmap);
                            break;
                        default:
                            result[i] = bitmap;
                            break;
                    }
                } else {
                    result[i] = bitmap;
                }
                ++i;
            }
        } catch (NullPointerException | OutOfMemoryError e) {
            // A failed decode leads to a NullPointerException when the bitmap is used; this and
            // OutOfMemoryError are logged and end the loop, so later slots stay null.
            Logger.getLogger(GraphicsUtil.class.getName()).log(Level.INFO, null, e);
        }
        return result;
    }
}
