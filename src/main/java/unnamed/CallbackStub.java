package unnamed;

/**
 * Holds the callback that layout reports are handed to.
 */
public class CallbackStub {
    public TabsCallback callback;

    public CallbackStub(TabsCallback callback) {
        this.callback = callback;
    }
}
