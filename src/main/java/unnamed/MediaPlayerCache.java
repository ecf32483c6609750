/*
 * Creates MediaPlayer instances on demand and caches them by raw resource id. get creates a player
 * on a miss, and remove releases it and drops it from the cache. idKeys lists the cached ids in
 * the order they were added.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Media players kept by raw resource id (and by name), each created on first use.
 */
public final class MediaPlayerCache {

    public final Context context;
    public final SparseArray<MediaPlayer> byId = new SparseArray<>();
    public final ArrayList<Integer> idKeys = new ArrayList<>();
    public final HashMap<String, MediaPlayer> byName = new HashMap<>();
    public final ArrayList<String> nameKeys = new ArrayList<>();

    public MediaPlayerCache(Context context) {
        this.context = context;
    }

    /**
     * Null when the resource can't be played.
     */
    public MediaPlayer get(int resId) {
        MediaPlayer player = byId.get(resId);
        // Id 0 is never a valid resource, so it is not passed to create. MediaPlayer.create
        // returns null on failure, and a failed id is not cached, so each later get tries it
        // again.
        if (player == null && resId != 0) {
            player = MediaPlayer.create(context, resId);
            if (player != null) {
                byId.put(resId, player);
                idKeys.add(resId);
            }
        }
        return player;
    }

    public void remove(int resId) {
        MediaPlayer player = byId.get(resId);
        if (player != null) {
            player.release();
            byId.remove(resId);
            // Integer.valueOf selects remove(Object); remove(int) would treat resId as a list
            // index.
            idKeys.remove(Integer.valueOf(resId));
        }
    }
}
