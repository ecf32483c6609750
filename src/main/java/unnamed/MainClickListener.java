/*
 * Click listener for two buttons. Mode 0 sends an ACTION_VIEW intent with a market: search URI,
 * and any other mode starts the Preferences activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dorlavia.airhorn.free.Preferences;

/**
 * Mode 0 opens the maker's other apps in the store; mode 1 opens the preferences.
 */
public final class MainClickListener implements View.OnClickListener {

    public final Activity activity;
    public final int mode;

    public MainClickListener(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        if (mode == 0) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=com.dorlavia")));
        } else {
            activity.startActivity(new Intent(activity, Preferences.class));
        }
    }
}
