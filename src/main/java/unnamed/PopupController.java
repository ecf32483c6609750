package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Shows one popup at a time below an anchor; forgets it once it is dismissed.
 */
public class PopupController {
    public PopupWindow popup;

    public PopupWindow show(View anchor, View content) {
        PopupWindow window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOnDismissListener(new PopupDismissForwarder(this));
        popup = window;
        window.showAsDropDown(anchor);
        return window;
    }

    public void onPopupDismissed() {
        popup = null;
    }
}
