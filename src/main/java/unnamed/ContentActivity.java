/*
 * Base activity that hands its lifecycle to a PreferenceActivityHelper and is also the
 * ContentLifecycle that helper drives. onCreate builds the helper, which reads the default shared
 * preferences and then calls createContent on the subclass. onResume, onPause and onDestroy
 * forward to the helper, which calls resumeContent, pauseContent and destroy back here to run the
 * ad controller. The controller exists only after a subclass calls finishSetup, so each callback
 * checks it for null first.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

/**
 * An activity whose content is built, resumed, paused and destroyed through
 * PreferenceActivityHelper.
 */
public abstract class ContentActivity extends Activity implements ContentLifecycle {

    public PreferenceActivityHelper helper;
    public SharedPreferences preferences;
    public AdController adController;
    public View appsView;

    /**
     * Called once the content view is set: the screen gets its ad controller.
     */
    public final void finishSetup(boolean banner) {
        adController = AdManager.get().createController(banner, this);
    }

    @Override
    public void resumeContent() {
        if (adController != null) {
            adController.resume();
        }
    }

    @Override
    public void pauseContent() {
        if (adController != null) {
            adController.pause();
        }
    }

    @Override
    public void destroy() {
        if (adController != null) {
            adController.destroy();
            // Clearing the field makes a second destroy a no-op, and later resume or pause calls
            // skip the released controller.
            adController = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new PreferenceActivityHelper(this);
        // Set before create so that a subclass can already read preferences from inside
        // createContent.
        preferences = helper.preferences;
        helper.create();
    }

    @Override
    protected void onResume() {
        super.onResume();
        helper.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        helper.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        helper.destroy();
    }
}
