package unnamed;

import android.widget.PopupWindow;

/**
 * Holds one popup at a time; forgets it once it is dismissed.
 */
public class PopupController {
    public PopupWindow popup;

    public void onPopupDismissed() {
        popup = null;
    }
}
