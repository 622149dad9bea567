/*
 * Checks CheckMain.CheckPermission in both outcomes. With every requested permission granted, it
 * should send PermissionChecker.onSuccess() at once and show no dialog. Otherwise it should show a
 * non-cancelable exit dialog whose positive button sends PermissionChecker.onExit(). Messages sent
 * to Unity are read back from Android's log under the tag Unity.
 */
package nt.permission.checker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.galnetra.TKGRI.resources.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheckMainTest {

	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * UnitySendMessage logs each call as gameObject.methodName(message) under the tag Unity, so
	 * this list holds the sent calls in order.
	 */
	private static List<String> unityMessages() {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void everyPermissionGrantedSendsSuccessWithoutDialog() {
		PackageInfo info = shadowOf(activity.getPackageManager())
				.getInternalMutablePackageInfo(activity.getPackageName());
		for (int i = 0; i < info.requestedPermissionsFlags.length; i++) {
			// Setting the GRANTED bit on each requested permission in the package's mutable info
			// makes every permission read as granted.
			info.requestedPermissionsFlags[i] |= PackageInfo.REQUESTED_PERMISSION_GRANTED;
		}

		CheckMain.CheckPermission(activity);

		assertEquals(List.of("PermissionChecker.onSuccess()"), unityMessages());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void permissionNotGrantedShowsExitDialogWhoseButtonSendsExit() {
		// No permission is granted here, so the exit dialog is expected.
		CheckMain.CheckPermission(activity);

		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.permission_exit_title), shadowOf(dialog).getTitle().toString());
		assertEquals(activity.getString(R.string.permission_exit), shadowOf(dialog).getMessage().toString());
		assertEquals(activity.getString(R.string.exit_ok),
				dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertFalse(shadowOf(dialog).isCancelable());
		assertTrue(unityMessages().isEmpty());

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs any work the click posted before the log is read.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(List.of("PermissionChecker.onExit()"), unityMessages());
	}
}
