/*
 * Calls each DeviceOptions, dataload and CheckMain entry point in turn on a Robolectric activity
 * and prints every result to standard output. setContext runs before the getters. Unity messages
 * become log lines, which ShadowLog writes to the same stream.
 */
package nt.permission.checker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import jp.co.norvitra.dataload.dataload;
import jp.co.norvitra.deviceoptions.DeviceOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the Unity game's part under Robolectric: it makes the calls the game's scripts make and
 * prints what they give. Not a test; run it with mvn -q test -Dtest=UnityHostExample.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

	@Test
	public void run() {
		// Routing the log to System.out puts each Unity message in line with the printed results.
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		DeviceOptions options = DeviceOptions.instance();
		options.setContext(activity);

		System.out.println("getUUID: " + options.getUUID(activity));
		System.out.println("getTimeZone: " + options.getTimeZone(activity));
		System.out.println("getLocaleCountryCode: " + options.getLocaleCountryCode(activity));
		System.out.println("getBatteryLevel: " + options.getBatteryLevel(activity));
		System.out.println("getCountryCode: " + options.getCountryCode(activity));
		System.out.println("getCurrencyCode: " + options.getCurrencyCode(activity));
		System.out.println("closeSoftwareKeyboard: " + options.closeSoftwareKeyboard(activity));
		System.out.println("copyToClipboard: " + options.copyToClipboard(activity, "invite", "code 1234"));
		System.out.println("getAndroidId: " + options.getAndroidId(activity));
		System.out.println("getGAID: " + options.getGAID(activity));
		// The same sender ID gives the same token on every run, since the token is derived from
		// the package name and the sender.
		System.out.println("getDeviceToken: " + options.getDeviceToken(activity, "123456789"));
		System.out.println("getDiskSize: " + DeviceOptions.getDiskSize(0));
		System.out.println("microsd: " + dataload.microsd());
		System.out.println("root: " + dataload.root(activity, "game"));

		// CheckMainTest expects a dialog only when some permission is not granted. Clicking its
		// button and idling the main looper should then print PermissionChecker.onExit(). Without
		// a dialog, onSuccess() is printed instead.
		CheckMain.CheckPermission(activity);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		if (dialog != null) {
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
