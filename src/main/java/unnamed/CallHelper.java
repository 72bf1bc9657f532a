package unnamed;

import android.content.Context;
import android.os.vo.CommRespone;
import android.os.vo.QueryCallFeeBody;
import android.telephony.SubscriptionManager;

/**
 * Places calls through the call server and keeps the last one placed.
 */
public final class CallHelper {

    private static CallRecord lastCall;

    private CallHelper() {
    }

    /**
     * The SIM slot of the default voice subscription, -1 without one.
     */
    public static int getSimSlot(Context context) {
        return SubscriptionManager.getSlotIndex(SubscriptionManager.getDefaultVoiceSubscriptionId());
    }

    public static CallRecord getLastCall() {
        return lastCall;
    }

    /**
     * Asks the server to place the call to its country's code and number, which becomes the last
     * call. A refusal or failure marks it failed (1002) and posts it as 934734009.
     */
    public static void dial(CallRecord call) {
        lastCall = call;
        call.date = System.currentTimeMillis();
        QueryCallFeeBody body = new QueryCallFeeBody(call.country.getCode() + call.phoneNumber,
                call.country.getFileName());
        ServiceLocator client = ServiceLocator.instance.get();
        client.request(client.create(CallService.class).placeCall(body), null,
                new ApiCallback<CommRespone<Object>>() {
                    @Override
                    public void onNext(CommRespone<Object> value) {
                        if (value == null || value.getCode() != 200) fail(call);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        fail(call);
                    }
                });
    }

    private static void fail(CallRecord call) {
        call.status = 1002;
        App.instance.dispatch(934734009, call);
    }
}
