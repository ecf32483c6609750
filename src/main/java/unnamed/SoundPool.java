package unnamed;

import android.content.Context;
import android.util.SparseBooleanArray;

/**
 * The horn's sounds: one player per raw resource id, and which of them are paused.
 */
public final class SoundPool {

    public static final String TAG = ErrorLogger.createTag(SoundPool.class, "max-u ");

    public final MediaPlayerCache players;
    public final SparseBooleanArray paused = new SparseBooleanArray();
    public boolean enabled = true;

    public SoundPool(Context context) {
        players = new MediaPlayerCache(context);
    }

    public void load(int resId) {
        players.get(resId);
    }

    public void unload(int resId) {
        players.remove(resId);
        paused.delete(resId);
    }
}
