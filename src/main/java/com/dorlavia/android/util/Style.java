/*
 * Builds and styles Android widgets from key/value settings in a bundled style.properties
 * resource, plus optional fonts from the assets folder and optional button drawables. Every
 * text-bearing view goes through applyTextViewStyle, which reads a size key and a colour key,
 * turns colours into ints with parseColor and sets a typeface from resolveTypeface. Typefaces are
 * loaded lazily and cached on the enum constants, falling back to the default font file and then
 * to the system default. The properties, the once-only drawable lookup, the drawable ids, the
 * colour-list cache and its reusable key are all static, so they are shared by every caller.
 * parseColor reads the properties field directly, so getProperties must have run before it.
 */
package com.dorlavia.android.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlavia.android.util.graphics.GraphicsUtil;
import com.dorlavia.util.Pair;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;

import unnamed.ErrorLogger;
import unnamed.PropertiesFile;
import unnamed.ResourceUtils;

public final class Style {
	
	public static final String	 TAG														= ErrorLogger.createTag(Style.class, "max-u ");
	/**
	 * Set by the first createButton call so the drawable lookup runs once per process; it stays
	 * true even when the lookup finds nothing.
	 */
	public static boolean				      	initialized;
	/**
	 * Zero means no custom button background; the two ids are either both set or both left at
	 * zero.
	 */
	public static int							enabledButtonDrawableId					= 0;
	public static int							disabledButtonDrawableId					= 0;

	public static PropertiesFile properties;
	/**
	 * Maps a pair of text colours (normal, pressed or disabled) to the ColorStateList built from
	 * them, so buttons with the same colours share one list.
	 */
	public static final HashMap<Pair<Integer, Integer>, ColorStateList> colorStateListCache	= new HashMap<Pair<Integer, Integer>, ColorStateList>();
	/**
	 * Mutated before each lookup; a fresh Pair is stored on put so later changes to this shared
	 * key do not alter keys already inside the map.
	 */
	public static final Pair<Integer, Integer>	cacheKey									= new Pair<Integer, Integer>(0, 0);

	/**
	 * The pressed state shows the theme's selectableItemBackground overlay; the other listed
	 * states show a flat drawable of the given colour.
	 */
	public static StateListDrawable createSelectorBackground(final Context context, final int color) {
		try {
			TypedArray a = context.obtainStyledAttributes(new int[] { android.R.attr.selectableItemBackground });
			Drawable backgroundOverlay = a.getDrawable(0);
			a.recycle();
			StateListDrawable background = new StateListDrawable();
			background.addState(new int[] { android.R.attr.state_pressed }, backgroundOverlay);
			background.addState(new int[] { 0 }, new ColorDrawable(color));
			background.addState(new int[] { android.R.attr.stateNotNeeded }, new ColorDrawable(color));
			return background;
		} catch (Throwable t) {
			ErrorLogger.log(TAG, t);
			// Any failure, such as the theme attribute being missing, yields null, so callers must
			// handle a null background.
			return null;
		}
	}

	/**
	 * Loaded on the first call and reused afterwards.
	 */
	public static PropertiesFile getProperties() {
		if (properties == null) {
			properties = new PropertiesFile();
			properties.load("/style.properties");
		}
		return properties;
	}

	public static Button createButton(final Context context) {
		Button button = new Button(context);
		// Sets size, colour and the TEXTVIEW typeface first; the colour is then replaced by a
		// state list and the typeface by the BUTTON one below.
		applyTextViewStyle(button, "style.button.text.size", "style.button.text.color");
		if (getProperties().containsKey("style.button.text.color")) {
			int colorWhenEnable = parseColor("style.button.text.color");
			int colorWhenNotEnable;
			if (getProperties().containsKey("style.button.pressed.text.color")) {
				colorWhenNotEnable = parseColor("style.button.pressed.text.color");
			} else {
				colorWhenNotEnable = Color.GRAY;
			}
			Pair<Integer, Integer> key = cacheKey;
			key.setFirst(colorWhenEnable);
			key.setSecond(colorWhenNotEnable);
			ColorStateList colorStateList = colorStateListCache.get(key);
			if (colorStateList == null) {
				// States are matched in order, so pressed and then disabled take the second colour
				// and the empty set catches the rest. Example: text colour 255,255,255,255 and no
				// pressed key gives white normally and Color.GRAY when pressed or disabled.
				colorStateList = new ColorStateList(new int[][] { new int[] { android.R.attr.state_pressed }, new int[] { -android.R.attr.state_enabled }, new int[0] }, new int[] { colorWhenNotEnable, colorWhenNotEnable, colorWhenEnable });
				colorStateListCache.put(new Pair<Integer, Integer>(colorWhenEnable, colorWhenNotEnable), colorStateList);
			}
			button.setTextColor(colorStateList);
		}

		Context application = button.getContext().getApplicationContext();
		if (!initialized) {
			initialized = true;
			int buttonEnabled = ResourceUtils.getDrawableId(application, "button_enabled");
			// Both drawables must exist; if either is missing the ids stay zero and the button
			// keeps its default background.
			if (buttonEnabled != 0) {
				int buttonDisabled = ResourceUtils.getDrawableId(application, "button_disabled");
				if (buttonDisabled != 0) {
					enabledButtonDrawableId = buttonEnabled;
					disabledButtonDrawableId = buttonDisabled;
				}
			}
		}
		if (enabledButtonDrawableId != 0 && disabledButtonDrawableId != 0) {
			Context buttonContext = button.getContext();
			Drawable buttonEnabled = buttonContext.getResources().getDrawable(enabledButtonDrawableId);
			Drawable buttonDisabled = buttonContext.getResources().getDrawable(disabledButtonDrawableId);
			StateListDrawable background = new StateListDrawable();
			// Pressed comes first so a pressed, enabled button shows the disabled drawable instead
			// of matching the enabled entry.
			background.addState(new int[] { android.R.attr.state_pressed }, buttonDisabled);
			background.addState(new int[] { -android.R.attr.state_enabled }, buttonDisabled);
			background.addState(new int[] { android.R.attr.state_enabled }, buttonEnabled);
			button.setBackgroundDrawable(background);
		}

		// Overrides the TEXTVIEW typeface applied by applyTextViewStyle.
		button.setTypeface(resolveTypeface(button.getContext(), TYPE_TYPEFACE.BUTTON));
		return button;
	}

	/**
	 * Views from findViewById may be null or not a TextView; such views are only logged and left
	 * untouched.
	 */
	public static void applyTextViewStyle(final View view, final String textSizeKey, final String textColorKey) {
		if (view instanceof TextView) {
			TextView textView = (TextView) view;
			if (getProperties().containsKey(textSizeKey)) {
				// The value must be a plain number read as dip; a non-numeric value throws
				// NumberFormatException.
				float textSize = Float.parseFloat(getProperties().getProperty(textSizeKey));
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
			}
			if (getProperties().containsKey(textColorKey)) {
				textView.setTextColor(parseColor(textColorKey));
			}
			// Runs even when neither key is present, so every styled TextView gets a typeface.
			textView.setTypeface(resolveTypeface(view.getContext(), TYPE_TYPEFACE.TEXTVIEW));
		} else {
			Log.i(TAG, "Can't be cast to TextView " + (view == null ? "null" : view.toString()));
		}
	}

	/**
	 * BUTTON, TEXTVIEW and LOADING map to themselves; DEFAULT and CHECKBOX both resolve to
	 * DEFAULT, so the checkbox font is never loaded here.
	 */
	public static Typeface resolveTypeface(Context context, TYPE_TYPEFACE type) {
		TYPE_TYPEFACE typeToLoad = TYPE_TYPEFACE.DEFAULT;
		switch (type) {
		case BUTTON:
			typeToLoad = TYPE_TYPEFACE.BUTTON;
			break;
		case TEXTVIEW:
			typeToLoad = TYPE_TYPEFACE.TEXTVIEW;
			break;
		case LOADING:
			typeToLoad = TYPE_TYPEFACE.LOADING;
			break;
		default:
			break;		
		}
		loadTypeface(context, typeToLoad);
		return TYPE_TYPEFACE.getTypeface(typeToLoad);
	}

	/**
	 * Does nothing once the constant has a typeface, so each font is read at most once per
	 * process.
	 */
	public static void loadTypeface(Context context, TYPE_TYPEFACE type) {
		TYPE_TYPEFACE defaultFont = TYPE_TYPEFACE.DEFAULT;
		if (TYPE_TYPEFACE.getTypeface(type) == null) {
			try {
				String fontName = "fonts/" + TYPE_TYPEFACE.getFileName(type);
				boolean fontExists = false;
				// Probes for the font as a class-path resource under /assets/ before asking the
				// AssetManager, so a missing file skips createFromAsset.
				InputStream stream = context.getClass().getResourceAsStream("/assets/" + fontName);
				if (stream != null) {
					try {
						stream.close();
						fontExists = true;
					} catch (IOException ignored) {
					}
				}

				if (fontExists) {
					TYPE_TYPEFACE.setTypeface(type, Typeface.createFromAsset(context.getAssets(), fontName));
				}
			} catch (Throwable ignored) {
			}
			// Fall back to the default font, then to the system default typeface
			if (TYPE_TYPEFACE.getTypeface(type) == null) {
				// Recursion stops after one level because the DEFAULT call never recurses.
				if (type != defaultFont) {
					loadTypeface(context, defaultFont);
				}
				if (TYPE_TYPEFACE.getTypeface(defaultFont) == null) {
					// After this branch the requested constant always holds a typeface. Example:
					// button.ttf missing but default.ttf present gives BUTTON the DEFAULT
					// typeface; both missing gives it Typeface.DEFAULT.
					TYPE_TYPEFACE.setTypeface(type, Typeface.DEFAULT);
				} else {
					TYPE_TYPEFACE.setTypeface(type, TYPE_TYPEFACE.getTypeface(defaultFont));
				}
			}
		}
	}

    /**
     * Each constant pairs a font file name under fonts/ with a mutable cached Typeface shared by
     * the whole process.
     */
    public static enum TYPE_TYPEFACE{

        DEFAULT   ("default.ttf"), LOADING("loading.ttf"), BUTTON("button.ttf"), TEXTVIEW("textview.ttf"), CHECKBOX  ("checkbox.ttf");

        public static Typeface getTypeface(TYPE_TYPEFACE typeFace) {
            return typeFace.typeface;
        }

        public static void setTypeface(TYPE_TYPEFACE typeFace, Typeface typeface) {
            typeFace.typeface = typeface;
        }

        public static String getFileName(TYPE_TYPEFACE typeFace) {
            return typeFace.fileTTf;
        }

        private final String    fileTTf;
        private Typeface        typeface;

        TYPE_TYPEFACE(final String fileTTf) {
            this.fileTTf    = fileTTf;
            this.typeface   = null;
        }
    }

	/**
	 * Styles the title and summary with preference keys and sizes the icon to a 36dp square.
	 */
	public static void applyPreferenceStyle(final View viewGroup) {
		View title = viewGroup.findViewById(android.R.id.title);
		applyTextViewStyle(title, "style.preference.title.size", "style.preference.title.color");
		View summary = viewGroup.findViewById(android.R.id.summary);
		applyTextViewStyle(summary, "style.preference.summary.size", "style.preference.summary.color");
		// The cast throws ClassCastException if the view with the icon id is not an ImageView.
		ImageView icon = (ImageView) viewGroup.findViewById(android.R.id.icon);
		if (icon != null) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.width = params.height = GraphicsUtil.dpToPx(viewGroup.getContext(), 36);
			icon.setLayoutParams(params);
		}
	}

	/**
	 * Reads "alpha,red,green,blue" as four decimal integers. Example: "128,255,0,0" gives
	 * Color.argb(128, 255, 0, 0), half-transparent red. A missing or empty value, or any other
	 * number of parts, gives opaque black.
	 */
	public static int parseColor(String key) {
		String[] tabValues;
		String stringValue = properties.getProperty(key);
		if (stringValue == null || stringValue.length() == 0) {
			tabValues = new String[0];
		} else {
			tabValues = stringValue.split(",");
		}
		int[] colorValues;
		if (tabValues != null && tabValues.length == 4) {
			// A part that is not an integer, including one with spaces around it, throws
			// NumberFormatException.
			colorValues = new int[] { Integer.parseInt(tabValues[0]), Integer.parseInt(tabValues[1]), Integer.parseInt(tabValues[2]), Integer.parseInt(tabValues[3]) };
		} else {
			colorValues = new int[] { 0xFF, 0, 0, 0 };
		}
		int color;
		if (colorValues.length == 4) {
			color = Color.argb(colorValues[0], colorValues[1], colorValues[2], colorValues[3]);
		} else {
			Log.i(TAG, "Color not supported : " + Arrays.toString(colorValues));
			color = Color.WHITE;
		}
		return color;
	}

	/**
	 * A list gets a transparent cache hint and, when the title colour is set, a divider fading
	 * from transparent to that colour and back. Any other view is styled as a preference row.
	 */
	public static void styleView(final View view) {
		if (view instanceof ListView) {
			ListView listView = (ListView) view;
			listView.setCacheColorHint(Color.TRANSPARENT);
			if (getProperties().containsKey("style.text.title.color")) {
				listView.setDivider(new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, new int[] { Color.TRANSPARENT, parseColor("style.text.title.color"), Color.TRANSPARENT }));
				// Divider height is in pixels, not dip.
				listView.setDividerHeight(2);
			}
		} else {
			applyPreferenceStyle(view);
		}
	}

	/**
	 * Styles the message of a dialog that is showing; a dialog without a message is left as is.
	 */
	public static void styleDialog(final AlertDialog dialog) {
		View message = dialog.findViewById(android.R.id.message);
		if (message != null) {
			applyTextViewStyle(message, "style.text.size", "style.text.color");
		}
	}

	/**
	 * No properties are applied to the layout.
	 */
	public static LinearLayout createLinearLayout(final Context context) {
		return new LinearLayout(context);
	}

	public static TextView createTextView(final Context context) {
		return createStyledTextView(context, "style.text.size", "style.text.color");
	}

	public static TextView createTitleTextView(final Context context) {
		return createStyledTextView(context, "style.text.title.size", "style.text.title.color");
	}

	/**
	 * Shared by the plain and title text factories, which differ only in the keys they pass.
	 */
	public static TextView createStyledTextView(final Context context, final String textSizeKey, final String textColorKey) {
		TextView textView = new TextView(context);
		applyTextViewStyle(textView, textSizeKey, textColorKey);
		return textView;
	}
}
