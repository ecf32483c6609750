package unnamed;

import android.os.Bundle;
import android.os.Handler;

/**
 * Receives layout reports and hands each to its callback on the handler's thread.
 */
public class CallbackStub {
    public final Handler handler;
    public TabsCallback callback;

    public CallbackStub(Handler handler, TabsCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    public void onActivityLayout(int activityId, int left, int top, int right, int bottom, Bundle state) {
        handler.post(new ActivityLayoutRunnable(this, activityId, left, top, right, bottom, state));
    }
}
