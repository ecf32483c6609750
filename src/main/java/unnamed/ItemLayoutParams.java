/*
 * Layout params with a size and margins, built from explicit sizes, from XML attributes, or by
 * copying other params. It adds nothing to MarginLayoutParams.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Layout parameters of a list item: size and margins.
 */
public class ItemLayoutParams extends ViewGroup.MarginLayoutParams {

    public ItemLayoutParams(int width, int height) {
        super(width, height);
    }

    public ItemLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public ItemLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
