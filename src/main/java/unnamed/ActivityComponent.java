package unnamed;

import android.content.res.Configuration;

/**
 * A part of a screen that follows its lifecycle.
 */
public interface ActivityComponent {

    void resume();

    void pause();

    void destroy();

    void onConfigurationChanged(Configuration newConfig);
}
