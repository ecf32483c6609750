/*
 * Treats a text as precomputed when it is an Android PrecomputedText or a PrecomputedTextWrapper,
 * passing the maximum length to TextMatcher.
 */
package unnamed;

import android.text.PrecomputedText;

public final class PrecomputedTextMatcher extends TextMatcher {

    public PrecomputedTextMatcher(int maxTextLength) {
        super(maxTextLength);
    }

    @Override
    public final boolean isPrecomputed(CharSequence cs) {
        return cs instanceof PrecomputedText || cs instanceof PrecomputedTextWrapper;
    }
}
