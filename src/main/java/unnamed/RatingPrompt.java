package unnamed;

import android.content.Context;

/**
 * Asks the user to rate the app; DialogClickHandler in rating mode opens the store for it and
 * then tells the callback.
 */
public class RatingPrompt {
    public final Context context;
    public final Callback callback;

    public RatingPrompt(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Remembers that the user went to rate the app.
     */
    public static class Callback {
        public boolean rated;

        public void onRated() {
            rated = true;
        }
    }
}
