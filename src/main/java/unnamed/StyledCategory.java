/*
 * Preference category whose row view gets the app's preference style from StyleUtils after the
 * standard binding has run.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceCategory;
import android.view.View;

public class StyledCategory extends PreferenceCategory {

    public StyledCategory(Context context) {
        super(context);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        StyleUtils.applyPreferenceStyle(view);
    }
}
