/*
 * Static wrappers around Android framework calls, chiefly converting an IconCompat into a platform
 * Icon. toPlatformIcon picks a factory by the icon's type, reading adaptive icons from a URI or
 * file itself on releases that cannot, then copies any tint list and non-default tint mode onto
 * the result. The remaining methods forward a single call to Context, Resources, TextView,
 * Drawable, TextPaint, Notification, AppOpsManager, Activity or the given builder and window
 * params, except shouldShowRationaleViaPackageManager, which first tries a reflective
 * PackageManager lookup.
 */
package unnamed;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.core.graphics.drawable.IconCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class PlatformCompat {
    public static Icon toPlatformIcon(IconCompat iconCompat, Context context) {
        Icon result = null;
        // Switches on the raw mType field, reading the payload straight from mObj1, mInt1, mInt2
        // and mString1.
        switch(iconCompat.mType) {
            case IconCompat.TYPE_UNKNOWN: {
                // An unknown-type icon already wraps a platform Icon in mObj1, so it is returned
                // as is and skips the tint steps below.
                return (Icon) iconCompat.mObj1;
            }

            case IconCompat.TYPE_BITMAP: {
                result = Icon.createWithBitmap((Bitmap) iconCompat.mObj1);
                break;
            }

            case IconCompat.TYPE_RESOURCE: {
                String resPackage = null;
                if(iconCompat.mType == IconCompat.TYPE_UNKNOWN && Build.VERSION.SDK_INT >= 23) {
                    final Object iconObject = iconCompat.mObj1;
                    if(Build.VERSION.SDK_INT >= 28) {
                        resPackage = IconApi28.getResPackage(iconObject);
                    } else {
                        try {
                            resPackage = (String) iconObject.getClass().getMethod("getResPackage").invoke(iconObject);
                        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                            Log.e("IconCompat", "Unable to get icon package", e);
                        }
                    }
                } else if(iconCompat.mType == IconCompat.TYPE_RESOURCE) {
                    // For a resource icon the package is mString1 when set; otherwise it is the
                    // text before the first colon of mObj1, so "pkg:drawable/icon" gives "pkg".
                    final String str = iconCompat.mString1;

                    if(str != null && !TextUtils.isEmpty(str)) {
                        resPackage = iconCompat.mString1;
                    } else {
                        resPackage = ((String) iconCompat.mObj1).split(":", -1)[0];
                    }
                }
                else {
                    throw new IllegalStateException("called getResPackage() on " + iconCompat);
                }

                // mInt1 carries the resource id within that package.
                result = Icon.createWithResource(resPackage, iconCompat.mInt1);
                break;
            }

            case IconCompat.TYPE_DATA: {
                // mInt1 and mInt2 are the offset and length into the byte array.
                result = Icon.createWithData((byte[]) iconCompat.mObj1, iconCompat.mInt1, iconCompat.mInt2);
                break;
            }

            case IconCompat.TYPE_URI: {
                result = Icon.createWithContentUri((String) iconCompat.mObj1);
                break;
            }

            case IconCompat.TYPE_ADAPTIVE_BITMAP: {
                // Adaptive bitmaps need API 26; below it IconCompat flattens the bitmap into a
                // legacy icon.
                if(Build.VERSION.SDK_INT >= 26) {
                    result = unnamed.IconApi26.createAdaptiveBitmap((Bitmap) iconCompat.mObj1);
                } else {
                    result = Icon.createWithBitmap(IconCompat.createLegacyIconFromAdaptiveIcon((Bitmap) iconCompat.mObj1, false));
                }
                break;
            }

            case IconCompat.TYPE_URI_ADAPTIVE_BITMAP: {
                // API 30 and up accept the URI directly; older releases need a Context so the
                // image can be read here.
                if (Build.VERSION.SDK_INT >= 30) {
                    result = IconApi30.createAdaptiveUri(iconCompat.getUri());
                } else {
                    if (context == null) {
                        throw new IllegalArgumentException("Context is required to resolve the file uri of the icon: " + iconCompat.getUri());
                    }

                    final Uri uri = iconCompat.getUri();
                    final String scheme = uri.getScheme();
                    InputStream inputStream = null;
                    // content and file URIs go through the ContentResolver; any other scheme
                    // treats mObj1 as a file path, and either open failure is only logged, leaving
                    // inputStream null.
                    if ("content".equals(scheme) || "file".equals(scheme)) {
                        try {
                            inputStream = context.getContentResolver().openInputStream(uri);
                        } catch (Exception e) {
                            Log.w("IconCompat", "Unable to load image from URI: " + uri, e);
                        }
                    } else {
                        try {
                            inputStream = new FileInputStream(new File((String) iconCompat.mObj1));
                        } catch (FileNotFoundException e) {
                            Log.w("IconCompat", "Unable to load image from path: " + uri, e);
                        }
                    }
                    // A stream that could not be opened becomes an IllegalStateException rather
                    // than an empty icon.
                    if (inputStream == null) {
                        throw new IllegalStateException("Cannot load adaptive icon from uri: " + iconCompat.getUri());
                    }
                    final Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    // The stream is closed right after decoding; a close failure is only logged
                    // because the bitmap is already read.
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        Log.w("IconCompat", "Unable to close image from URI: " + uri, e);
                    }
                    if (Build.VERSION.SDK_INT >= 26) {
                        result = unnamed.IconApi26.createAdaptiveBitmap(bitmap);
                    } else {
                        result = Icon.createWithBitmap(IconCompat.createLegacyIconFromAdaptiveIcon(bitmap, false));
                    }
                }
                break;
            }
            default: {
                throw new IllegalArgumentException("Unknown type");
            }
        }

        // Tinting runs for every case that breaks out of the switch.
        if (iconCompat.mTintList != null) {
            result.setTintList(iconCompat.mTintList);
        }

        // The tint mode is set only when it differs from IconCompat's default.
        if (iconCompat.mTintMode != IconCompat.DEFAULT_TINT_MODE) {
            result.setTintMode(iconCompat.mTintMode);
        }

        return result;
    }

    /**
     * Context.getColor resolves the color against the context's current theme.
     */
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    public static int getBreakStrategy(PlaybackController builder) {
        return builder.getBreakStrategy();
    }

    public static int getHyphenationFrequency(PlaybackController builder) {
        return builder.getHyphenationFrequency();
    }

    public static void setBreakStrategy(PlaybackController builder, int strategy) {
        builder.setBreakStrategy(strategy);
    }

    public static void setHyphenationFrequency(PlaybackController builder, int frequency) {
        builder.setHyphenationFrequency(frequency);
    }

    public static ColorStateList getColorStateList(Resources resources, int id, Resources.Theme theme) {
        return resources.getColorStateList(id, theme);
    }

    public static void setCompoundDrawableTintList(TextView view, ColorStateList tint) {
        view.setCompoundDrawableTintList(tint);
    }

    public static void setCompoundDrawableTintMode(TextView view, PorterDuff.Mode mode) {
        view.setCompoundDrawableTintMode(mode);
    }

    public static int getLayoutDirection(Drawable drawable) {
        return drawable.getLayoutDirection();
    }

    /**
     * The result tells whether the drawable's appearance changed and it should be redrawn.
     */
    public static boolean setLayoutDirection(Drawable drawable, int layoutDirection) {
        return drawable.setLayoutDirection(layoutDirection);
    }

    /**
     * True when the paint's font can draw the whole string as a single glyph.
     */
    public static boolean hasGlyph(final TextPaint textPaint, final String string) {
        return textPaint.hasGlyph(string);
    }

    /**
     * Looks the service up by class rather than by its name string.
     */
    public static Object getSystemService(final Context context, final Class<?> clazz) {
        return context.getSystemService(clazz);
    }

    public static String getSystemServiceName(final Context context, final Class<?> clazz) {
        return context.getSystemServiceName(clazz);
    }

    /**
     * Takes a platform Icon, such as one built by toPlatformIcon.
     */
    public static void setLargeIcon(final Notification.Builder builder, final Icon icon) {
        builder.setLargeIcon(icon);
    }

    public static Notification.Action.Builder createActionBuilder(final Icon icon, final CharSequence charSequence, final PendingIntent pendingIntent) {
        return new Notification.Action.Builder(icon, charSequence, pendingIntent);
    }

    public static String permissionToOp(final String s) {
        return AppOpsManager.permissionToOp(s);
    }

    /**
     * Returned as Object, so it must be cast before being passed to noteProxyOpNoThrow.
     */
    public static Object getAppOpsManager(final Context context) {
        return context.getSystemService(AppOpsManager.class);
    }

    /**
     * The NoThrow variant reports a denied op through its int mode instead of throwing
     * SecurityException.
     */
    public static int noteProxyOpNoThrow(final AppOpsManager appOpsManager, final String s, final String s2) {
        return appOpsManager.noteProxyOpNoThrow(s, s2);
    }

    public static void setOverlapAnchor(final WindowParams windowParams, final boolean overlapAnchor) {
        windowParams.setOverlapAnchor(overlapAnchor);
    }

    /**
     * Takes no type argument: the layout type is always 1002.
     */
    public static void setApplicationOverlayType(final WindowParams windowParams) {
        windowParams.setWindowLayoutType(1002);
    }

    /**
     * n is the request code handed back with the permission result.
     */
    public static void requestPermissions(final Activity activity, final String[] array, final int n) {
        activity.requestPermissions(array, n);
    }

    /**
     * Looks up shouldShowRequestPermissionRationale(String) on PackageManager by reflection and
     * returns its result; if the method is absent, inaccessible or throws, the Activity's own
     * check answers instead.
     */
    public static boolean shouldShowRationaleViaPackageManager(final Activity activity, final String s) {
        try {
            final PackageManager packageManager = activity.getApplication().getPackageManager();
            final Method method = PackageManager.class.getMethod("shouldShowRequestPermissionRationale", String.class);
            return (Boolean) method.invoke(packageManager, s);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ex) {
            return activity.shouldShowRequestPermissionRationale(s);
        }
    }

    /**
     * Same direct Activity call as shouldShowPermissionRationale below.
     */
    public static boolean shouldShowRationaleOnActivity(final Activity activity, final String s) {
        return activity.shouldShowRequestPermissionRationale(s);
    }

    public static boolean shouldShowPermissionRationale(final Activity activity, final String s) {
        return activity.shouldShowRequestPermissionRationale(s);
    }
}
