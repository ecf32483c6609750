package unnamed;

/**
 * Text whose layout was measured ahead of time; it reads as the text it wraps.
 */
public final class PrecomputedTextWrapper implements CharSequence {
    public final CharSequence text;

    public PrecomputedTextWrapper(CharSequence text) {
        this.text = text;
    }

    @Override
    public int length() {
        return text.length();
    }

    @Override
    public char charAt(int index) {
        return text.charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return text.subSequence(start, end);
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
