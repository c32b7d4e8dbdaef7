// Stand-in for the 360 game-centre SDK's entry point; the sign-in service is not rebuilt.
// execute starts the login window and answers with loginResult, a cancelled login unless set.
package com.qihoo.gamecenter.sdk.matrix;

import android.content.Context;
import android.content.Intent;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

public class Matrix {
	public static String loginResult = "{\"errno\":-1}";

	public static void init(Context context) {
	}

	public static void execute(Context context, Intent intent, IDispatcherCallback callback) {
		context.startActivity(intent);
		callback.onFinished(loginResult);
	}
}
