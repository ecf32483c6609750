package unnamed;

import android.widget.Toast;

/**
 * Mode 3 tells, on the main thread, that the player's file could not be played.
 */
public final class ErrorTask implements Runnable {

    public final AudioPlayer player;
    public final int mode;

    public ErrorTask(AudioPlayer player, int mode) {
        this.player = player;
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (mode == 3) {
            Toast.makeText(player.application, Strings.get("audio.corrupt", "android-util"), Toast.LENGTH_SHORT).show();
        }
    }
}
