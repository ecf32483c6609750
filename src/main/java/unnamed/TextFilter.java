/*
 * Contract for testing a text range with attributes and exposing a value.
 */
package unnamed;

public interface TextFilter {
    Object getValue();

    boolean matches(CharSequence text, int start, int end, TextAttributes attributes);
}
