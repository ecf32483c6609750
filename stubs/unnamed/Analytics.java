// Stand-in for the analytics service, which cannot be had.
package unnamed;

import android.util.Log;

/**
 * Stand-in for the analytics service: nothing is sent anywhere, each call is only logged.
 */
public final class Analytics {

    public static final Analytics instance = new Analytics();
    public static final Analytics tracker = instance;

    public void trackScreen(String screen) {
        Log.d("Analytics", "screen " + screen);
    }

    public void trackEvent(String category, String action) {
        Log.d("Analytics", "event " + category + " " + action);
    }

    public void onMicrophoneMissing() {
        trackEvent("record", "no microphone");
    }
}
