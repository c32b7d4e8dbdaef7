/*
 * Robolectric tests that drive SeaProject through its lifecycle and read back what it handed on.
 * Sign-in answers come from Matrix.loginResult. Values sent to the engine land in the static
 * fields of the Cocos2djs shadow. Because those fields are static, some tests reset them before
 * asserting.
 */
package com.WelsaVio.SeaGameNew;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.WindowManager;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2djs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SeaProjectTest {
	@Test
	public void keepsScreenOnWhileShown() {
		ActivityController<SeaProject> game = Robolectric.buildActivity(SeaProject.class).setup();
		SeaProject activity = game.get();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
		assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		assertSame(activity, SeaProject.getObject());
		game.pause();
		assertFalse(lock.isHeld());
		game.resume();
		// Reads the latest lock, not lock, so the check holds whether resume re-acquires the old
		// lock or makes a new one.
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

		// An activity that is only created and destroyed, and never resumed or paused, must also
		// leave the newest wake lock released.
		Robolectric.buildActivity(SeaProject.class).create().destroy();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void deviceIdIsKeptAndComesFromAndroidId() {
		SeaProject activity = launch();
		// A fresh factory returns the id that launch already stored under "device_id" in
		// preferences, so both sides must match.
		assertEquals(new DeviceUuidFactory(activity).getUuid().toString(), SeaProject.getAndroidUUID());

		// The stored id is cleared so the factory derives the id again. Otherwise it would return
		// the value kept at launch instead of the name-based UUID built from the UTF-8 bytes of
		// "9f3a1c".
		activity.getSharedPreferences("device_id", Context.MODE_PRIVATE).edit().clear().commit();
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9f3a1c");
		assertEquals(UUID.nameUUIDFromBytes("9f3a1c".getBytes(StandardCharsets.UTF_8)), new DeviceUuidFactory(activity).getUuid());
	}

	@Test
	public void signInHandsTheTokenToTheEngine() {
		SeaProject activity = launch();
		// The answer is read when Matrix.execute calls back, so it must be set before doSDKLogin.
		Matrix.loginResult = "{\"errno\":0,\"data\":{\"access_token\":\"t0k\"}}";
		activity.doSDKLogin();
		Intent login = shadowOf(activity).getNextStartedActivity();
		assertEquals(ContainerActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(257, login.getIntExtra("function_code", 0));
		assertTrue(login.getBooleanExtra("screen_orientation", false));
		assertEquals("t0k", Cocos2djs.token);

		// errno -1 must leave the token from the previous sign-in in place and show no toast.
		Matrix.loginResult = "{\"errno\":-1}";
		activity.doSDKLogin();
		assertEquals("t0k", Cocos2djs.token);
		assertNull(ShadowToast.getTextOfLatestToast());

		// errno 0 with no access_token must pass null to the engine and show the failure toast.
		Matrix.loginResult = "{\"errno\":0,\"data\":{}}";
		activity.doSDKLogin();
		assertNull(Cocos2djs.token);
		assertEquals("get access_token failed!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void networkCheckTellsTheEngineOnlyOfWifi() {
		ShadowConnectivityManager connectivity = shadowOf(launch().getSystemService(ConnectivityManager.class));
		connectivity.setActiveNetworkInfo(null);
		assertFalse(SeaProject.checkNetAvailable());

		// Reset first, so that a true left over from another test cannot hide whether the mobile
		// case set the flag.
		Cocos2djs.isWifi = false;
		connectivity.setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE));
		assertTrue(SeaProject.checkNetAvailable());
		assertFalse(Cocos2djs.isWifi);

		connectivity.setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI));
		assertTrue(SeaProject.checkNetAvailable());
		assertTrue(Cocos2djs.isWifi);
	}

	/**
	 * setup() takes the activity through create, start and resume, as a real launch would.
	 */
	private static SeaProject launch() {
		return Robolectric.buildActivity(SeaProject.class).setup().get();
	}

	private static NetworkInfo network(int type) {
		// Builds a connected, available network of the given type, with subtype 0.
		return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
	}
}
