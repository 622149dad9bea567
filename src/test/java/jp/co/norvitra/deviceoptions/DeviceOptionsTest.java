/*
 * Checks the device facts DeviceOptions gives for a fresh Robolectric activity: the install UUID,
 * time zone, locale codes, battery level, keyboard and clipboard actions, Android ID, advertising
 * ID and push token. Before each test, setUp takes the options object and sets its context to the
 * new activity. Each test then compares a result with the Android or library state it arranged.
 */
package jp.co.norvitra.deviceoptions;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceOptionsTest {

	private Activity activity;
	private DeviceOptions options;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		options = DeviceOptions.instance();
		// The context is set again for every test, so the options object works with that test's
		// own activity.
		options.setContext(activity);
	}

	@Test
	public void uuidIsKeptUntilInstallationIsCleared() {
		String first = options.getUUID(activity);
		assertEquals(first, options.getUUID(activity));

		// Clearing the INSTALLATION preferences file should make the next call create a different
		// UUID, so the ID is expected to be kept there.
		activity.getSharedPreferences("INSTALLATION", Context.MODE_PRIVATE).edit().clear().commit();
		assertNotEquals(first, options.getUUID(activity));
	}

	@Test
	public void timeZoneIsNameAndRawOffset() {
		Locale locale = Locale.getDefault();
		TimeZone zone = TimeZone.getDefault();
		// The default locale and time zone are JVM-wide, so the finally block restores them for
		// later tests.
		try {
			Locale.setDefault(Locale.JAPAN);
			// Tokyo and Phoenix keep no daylight saving, so the expected name and raw offset do
			// not depend on the run date: for example, JST and +9 h give "JST 09:00:00".
			TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
			assertEquals("JST 09:00:00", options.getTimeZone(activity));

			Locale.setDefault(Locale.US);
			TimeZone.setDefault(TimeZone.getTimeZone("America/Phoenix"));
			assertEquals("MST -07:00:00", options.getTimeZone(activity));
		} finally {
			Locale.setDefault(locale);
			TimeZone.setDefault(zone);
		}
	}

	@Test
	@Config(qualifiers = "ja-rJP")
	public void localeCountryAndCurrencyFollowTheLocale() {
		assertEquals("ja_JP", options.getLocaleCountryCode(activity));
		assertEquals("JP", options.getCountryCode(activity));
		assertEquals("JPY", options.getCurrencyCode(activity));
	}

	@Test
	public void currencyOfLocaleWithoutCountryThrows() {
		// The qualifier ja alone gives a locale with no country, from which no currency can be
		// chosen.
		RuntimeEnvironment.setQualifiers("ja");
		assertThrows(IllegalArgumentException.class, () -> options.getCurrencyCode(activity));
	}

	@Test
	public void batteryLevelComesFromTheStickyBroadcast() {
		// Expects 0 before any battery broadcast, -1 for a sticky broadcast lacking the level
		// extra, and the extra's value, 42, once it is present.
		assertEquals(0, options.getBatteryLevel(activity));

		activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED));
		assertEquals(-1, options.getBatteryLevel(activity));

		activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 42));
		assertEquals(42, options.getBatteryLevel(activity));
	}

	@Test
	public void closeSoftwareKeyboardHidesIt() {
		View view = activity.getWindow().getDecorView();
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, 0);
		assertTrue(shadowOf(imm).isSoftInputVisible());

		assertNull(options.closeSoftwareKeyboard(activity));
		assertFalse(shadowOf(imm).isSoftInputVisible());
	}

	@Test
	public void copyToClipboardSetsThePrimaryClip() {
		assertTrue(options.copyToClipboard(activity, "invite", "code 1234"));
		ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("code 1234", cm.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void androidIdIsTheSecureSetting() {
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		assertEquals("a1b2c3", options.getAndroidId(activity));
	}

	@Test
	public void advertisingIdComesFromTheClient() throws Exception {
		// getAdvertisingIdInfo returns one Info built once per process, so the ID read here must
		// equal a second read through the client.
		String id = options.getGAID(activity);
		assertFalse(id.isEmpty());
		assertEquals(AdvertisingIdClient.getAdvertisingIdInfo(activity).getId(), id);
	}

	@Test
	public void deviceTokenIsRegisteredPerSender() {
		// register derives the token as a name-based UUID of the package name and sender IDs. One
		// sender therefore repeats its token and another sender gets a different one. An empty
		// sender, which register rejects with an IOException, is expected to yield null.
		String token = options.getDeviceToken(activity, "123456789");
		assertNotNull(token);
		assertEquals(token, options.getDeviceToken(activity, "123456789"));
		assertNotEquals(token, options.getDeviceToken(activity, "987654321"));

		assertNull(options.getDeviceToken(activity, ""));
		assertThrows(IllegalStateException.class, () -> options.getDeviceToken(null, "123456789"));
	}
}
