/*
 * Stand-in for the Tencent XG push SDK's configuration class, which no public registry serves.
 * Only the members this app calls; the token is the one XGPushManager.registerPush handed out.
 */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {

	static String token;

	public static void enableDebug(Context context, boolean enable) {
	}

	/** The device token, or null before the device has registered. */
	public static String getToken(Context context) {
		return token;
	}
}
