/*
 * Runs the game activity through its whole start-up under Robolectric and prints what it reports:
 * the device id, whether a network is up, the Wi-Fi flag given to the engine, the sign-in token
 * and the latest toast. It asserts nothing.
 */
package com.WelsaVio.SeaGameNew;

import org.cocos2dx.lib.Cocos2djs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Starts the game activity as the device would, then asks what the game's scripts ask. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() {
		ActivityController<SeaProject> game = Robolectric.buildActivity(SeaProject.class).setup();
		System.out.println("device id: " + SeaProject.getAndroidUUID());
		System.out.println("network available: " + SeaProject.checkNetAvailable() + ", Wi-Fi told: " + Cocos2djs.isWifi);
		// Matrix.loginResult keeps its default errno of -1 here, so this prints the outcome of a
		// cancelled login.
		game.get().doSDKLogin();
		System.out.println("sign-in token: " + Cocos2djs.token + ", toast: " + ShadowToast.getTextOfLatestToast());
		game.pause().destroy();
	}
}
