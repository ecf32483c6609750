/*
 * Saved preference state that writes its parent's state and then one int. The Parcel constructor
 * reads them back in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;

/**
 * The saved state of an IntDialogPreference: its unsaved dialog value.
 */
public class SavedIntState extends Preference.BaseSavedState {

    public int value;

    public SavedIntState(Parcelable superState) {
        super(superState);
    }

    public SavedIntState(Parcel source) {
        super(source);
        // Read after super(source) has consumed the parent's state, matching the order in
        // writeToParcel; any other order would misread the parcel.
        value = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(value);
    }

    /**
     * Android looks up CREATOR by this exact name to rebuild the state from a parcel when the
     * preference restores its instance state.
     */
    public static final Parcelable.Creator<SavedIntState> CREATOR = new Parcelable.Creator<SavedIntState>() {
        @Override
        public SavedIntState createFromParcel(Parcel in) {
            return new SavedIntState(in);
        }

        @Override
        public SavedIntState[] newArray(int size) {
            return new SavedIntState[size];
        }
    };
}
