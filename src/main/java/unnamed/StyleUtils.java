/*
 * Builds and styles widgets from a lazily loaded properties resource and keeps typefaces, drawable
 * ids and button color lists in static fields. The text helpers read size and color keys from the
 * properties, where a color is four comma-separated integers in alpha, red, green, blue order, and
 * then apply the TEXTVIEW or BUTTON typeface. A typeface lookup tries a font file under the assets
 * fonts folder, then falls back to the DEFAULT kind, then to the platform default. Drawable ids
 * are resolved on first need, and an id of 0 means the matching background is skipped.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlavia.android.util.Style.TYPE_TYPEFACE;
import com.dorlavia.android.util.graphics.GraphicsUtil;
import com.dorlavia.util.Pair;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;

public abstract class StyleUtils {

    public static final String TAG = ErrorLogger.createTag(StyleUtils.class, "max-u ");

    /**
     * This flag is set before the three id lookups, so initResources resolves them at most once,
     * even when a lookup yields 0.
     */
    public static boolean styleLoaded = false;
    public static int buttonBackgroundRes = 0;
    public static int dialogLayoutRes = 0;
    public static int dialogBackgroundRes = 0;

    public static PropertiesFile styleProperties;

    /**
     * Maps a (text color, pressed color) pair to the state list built for it, so buttons with the
     * same colors share one ColorStateList.
     */
    public static final HashMap<Pair<Integer, Integer>, ColorStateList> colorStateCache = new HashMap<>();
    /**
     * Reusable lookup key that createButton overwrites before each cache get; it is never stored
     * in the map.
     */
    public static final Pair<Integer, Integer> cacheKey = new Pair<>(0, 0);

    /**
     * Loads the properties resource on the first call and returns the same instance afterwards.
     * parseColor reads the field directly, so it depends on this having run.
     */
    public static PropertiesFile getStyleProperties() {
        if (styleProperties == null) {
            styleProperties = new PropertiesFile();
            styleProperties.load("/style.properties");
        }
        return styleProperties;
    }

    /**
     * On return, the cache slot for typeface is non-null. It holds the font file named for the
     * kind, else the DEFAULT kind's typeface, else Typeface.DEFAULT. A slot that is already filled
     * is left unchanged.
     */
    public static void loadTypeface(Context context, TYPE_TYPEFACE typeface) {
        TYPE_TYPEFACE defaultTypeface = TYPE_TYPEFACE.DEFAULT;
        if (TYPE_TYPEFACE.getTypeface(typeface) == null) {
            try {
                // Charger la police depuis le chemin assets
                String fontName = "fonts/" + TYPE_TYPEFACE.getFileName(typeface);
                String path = "/assets/" + fontName;
                // Vérifier si le fichier existe dans l’APK
                InputStream is = context.getClass().getResourceAsStream(path);
                // Opening the path as a class resource checks that the font is packaged before
                // createFromAsset runs. When the font is absent, the slot stays empty and the
                // finally block fills it.
                if (is != null) {
                    is.close();
                    Typeface tf = Typeface.createFromAsset(context.getAssets(), fontName);
                    TYPE_TYPEFACE.setTypeface(typeface, tf);
                }
            } catch (Throwable throwable) {
                // fall back to the default typeface below
            } finally {
                // This block runs after a success, a missing file or any Throwable. The recursion
                // is only for non-default kinds, so it goes at most one level deep: if BUTTON is
                // missing, DEFAULT is loaded and BUTTON gets DEFAULT's typeface.
                if (TYPE_TYPEFACE.getTypeface(typeface) == null) {
                    if (typeface != defaultTypeface) {
                        loadTypeface(context, defaultTypeface);
                    }
                    if (TYPE_TYPEFACE.getTypeface(defaultTypeface) != null) {
                        TYPE_TYPEFACE.setTypeface(typeface, TYPE_TYPEFACE.getTypeface(defaultTypeface));
                    } else {
                        TYPE_TYPEFACE.setTypeface(typeface, Typeface.DEFAULT);
                    }
                }
            }
        }
    }

    /**
     * TEXTVIEW, LOADING and BUTTON each use their own slot; any other kind is served from the
     * DEFAULT slot.
     */
    public static Typeface getTypeface(Context context, TYPE_TYPEFACE typeface) {
        switch (typeface) {
            case TEXTVIEW:
                loadTypeface(context, typeface);
                return TYPE_TYPEFACE.getTypeface(typeface);
            case LOADING:
                loadTypeface(context, typeface);
                return TYPE_TYPEFACE.getTypeface(typeface);
            case BUTTON:
                loadTypeface(context, typeface);
                return TYPE_TYPEFACE.getTypeface(typeface);
            default:
                typeface = TYPE_TYPEFACE.DEFAULT;
                loadTypeface(context, typeface);
                return TYPE_TYPEFACE.getTypeface(typeface);
        }
    }

    public static void initResources(Context context) {
        if (!styleLoaded) {
            styleLoaded = true;
            buttonBackgroundRes = ResourceUtils.getDrawableId(context, "shape_button");
            dialogLayoutRes = ResourceUtils.getDrawableId(context, "linear_layout_dialog");
            dialogBackgroundRes = ResourceUtils.getDrawableId(context, "shape_dialog");
        }
    }

    /**
     * Styles a preference row found by platform ids. Title and summary text come from the
     * preference keys, and an icon, if present, is forced to a 36dp square through new
     * LinearLayout params.
     */
    public static void applyPreferenceStyle(View view) {
        View title = view.findViewById(android.R.id.title);
        View summary = view.findViewById(android.R.id.summary);
        applyTextStyle(title, "style.preference.title.size", "style.preference.title.color");
        applyTextStyle(summary, "style.preference.summary.size", "style.preference.summary.color");
        ImageView icon = (ImageView) view.findViewById(android.R.id.icon);
        if (icon != null) {
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int iconSizeDp = 36;
            iconParams.width = iconParams.height = GraphicsUtil.dpToPx(iconSizeDp);
            icon.setLayoutParams(iconParams);
        }
    }

    /**
     * Size and color are applied only when their keys exist, but the TEXTVIEW typeface is always
     * set. A null or non-TextView view is logged and left untouched, and a size value that is not
     * a float throws NumberFormatException.
     */
    public static void applyTextStyle(View view, String sizeKey, String colorKey) {
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            if (getStyleProperties().has(sizeKey)) {
                float size = Float.parseFloat(getStyleProperties().get(sizeKey));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
            }
            if (getStyleProperties().has(colorKey)) {
                int color = parseColor(colorKey);
                tv.setTextColor(color);
            }
            tv.setTypeface(StyleUtils.getTypeface(view.getContext(), TYPE_TYPEFACE.TEXTVIEW));
        } else {
            String message = "Can't be cast to TextView " + (view == null ? "null" : view.toString());
            Log.i(TAG, message);
        }
    }

    /**
     * Returns Color.argb of the four values; for example, "255,0,128,255" gives opaque 0,128,255.
     * A missing or empty value, or one without exactly four parts, gives opaque black. Each part
     * must be a bare decimal int, so spaces or other text throw.
     */
    public static int parseColor(String key) {
        String colorStr = styleProperties.get(key);
        String[] rgbaStr = colorStr == null || colorStr.length() == 0 ? new String[0] : colorStr.split(",");
        int[] rgba = rgbaStr != null && rgbaStr.length == 4
                ? new int[]{
                Integer.parseInt(rgbaStr[0]), Integer.parseInt(rgbaStr[1]),
                Integer.parseInt(rgbaStr[2]), Integer.parseInt(rgbaStr[3])
        }
                : new int[]{0xff, 0, 0, 0};
        if (rgba.length == 4) {
            return Color.argb(rgba[0], rgba[1], rgba[2], rgba[3]);
        } else {
            String message = "Color not supported : " + Arrays.toString(rgba);
            Log.i(TAG, message);
            return Color.WHITE;
        }
    }

    /**
     * Creates a Button styled as text. When a text color key exists, its color is replaced with a
     * cached state list, with the pressed color defaulting to Color.GRAY. The background id and
     * the BUTTON typeface are applied last.
     */
    public static Button createButton(Context context) {
        Button button = new Button(context);
        String colorKey = "style.button.text.color";
        applyTextStyle(button, "style.button.text.size", colorKey);
        if (getStyleProperties().has(colorKey)) {
            int textColor = parseColor(colorKey);
            String pressedKey = "style.button.pressed.text.color";
            int pressedColor = getStyleProperties().has(pressedKey)
                    ? parseColor(pressedKey)
                    : Color.GRAY;
            // Reusing cacheKey avoids a Pair allocation per lookup; a fresh Pair is stored below
            // because cacheKey changes on the next call.
            cacheKey.setFirst(textColor);
            cacheKey.setSecond(pressedColor);
            ColorStateList colorStateList = colorStateCache.get(cacheKey);
            if (colorStateList == null) {
                // Pressed and disabled states both show pressedColor, and the empty set matches
                // everything else and shows textColor. Order matters because the first matching
                // set wins.
                int[][] states = new int[][]{
                        {android.R.attr.state_pressed},
                        {-android.R.attr.state_enabled},
                        {}
                };
                int[] colors = new int[]{pressedColor, pressedColor, textColor};
                colorStateList = new ColorStateList(states, colors);
                colorStateCache.put(
                        new Pair<>(textColor, pressedColor),
                        colorStateList
                );
            }
            button.setTextColor(colorStateList);
        }
        // Resolves the drawable ids on first use; an id of 0 keeps the platform button background.
        initResources(button.getContext());
        if (buttonBackgroundRes != 0) {
            button.setBackgroundResource(buttonBackgroundRes);
        }
        button.setTypeface(StyleUtils.getTypeface(button.getContext(), TYPE_TYPEFACE.BUTTON));
        return button;
    }

    /**
     * The layout gets a background only when hasBackground is true and the dialog layout id is
     * non-zero; otherwise it is a plain LinearLayout.
     */
    public static LinearLayout createLinearLayout(Context context, boolean hasBackground) {
        LinearLayout layout = new LinearLayout(context);
        if (hasBackground) {
            initResources(layout.getContext());
            if (dialogLayoutRes != 0) {
                layout.setBackgroundResource(dialogLayoutRes);
            }
        }
        return layout;
    }

    /**
     * Builds a selector that shows the theme's selectableItemBackground while pressed and a flat
     * color in the other listed states. Any Throwable is logged and null is returned, so callers
     * must handle null.
     */
    public static StateListDrawable createPressedDrawable(Context context, int color) {
        try {
            TypedArray a = context.obtainStyledAttributes(
                    new int[]{android.R.attr.selectableItemBackground});
            Drawable rippleDrawable = a.getDrawable(0);
            a.recycle();

            StateListDrawable selector = new StateListDrawable();
            selector.addState(new int[]{android.R.attr.state_pressed}, rippleDrawable);
            selector.addState(new int[]{0}, new ColorDrawable(color));
            selector.addState(new int[]{android.R.attr.stateNotNeeded}, new ColorDrawable(color));

            return selector;
        } catch (Throwable throwable) {
            ErrorLogger.log(TAG, throwable);
        }
        return null;
    }
}
