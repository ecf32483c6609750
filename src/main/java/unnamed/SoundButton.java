package unnamed;

import android.content.Context;
import android.widget.ToggleButton;

/**
 * A sound of the control panel: its number (or the recording's text for id 7), full when
 * checked and faded when not.
 */
public final class SoundButton extends ToggleButton {

    public final RecordControlView owner;

    public SoundButton(RecordControlView owner, Context context) {
        super(context);
        this.owner = owner;
        setMinWidth(0);
        setMinimumWidth(0);
    }

    @Override
    public final void setId(int id) {
        super.setId(id);
        String label = id == 7 ? Strings.get("sound.recorded") : String.valueOf(id);
        setTextOn(label);
        setTextOff(label);
        setText(label);
    }

    @Override
    public final void setChecked(boolean checked) {
        super.setChecked(checked);
        setAlpha(checked ? 1f : 0.4f);
    }
}
