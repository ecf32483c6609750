/*
 * Broadcast receiver that, in mode 1, has the main activity's control panel refresh its record
 * state. Other modes ignore the broadcast, and the intent's contents are never read.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorlavia.airhorn.free.MainActivity;

/**
 * Mode 1 refreshes the main screen's record state on a media broadcast.
 */
public final class MediaStateReceiver extends BroadcastReceiver {

    public final MainActivity activity;
    public final int mode;

    public MediaStateReceiver(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (mode == 1) {
            // controlPanel must already be set when a broadcast arrives, or this line throws
            // NullPointerException.
            activity.controlPanel.refreshRecordState();
        }
    }
}
