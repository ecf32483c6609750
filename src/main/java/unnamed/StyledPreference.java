/*
 * A plain preference whose row view is passed to StyleUtils.applyPreferenceStyle each time the
 * framework finishes binding it.
 */
package unnamed;

import android.content.Context;
import android.preference.Preference;
import android.view.View;

public class StyledPreference extends Preference {

    public StyledPreference(Context context) {
        super(context);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        StyleUtils.applyPreferenceStyle(view);
    }
}
