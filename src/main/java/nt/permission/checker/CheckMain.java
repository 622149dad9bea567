/*
 * Checks runtime permissions and reports to the Unity object "PermissionChecker": onSuccess right
 * away when all are granted, otherwise an exit dialog that sends onExit once confirmed.
 */
package nt.permission.checker;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

public class CheckMain {

	static final String PermissionChecker = "PermissionChecker";
	static final String OnExit = "onExit";
	static final String OnSuccess = "onSuccess";

	protected static void CheckPermission(Activity activity) {
		if (CheckManager.hasPermissions(activity)) {
			UnityPlayer.UnitySendMessage(PermissionChecker, OnSuccess, "");
		}else{
			ExitDialog dialog = new ExitDialog(activity, PermissionChecker, OnExit, "");
			dialog.show();
		}
	}
}
