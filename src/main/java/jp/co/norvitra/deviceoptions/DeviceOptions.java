/*
 * Collects device and environment details for callers: a persistent install UUID, time zone,
 * locale, currency, battery level, identifiers, a push token and free storage, plus keyboard and
 * clipboard helpers. A shared instance comes from instance(). setContext fills a static field that
 * no method reads, since each method takes its own context argument. Many lookups catch exceptions
 * and return a fallback value instead.
 */
package jp.co.norvitra.deviceoptions;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

//====================================================================
//!	別クラスからDeviceOptionsを呼び出すとき
//!	まず以下の一行	 で初期化			DeviceOptions.instance().setContext(this);
//! アクセス			DeviceOptions.instance().getUUID(context);

public class DeviceOptions {

	public static Context context	= null;

	@SuppressWarnings("unused")
	private static void debugCode	(String a_tag, String a_message)
	{
	}

	/**
	 * The constructor also assigns this, so instance() returns the most recently constructed
	 * DeviceOptions.
	 */
	private static DeviceOptions Instance = null;

	static public DeviceOptions instance() {
		if(Instance == null) {
			Instance = new DeviceOptions();
		}
		return Instance;
	}
	
	public DeviceOptions() {
		Instance = this;
	}
	
	public void setContext(Context a_context) {
		context	= a_context;
	}
	
	public String getUUID(Context context) {

		// 初回起動時に作っておく
		String ID		= null;
		// One string names both the preferences file and its key, and the ID persists until app
		// data is cleared.
		String installKey	= "INSTALLATION";
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				installKey, Context.MODE_PRIVATE);
		ID = sharedPrefs.getString(installKey, null);

		if(ID == null) {
			ID			= UUID.randomUUID().toString();

			SharedPreferences.Editor editor	= sharedPrefs.edit();

			editor.putString(installKey, ID);
			// commit writes synchronously, so later calls read this ID back instead of generating
			// another.
			editor.commit();
		}
		return ID;
	}

	// タイムゾーン名とオフセットの取得
	public String getTimeZone(Context context)
	{
		// Fallback when any step throws.
		String ret_str= "JST 09:00:00";
		try {
			TimeZone	timeZone	= TimeZone.getDefault();
			Date		date		= new Date();
			String str 				= new SimpleDateFormat("HH:mm:ss z").format(date);
			String[] seq			= str.split(" ");
			SimpleDateFormat sdf	= new SimpleDateFormat("HH:mm:00");
			sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
			int offset				= timeZone.getRawOffset();
			// The raw offset in milliseconds is formatted as a UTC time of day: 32400000 gives
			// "09:00:00", and -18000000 gives "-05:00:00" via Math.abs and the sign prefix. A raw
			// offset does not include daylight saving.
			str 					= (offset < 0 ? "-" : "") + sdf.format(Math.abs(offset));

			// seq[1] is the short zone name after the time, as in "14:05:09 JST".
			ret_str = seq[1] + " " + str;
		}
		catch(Exception e) {	}
		return ret_str;
	}

	// 現在ロケールのCode
	public String getLocaleCountryCode(Context context) 
	{
		String ret_str	= "ja";

		try {
			Locale locale				= context.getResources().getConfiguration().locale;

			// Returns the full locale string, such as "en_US"; "ja" remains only when the lookup
			// throws.
			ret_str			 			= locale.toString();
		}
		catch(Exception e) {	}

		return ret_str;
	}

	// 電池残量取得()
	public int getBatteryLevel(Context context) 
	{
		int level	= 0;

		try {
			// バッテリーの残量データを登録
			Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
			// A null receiver just returns the sticky battery broadcast. The unscaled level extra
			// is returned, -1 if it is absent and 0 if any step throws.
			level = batteryIntent.getIntExtra("level", -1);
		}
		catch(Exception e) {	}

 		return level;
 	}

	// 国コード取得
	public String getCountryCode(Context context) 
	{
		String ret_str	= null;
		
		try {
			// Uses the default locale, not the context; a locale without a country yields an empty
			// string.
			ret_str	= Locale.getDefault().getCountry();
		}
		catch(Exception e) {	}

 		return ret_str;
 	}

	// 端末ロケールの通貨コード取得
	// "JPY"、"USD" 等が返る
	public String getCurrencyCode(Context context) {

		Configuration config = context.getResources().getConfiguration();

		// Nothing is caught here, so an exception from Currency.getInstance, such as for an
		// unsupported country, reaches the caller.
		Currency c = Currency.getInstance(config.locale);
		
		return c.getCurrencyCode();
	}

	// 画面キーボードを閉じる処理
	public String closeSoftwareKeyboard(Context context) {

		// The context must be an Activity; the method always returns null.
		Activity act = (Activity) context;
		
		View view = act.getWindow ().getDecorView ();
	    InputMethodManager imm = 
	               (InputMethodManager) context.getSystemService( Context.INPUT_METHOD_SERVICE );
	    imm.hideSoftInputFromWindow( view.getWindowToken (), 0 );	

		return null;
	}
	
	// クリップボードへのコピー
	public boolean copyToClipboard(Context context, String label, String text) {
		
		boolean rtn = false;
		
		try{
			ClipboardManager cm = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
			
			ClipData cd = ClipData.newPlainText(label, text);
			cm.setPrimaryClip(cd);
			
			rtn = true;
		}catch(Exception e){
			// 何もしない
		}
		
		return rtn;
	}

	// ANDROID_ID の取得
	public String getAndroidId(Context context) {

		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
 	}
	
	/**
	 * GoogleAdvertisingIDを取得する
	 * @return GoogleAdvertisingID
	 */
	public String getGAID(Context context) 
	{
		String adId = "";
		// Advertising IdentifierがGoogle Play Servicesにより提供されている場合はそれを採用
		try {
			// This call blocks. The three caught failures leave the empty string, while other
			// exceptions propagate.
			AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
			adId = adInfo.getId();
		} catch (GooglePlayServicesNotAvailableException e) {
		} catch (GooglePlayServicesRepairableException e) {
		} catch (IOException e) {
		}
		return adId;
	}
	
	public String getDeviceToken(Context context, String senderId) 
	{
		if (context == null) {
			throw new IllegalStateException("GrowthPush is not initialized.");
		}

		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
		// token stays null if registration throws an IOException.
		
		String token=null;
		try {
			// A blocking registration for the sender ID; an IOException yields null.
			token = gcm.register(senderId);
		}
		catch(IOException e) {
			
		}
		
		return token;
	}
	
	
	/**
	 * Unlike dataload.microsd, there is no fallback here: without mounted external storage the
	 * result is 0.
	 */
	private static long getMemSize()
	{
		long microsd = 0L;

		String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(state) ||
				Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)
				) {
			microsd = Environment.getExternalStorageDirectory().getFreeSpace();
		}
		return microsd;
	}
	
	/**
	 * request is ignored; this always returns getMemSize().
	 */
	public static long getDiskSize(int request) {
		return getMemSize();
	}

}
