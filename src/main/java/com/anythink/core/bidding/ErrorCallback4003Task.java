/*
 * Defers a 4003 load failure: the stored callback receives an AdError for that code once something
 * runs this task.
 */
package com.anythink.core.bidding;

import com.anythink.core.api.AdError;
import com.anythink.core.api.ErrorCode;

public final class ErrorCallback4003Task implements Runnable {
	public final BiddingAdLoader.LoadCallback callback;

	public ErrorCallback4003Task(BiddingAdLoader ref, BiddingAdLoader.LoadCallback callback, String placementId, String requestId) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		// Without a callback, the failure is dropped and nothing is reported.
		if (this.callback != null) {
			AdError error = ErrorCode.getErrorCode("4003", "", "");
			this.callback.onLoadFailed(error);
		}
	}
}
