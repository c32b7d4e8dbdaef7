/*
 * Runs the game activity: it sets landscape orientation, keeps the screen on with both a wake lock
 * and a window flag, records a device UUID, and initialises the SDK's Matrix. The static methods
 * read the instance and UUID stored in onCreate, so they return null until that has run.
 * doSDKLogin opens the SDK login screen, and its callback pulls the access token out of the
 * returned JSON and passes it to native code. The wake lock is released in onPause and onDestroy
 * and re-created in onResume, with null marking it as not held.
 */
package com.WelsaVio.SeaGameNew;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

public class SeaProject extends Cocos2dxActivity {
	/**
	 * Token from the last login that was not a cancel; null if parsing failed.
	 */
	protected String mAccessToken = null;
	PowerManager.WakeLock mWakeLock;
	/**
	 * Set in onCreate; the static entry points reach the activity through it.
	 */
	public static SeaProject mInstance_Sea;

	public static String andUuid;
	@Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        
        PowerManager pm = (PowerManager)getSystemService(POWER_SERVICE);
		/*Screen Keep on*/
		this.mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "SEA");
		// onResume runs right after this, sees a non-null lock and does not acquire a second one.
		this.mWakeLock.acquire();
		
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
        		WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// init game and libs
        System.out.println("sea game init");
        mInstance_Sea = this;
        // Stored statically so it can be read back through getAndroidUUID.
        andUuid = new DeviceUuidFactory(this).getUuid().toString();

        // android360 sdk
        Matrix.init(this);
    }
	
	public static Object getObject() {
		return mInstance_Sea;
	}
	
	public void doSDKLogin() {
		// The login result arrives later in mLoginCallback, not as a return value.
		Matrix.execute(this, getLoginIntent(true), mLoginCallback);
	}
	
   private IDispatcherCallback mLoginCallback = new IDispatcherCallback() {
	    @Override
	    public void onFinished(String data) {
	        // Data that is not JSON does not count as a cancel, so the token parse below still
	        // runs and yields null.
	        if (!isCancelLogin(data)) {
	        	mAccessToken = parseAccessTokenFromLoginResult(data);
	        	System.out.print("!!!!!!!!!!!!");
	        	// The token reaches native code before the emptiness check, so null or empty
	        	// values are passed on too; the toast only informs the user.
	        	verifyQiHooToken(mAccessToken);
	        	
	            if (TextUtils.isEmpty(mAccessToken)) {
	                Toast.makeText(SeaProject.this, "get access_token failed!", Toast.LENGTH_LONG).show();
	            }
	        }
	    }
	};
	
	private String parseAccessTokenFromLoginResult(String loginRes) {
		String access_token = null;
	    try {
	        JSONObject obj = new JSONObject(loginRes);
	        JSONObject objData = obj.getJSONObject("data");
	        // A missing key or malformed JSON is caught here and leaves the result null.
	        access_token = objData.getString("access_token");
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	    return access_token;
	}
	
	private boolean isCancelLogin(String data) {
		try {
			JSONObject jObject = new JSONObject(data);
			// A missing errno defaults to -1, so a reply without it counts as a cancel, the same
			// as an explicit -1.
			int errorNo = jObject.optInt("errno", -1);
			if (-1 == errorNo)
				return true;
			
		} catch (Exception e) {
		    // Ignored
		}
		return false;
	}
	
	public static native void verifyQiHooToken(final String token);
	
	private Intent getLoginIntent(boolean isLandScape) {
        Intent i = new Intent(this, ContainerActivity.class);
        // These extras configure the SDK's container activity; isLandScape is forwarded unchanged
        // as the orientation flag.
        i.putExtra("function_code", 257);
        i.putExtra("screen_orientation", isLandScape);
        i.putExtra("login_show_close_icon", true);
        i.putExtra("support_offline", false);
        i.putExtra("show_autologin_switch", true);
        i.putExtra("hide_wellcom", false);
        i.putExtra("show_dlg_on_failed_autologin", true);
        return i;
    }
	
	protected void onPause() {
		super.onPause();
		
		if (null != mWakeLock) {
			this.mWakeLock.release();
			// Null marks the lock as released, so onResume re-creates it and onDestroy skips a
			// second release.
			this.mWakeLock = null;
		}
	}
	
	protected void onResume() {
		super.onResume();
		
		if (null == mWakeLock) {
			PowerManager pm = (PowerManager)getSystemService(POWER_SERVICE);
			/*Screen Keep on*/
			this.mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "SEA");
			this.mWakeLock.acquire();
		}
	}
	
	protected void onDestroy() {
		super.onDestroy();
		
		if (null != mWakeLock) {
			this.mWakeLock.release();
			this.mWakeLock = null;
		}
	}
	
	public static String getAndroidUUID() {
		return andUuid;
	}
	
	/**
	 * Returns false when onCreate has not yet stored the instance or when no network is active.
	 */
	public static boolean checkNetAvailable() {
		boolean isOK = false;

		if (mInstance_Sea != null) {
	       	ConnectivityManager mConnectivityManager = (ConnectivityManager)mInstance_Sea.getSystemService (Context.CONNECTIVITY_SERVICE);
	       	
	     	if (mConnectivityManager == null) {
	     		Log.d("cocos2d-x debug info", "android net not ok");
	     		isOK = false;
	     	}
	     	else {
	     		NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
	     		if (mNetworkInfo != null) {
	     			isOK = mNetworkInfo.isAvailable();
	     			if (isOK) {
	     				int type = mNetworkInfo.getType();
	     				if (ConnectivityManager.TYPE_WIFI == type) {
	     					Log.d("cocos2d-x debug info", "android net ok is WIFI");
	     					// Native code is only told about Wi-Fi; a mobile connection is logged
	     					// but never resets the flag to false.
	     					setNetIsWIFI(true);
	     				}
	     				else if (ConnectivityManager.TYPE_MOBILE == type) {
	     					Log.d("cocos2d-x debug info", "android net not ok is not WIFI");
	     				}
	     			}
	     		}
	     	}
        }
		
		return isOK;
	}
	
	public static native void setNetIsWIFI(final boolean isWifi);
	
	static {
		// Loads the native library when the class loads, so the native methods declared here can
		// resolve before any call.
		System.loadLibrary("cocos2djs");
	}
	
}
