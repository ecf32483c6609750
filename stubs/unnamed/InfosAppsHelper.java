// Stand-in for the helper of the maker's "infos apps" server client, which cannot be had. It
// talks to no server; nothing in the app calls it.
package unnamed;

/**
 * Helper that goes with InfosAppsService.
 */
public final class InfosAppsHelper {
}
