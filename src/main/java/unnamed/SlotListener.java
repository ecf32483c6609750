package unnamed;

/**
 * Listener put into a ListenerSlot; it counts how often it was attached.
 */
public class SlotListener {
    public int attachCount;

    public void onAttached() {
        attachCount++;
    }
}
