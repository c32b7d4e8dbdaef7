// Stand-in for the 360 game-centre SDK's login window; the SDK is not here.
package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;

public class ContainerActivity extends Activity {
}
