/*
 * Stand-in for the Umeng update SDK's answer (no public registry serves the SDK).
 */
package com.umeng.update;

public class UpdateResponse {

	public String updateLog;

	public UpdateResponse(String updateLog) {
		this.updateLog = updateLog;
	}
}
