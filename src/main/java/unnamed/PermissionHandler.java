package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * The preferences screen asks for no permission itself; any answer it gets is only logged.
 */
public abstract class PermissionHandler {

    private static final String TAG = ErrorLogger.createTag(PermissionHandler.class, "max-u ");

    public static void onResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            Log.d(TAG, activity.getClass().getSimpleName() + " request " + requestCode + ": " + permissions[i] + (granted ? " granted" : " denied"));
        }
    }
}
