package unnamed;

import android.text.InputFilter;

/**
 * Input filter keeping text to at most maxTextLength characters; it also tells precomputed text
 * apart.
 */
public class TextMatcher extends InputFilter.LengthFilter {
    public final int maxTextLength;

    public TextMatcher(int maxTextLength) {
        super(maxTextLength);
        this.maxTextLength = maxTextLength;
    }

    /**
     * Below API level 28 only the wrapper holds precomputed text.
     */
    public boolean isPrecomputed(CharSequence cs) {
        return cs instanceof PrecomputedTextWrapper;
    }
}
