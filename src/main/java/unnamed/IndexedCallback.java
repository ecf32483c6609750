package unnamed;

/**
 * Mode 3: a sound chosen in the control panel's group is handed to the horn, a raw resource id
 * or the recording's path.
 */
public final class IndexedCallback {

    public final Object owner;
    public final int mode;

    public IndexedCallback(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    public final void onSelected(int id) {
        if (mode == 3) {
            RecordControlView view = (RecordControlView) owner;
            Object sound = view.soundIds.get(id);
            if (sound instanceof Integer) {
                view.pathListener.setSelectIdRessource((Integer) sound);
            } else if (sound instanceof String) {
                view.pathListener.setSelectStringRessource((String) sound);
            }
        }
    }
}
