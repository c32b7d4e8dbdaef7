package com.WelsaVio.SeaGameNew;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * One id per device, the same on every launch: derived from ANDROID_ID where the device gives
 * one, else random, and kept in the app's preferences.
 */
public class DeviceUuidFactory {
	private final UUID uuid;

	public DeviceUuidFactory(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("device_id", Context.MODE_PRIVATE);
		String kept = prefs.getString("device_id", null);
		if (kept != null) {
			uuid = UUID.fromString(kept);
			return;
		}
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		uuid = TextUtils.isEmpty(androidId) ? UUID.randomUUID()
				: UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8));
		prefs.edit().putString("device_id", uuid.toString()).commit();
	}

	public UUID getUuid() {
		return uuid;
	}
}
