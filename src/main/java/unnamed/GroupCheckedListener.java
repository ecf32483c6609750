package unnamed;

import android.widget.CompoundButton;

/**
 * A button checked by any means checks it in its group, which unchecks the others.
 */
public final class GroupCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final ListHolder group;

    public GroupCheckedListener(ListHolder group) {
        this.group = group;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            group.check(button.getId());
        }
    }
}
