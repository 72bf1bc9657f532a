/*
 * Defers a 2004 load failure: the stored callback receives an AdError for that code once something
 * runs this task.
 */
package com.anythink.core.bidding;

import com.anythink.core.api.AdError;
import com.anythink.core.api.ErrorCode;

public final class ErrorCallback2004Notifier implements Runnable {
	public final BiddingAdLoader.LoadCallback callback;

	public ErrorCallback2004Notifier(BiddingAdLoader ref, BiddingAdLoader.LoadCallback callback, String placementId, String requestId) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		// Without a callback, the failure is dropped and nothing is reported.
		if (this.callback != null) {
			AdError error = ErrorCode.getErrorCode("2004", "", "");
			this.callback.onLoadFailed(error);
		}
	}
}
