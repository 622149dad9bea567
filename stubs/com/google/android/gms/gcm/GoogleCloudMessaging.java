// Small replacement for the push registration server: the token is derived from the app's
// package name and the sender IDs, so the same app and senders always get the same token.
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class GoogleCloudMessaging {

	private final Context context;

	private GoogleCloudMessaging(Context context) {
		this.context = context;
	}

	public static GoogleCloudMessaging getInstance(Context context) {
		return new GoogleCloudMessaging(context);
	}

	public String register(String... senderIds) throws IOException {
		if (senderIds == null || senderIds.length == 0) {
			throw new IOException("INVALID_SENDER");
		}
		for (String senderId : senderIds) {
			if (senderId == null || senderId.isEmpty()) {
				throw new IOException("INVALID_SENDER");
			}
		}
		String key = context.getPackageName() + ":" + String.join(",", senderIds);
		return UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)).toString();
	}
}
