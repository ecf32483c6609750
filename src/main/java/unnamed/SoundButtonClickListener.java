package unnamed;

import android.view.View;

/**
 * A press on a sound button keeps it checked in the group and stores the choice.
 */
public final class SoundButtonClickListener implements View.OnClickListener {

    public final RecordControlView view;
    public final SoundButton button;

    public SoundButtonClickListener(RecordControlView view, SoundButton button) {
        this.view = view;
        this.button = button;
    }

    @Override
    public final void onClick(View clicked) {
        button.setChecked(true);
        view.toggleGroup.check(button.getId());
        RecordControlView.prefs.edit().putInt("pref.sound.selected", button.getId()).apply();
    }
}
