package unnamed;

/**
 * The mark an application leaves in Globals.provider when it starts; the id tells which
 * application class installed it.
 */
public final class AppHook {

    public final int id;

    public AppHook(int id) {
        this.id = id;
    }
}
