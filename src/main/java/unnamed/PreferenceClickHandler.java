/*
 * Click listener for the entries of the preferences screen, chosen by mode. Reset asks for
 * confirmation before clearing all preferences. Consent and ad inspector go to the AdManager.
 * Share, follow, paid version and about each start an activity. An unknown mode leaves the click
 * unhandled.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

import com.dorlavia.airhorn.free.About;
import com.dorlavia.airhorn.free.Preferences;
import com.dorlavia.airhorn.free.R;
import com.dorlavia.android.util.widget.DialogHelper;

/**
 * The entries of free.Preferences. Modes: 0 reset, 1 consent, 2 ad inspector, 3 share, 4 follow
 * us, 5 paid version, 6 about.
 */
public final class PreferenceClickHandler implements Preference.OnPreferenceClickListener {

    public final Preferences preferences;
    public final int mode;

    public PreferenceClickHandler(Preferences preferences, int mode) {
        this.preferences = preferences;
        this.mode = mode;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Read once here; share and the paid-version entry both build store links from it.
        String packageName = preferences.getPackageName();
        switch (mode) {
            case 0:
                // The reset runs only on yes; the no button has a null listener, so it just
                // dismisses the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(preferences);
                builder.setMessage(Strings.get("preference.reset.message"))
                        .setPositiveButton(preferences.getString(android.R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                reset();
                            }
                        })
                        .setNegativeButton(preferences.getString(android.R.string.no), null);
                DialogHelper.show(builder.create());
                break;
            case 1:
                AdManager.get().showConsentForm(preferences);
                break;
            case 2:
                AdManager.get().openAdInspector(preferences);
                break;
            case 3:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, preferences.getString(R.string.app_name));
                // The shared text is the share.text string, one space, and then the store URI for
                // this package.
                share.putExtra(Intent.EXTRA_TEXT, Strings.get("share.text") + " " + ColorMatrices.storeUri(preferences, packageName));
                preferences.startActivity(Intent.createChooser(share, Strings.get("share")));
                break;
            case 4:
                preferences.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Strings.get("follow.us.url"))));
                break;
            case 5:
                // The paid version is this package without its ".free" suffix.
                String paidPackage = packageName.endsWith(".free") ? packageName.substring(0, packageName.length() - ".free".length()) : packageName;
                // For example, a.b.free opens the store page of a.b. A package without the suffix
                // opens its own page.
                preferences.startActivity(new Intent(Intent.ACTION_VIEW, ColorMatrices.storeUri(preferences, paidPackage)));
                break;
            case 6:
                preferences.startActivity(new Intent(preferences, About.class));
                break;
            default:
                // Returning false reports the click as not handled.
                return false;
        }
        return true;
    }

    /**
     * Clears every preference, then rebuilds the screen and applies the orientation again, now the
     * native one.
     */
    private void reset() {
        // commit writes synchronously, so the cleared values are stored before createContent reads
        // them.
        preferences.sharedPrefs.edit().clear().commit();
        preferences.createContent();
        preferences.settingsHelper.configurationChanged();
    }
}
