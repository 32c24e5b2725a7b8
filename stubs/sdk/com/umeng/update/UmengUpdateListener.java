/*
 * Stand-in for the Umeng update SDK's listener (no public registry serves the SDK).
 * updateStatus 0 means an update is available, 1 that there is none.
 */
package com.umeng.update;

public interface UmengUpdateListener {
	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
