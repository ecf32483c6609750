/*
 * Integer preference edited in a dialog. Subclasses supply the editor view, and the class keeps
 * two values: pendingValue for what the dialog shows and committedValue for what is persisted. A
 * positive close persists the pending value, and any other dismissal resets pending to the
 * committed value. Each pending change notifies dependents and the list, and the pending value
 * survives instance-state saves, so an open edit is restored.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Parcelable;
import android.preference.DialogPreference;
import android.view.View;
import android.widget.LinearLayout;

import com.dorlavia.android.util.graphics.GraphicsUtil;

public abstract class IntDialogPreference extends DialogPreference {
    /**
     * Fallback used when nothing is persisted yet; it is also registered as the framework default
     * value.
     */
    public final int defaultValue;
    public int pendingValue;
    public int committedValue;

    public IntDialogPreference(Context ctx, String key, int defaultValue) {
        super(ctx, null);
        setKey(key);
        this.defaultValue = defaultValue;
        setDefaultValue(defaultValue);
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        StyleUtils.applyPreferenceStyle(view);
    }

    public abstract View createContentView();

    /**
     * Wraps the subclass content view in a vertical layout with no background, sized to wrap its
     * content.
     */
    public LinearLayout createDialogLayout() {
        final LinearLayout linearLayout = StyleUtils.createLinearLayout(getContext(), false);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // 300dp is converted to pixels so the dialog content is never narrower than that.
        int minimumWidthDp = 300;
        linearLayout.setMinimumWidth(GraphicsUtil.dpToPx(minimumWidthDp));
        View contentView = createContentView();
        linearLayout.addView(contentView);
        return linearLayout;
    }

    @Override
    public void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);
        builder.setView(createDialogLayout());
    }

    /**
     * committedValue is updated before writing, so the reset on dismiss keeps the new value.
     */
    public void persistValue() {
        committedValue = pendingValue;
        persistInt(pendingValue);
    }

    @Override
    public final void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            persistValue();
        }
    }

    @Override
    public final void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        int value;
        if (restoreValue) {
            // Reads the persisted int and falls back to defaultValue when the key is absent.
            value = getPersistedInt(this.defaultValue);
        } else {
            // The framework default here is the boxed int set in the constructor; a null would
            // throw on unboxing.
            value = (Integer) defaultValue;
        }
        committedValue = value;
        setPendingValue(value);
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // The superclass dismiss calls onDialogClosed first. After a positive close,
        // committedValue already equals pendingValue and the reset below changes nothing; after a
        // cancel, it restores the committed value.
        super.onDismiss(dialogInterface);
        setPendingValue(committedValue);
    }

    public void setPendingValue(int pendingValue) {
        // Notifications fire only on a real change. Because pendingValue starts at 0, an initial
        // value of 0 notifies nothing.
        if (this.pendingValue != pendingValue) {
            this.pendingValue = pendingValue;
            notifyDependencyChange(shouldDisableDependents());
            notifyChanged();
        }
    }

    /**
     * Saves the pending value, not the committed one, so an unsaved edit in an open dialog
     * outlives recreation.
     */
    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedIntState myState = new SavedIntState(superState);
        myState.value = pendingValue;
        return myState;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        if (state != null && state instanceof SavedIntState) {
            SavedIntState savedState = (SavedIntState) state;
            setPendingValue(savedState.value);
            // The wrapper is unpacked so that the superclass receives only the state it saved.
            state = savedState.getSuperState();
        }
        super.onRestoreInstanceState(state);
    }
}
