package unnamed;

/**
 * The attributes of a span of text given to a TextFilter; it has no members.
 */
public final class TextAttributes {
}
