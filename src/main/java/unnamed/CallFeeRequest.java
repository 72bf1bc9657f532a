/*
 * Keeps the callback of the latest fee query so that a new query or cancel can dispose its
 * subscription.
 */
package unnamed;

import android.os.vo.CallFee;
import android.os.vo.CommRespone;
import android.os.vo.QueryCallFeeBody;

import x.free.call.ui.dialing.LoadingListener;

/**
 * Queries the server for a call's fee, one query at a time.
 */
public final class CallFeeRequest {

    private ApiCallback<CommRespone<CallFee>> callback;

    /**
     * Cancels the running query, then sends this one; the reply or failure reaches the callback.
     */
    public void query(QueryCallFeeBody body, LoadingListener loadingListener,
                      ApiCallback<CommRespone<CallFee>> callback) {
        // Cancelling first means that only the latest query's reply reaches a callback when
        // queries overlap.
        cancel();
        this.callback = callback;
        ServiceLocator client = ServiceLocator.instance.get();
        client.request(client.create(CallService.class).queryCallFee(body), loadingListener, callback);
    }

    public void cancel() {
        // Nothing is cancelled before the first query or before the callback has been subscribed.
        if (callback != null && callback.disposable != null) {
            callback.disposable.dispose();
        }
    }
}
