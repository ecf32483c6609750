/*
 * Click listener whose action depends on mode. Only mode 4 acts; clicks in any other mode are
 * ignored.
 */
package unnamed;

import android.view.View;

/**
 * Mode 4: the record button starts or ends a recording.
 */
public final class IndexedClickListener implements View.OnClickListener {

    public final Object owner;
    public final int mode;

    public IndexedClickListener(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        if (mode == 4) {
            // In mode 4 the owner must be a RecordControlView, or the cast throws. A null recorder
            // makes the click do nothing.
            AudioRecorder recorder = ((RecordControlView) owner).recorder;
            if (recorder != null) {
                recorder.toggle();
            }
        }
    }
}
