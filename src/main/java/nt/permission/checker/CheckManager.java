/*
 * Decides whether every permission the app requests has been granted, returning early on the first
 * denied one.
 */
package nt.permission.checker;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class CheckManager {

    public static boolean hasPermissions (Activity activity) {
        // Below API 23 permissions are granted at install, so true is returned; a
        // NameNotFoundException also falls through to true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Context context = activity.getApplicationContext();
                PackageManager manager = context.getPackageManager();
                // GET_PERMISSIONS fills requestedPermissionsFlags, one entry per requested
                // permission, in the same order as requestedPermissions.
                PackageInfo info = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
                // 要求した権限のうち、未許可のものがあれば false
                for (int i = info.requestedPermissionsFlags.length -1; i>=0 ;i--) {
                	// Values above REQUESTED_PERMISSION_REQUIRED include the granted bit; 0 or 1
                	// (required only) counts as denied.
                	if (info.requestedPermissionsFlags[i] <= PackageInfo.REQUESTED_PERMISSION_REQUIRED) { return false; }
                }
            } catch (PackageManager.NameNotFoundException e) {}
        }
        return true;
    }
}
