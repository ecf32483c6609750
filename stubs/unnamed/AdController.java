// Stand-in for the ad and consent SDKs, which cannot be had.
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.preference.PreferenceScreen;
import android.view.View;

import com.dorlavia.android.util.gps.AdPlacement;

/**
 * Stand-in for an ad SDK's controller of one screen: it holds no ad, so showAd always says no.
 */
public final class AdController implements ActivityComponent {

    public void attachView(View view) {
    }

    public void attachPreferenceScreen(PreferenceScreen screen) {
    }

    public boolean showAd(Activity activity, AdPlacement placement, Runnable afterAd) {
        return false;
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }
}
