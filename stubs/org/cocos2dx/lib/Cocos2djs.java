// Stand-in for the engine's native library cocos2djs: a Robolectric shadow that keeps what
// SeaProject's native methods are handed, so that a run or a test can read what the engine received.
package org.cocos2dx.lib;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(className = "com.WelsaVio.SeaGameNew.SeaProject")
public class Cocos2djs extends ShadowActivity {
	public static String token;
	public static boolean isWifi;

	@Implementation
	protected static void verifyQiHooToken(String token) {
		Cocos2djs.token = token;
	}

	@Implementation
	protected static void setNetIsWIFI(boolean isWifi) {
		Cocos2djs.isWifi = isWifi;
	}
}
