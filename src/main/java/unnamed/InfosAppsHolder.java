/*
 * Static slots for a shared service and helper, plus a log tag built from this class's simple
 * name.
 */
package unnamed;

import com.dorlavia.android.util.infosapps.InfosAppsService;

public abstract class InfosAppsHolder {
    public static InfosAppsService infosAppsService;
    public static InfosAppsHelper helper;
    public static final String TAG = "max-u " + InfosAppsHolder.class.getSimpleName();
}
