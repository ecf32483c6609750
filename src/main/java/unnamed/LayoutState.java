/*
 * Mutable holder for active and visible flags and for start and end offsets.
 */
package unnamed;

@SuppressWarnings("WeakerAccess")
public final class LayoutState {

    public boolean isActive;
    public boolean isVisible;
    public int startOffset;
    public int endOffset;
}
