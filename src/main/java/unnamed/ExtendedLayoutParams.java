/*
 * Item layout params extended with public span fields (size, index and full-span flag) and
 * row-position flags (first in row, last in row, last row). Each constructor only forwards to
 * ItemLayoutParams, so the new fields start at their defaults.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

@SuppressWarnings("WeakerAccess")
public final class ExtendedLayoutParams extends ItemLayoutParams {

    public int spanSize;
    public boolean isFullSpan;
    public int spanIndex;
    public boolean isFirstInRow;
    public boolean isLastInRow;
    public boolean isLastRow;

    public ExtendedLayoutParams(int width, int height) {
        super(width, height);
    }

    public ExtendedLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public ExtendedLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
