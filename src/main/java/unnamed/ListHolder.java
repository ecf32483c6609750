package unnamed;

import android.widget.CompoundButton;

import java.util.ArrayList;

/**
 * A group of buttons of which one is checked; the listener hears each new choice.
 */
public final class ListHolder {

    public final ArrayList<CompoundButton> buttons;
    public IndexedCallback listener;
    public int checkedId;
    public boolean checking;

    public ListHolder(int capacity) {
        buttons = new ArrayList<>(capacity);
    }

    public void check(int id) {
        // Each setChecked fires GroupCheckedListener, which calls check again; the checking flag
        // stops that recursion.
        if (checking) {
            return;
        }
        checking = true;
        for (CompoundButton button : buttons) {
            button.setChecked(button.getId() == id);
        }
        checking = false;
        // Only a change notifies the listener. Checking id 3 twice calls onSelected once. Because
        // checkedId starts at 0, a first check of id 0 notifies no one.
        if (checkedId != id) {
            checkedId = id;
            if (listener != null) {
                listener.onSelected(id);
            }
        }
    }
}
