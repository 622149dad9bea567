/*
 * Builds a non-cancelable alert whose single button sends a stored Unity message, so the button is
 * the only way to dismiss it. The text is resolved at construction, and show() displays the
 * dialog.
 */
package nt.permission.checker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;

import com.unity3d.player.UnityPlayer;

public class ExitDialog implements DialogInterface.OnClickListener {
	AlertDialog dialog;
	String receiverName;
	String methodName;
	String argument;

	ExitDialog(Activity activity, String receiverName_, String methodName_, String argument_) {

		String packageName = activity.getPackageName();
		Resources resources = activity.getResources();
		
		// Strings are looked up by name in the activity's package at runtime; a missing name gives
		// id 0, which makes getString throw.
		int id = resources.getIdentifier("permission_exit_title", "string", packageName);
		String permission_exit_title = activity.getString(id);
		
		id = resources.getIdentifier("permission_exit", "string", packageName);
		String permission_exit = activity.getString(id);

		id = resources.getIdentifier("exit_ok", "string", packageName);
		String exit_ok = activity.getString(id);
		
		receiverName = receiverName_;
		methodName = methodName_;
		argument = argument_;
		
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setTitle(permission_exit_title);
        dialogBuilder.setMessage(permission_exit);
        dialogBuilder.setPositiveButton(exit_ok, this);
        dialogBuilder.setCancelable(false);
        dialog = dialogBuilder.create();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog and button arguments are ignored; any click sends the message saved by the
		// constructor.
		UnityPlayer.UnitySendMessage(receiverName, methodName, argument);
	}

	public void show() {
		if (dialog != null) {
			dialog.show();
		}
	}

}
