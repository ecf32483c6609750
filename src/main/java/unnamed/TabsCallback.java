package unnamed;

import android.graphics.Rect;
import android.os.Bundle;

/**
 * Told where an activity was laid out; it keeps the last report.
 */
public class TabsCallback {
    public int activityId;
    public Rect bounds;
    public Bundle state;

    public void onActivityLayout(int activityId, int left, int top, int right, int bottom, Bundle state) {
        this.activityId = activityId;
        this.bounds = new Rect(left, top, right, bottom);
        this.state = state;
    }
}
