// Stand-in for the client of the maker's "infos apps" server, which cannot be had. It talks to no
// server; nothing in the app calls it.
package com.dorlavia.android.util.infosapps;

/**
 * Service giving information about the maker's other apps.
 */
public final class InfosAppsService {
}
