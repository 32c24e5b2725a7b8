/*
 * Stand-in for the Tencent XG push SDK's registration call, which no public registry serves.
 * There is no push server here: registering hands the device a local token.
 */
package com.tencent.android.tpush;

import android.content.Context;

import java.util.UUID;

public class XGPushManager {

	public static void registerPush(Context context) {
		if (XGPushConfig.token == null) {
			XGPushConfig.token = UUID.randomUUID().toString().replace("-", "");
		}
	}
}
