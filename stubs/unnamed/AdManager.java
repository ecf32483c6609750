// Stand-in for the ad and consent SDKs, which cannot be had.
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the ad and consent SDKs: no ad is loaded or shown. Consent and the ad inspector
 * are off until a test switches them on.
 */
public final class AdManager {

    public static final AdManager instance = new AdManager();

    public boolean consentRequired;
    public boolean adInspectorEnabled;
    public int consentFormsShown;
    public int inspectorsOpened;

    public static AdManager get() {
        return instance;
    }

    public AdController createController(boolean banner, Activity activity) {
        return new AdController();
    }

    public boolean isConsentRequired(Context context) {
        return consentRequired;
    }

    public boolean isAdInspectorEnabled() {
        return adInspectorEnabled;
    }

    public void showConsentForm(Activity activity) {
        consentFormsShown++;
    }

    public void openAdInspector(Activity activity) {
        inspectorsOpened++;
    }
}
