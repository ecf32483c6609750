package unnamed;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.view.View;

/**
 * The orientation check box of free.Preferences, which sets its key, texts and listener.
 */
public class OrientationPreference extends CheckBoxPreference {

    public OrientationPreference(Context context) {
        super(context);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        StyleUtils.applyPreferenceStyle(view);
    }
}
