/*
 * Stand-in for the Umeng update SDK's agent, which no public registry serves. There is no update
 * server here: update() answers "no update" (status 1) unless setAvailableUpdate was called, and
 * startDownload downloads nothing.
 */
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

	private static final int STATUS_HAS_UPDATE = 0;
	private static final int STATUS_NO_UPDATE = 1;

	private static UmengUpdateListener listener;
	private static UpdateResponse availableUpdate;

	public static void setUpdateAutoPopup(boolean autoPopup) {
	}

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	/** Makes the next checks report this update; null goes back to "no update". */
	public static void setAvailableUpdate(UpdateResponse update) {
		availableUpdate = update;
	}

	public static void update(Context context) {
		if (listener != null) {
			listener.onUpdateReturned(availableUpdate != null ? STATUS_HAS_UPDATE : STATUS_NO_UPDATE, availableUpdate);
		}
	}

	public static void startDownload(Context context, UpdateResponse updateInfo) {
	}
}
