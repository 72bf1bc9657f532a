/*
 * dial stores the call as the last one and sends placeCall. On a 200 reply it builds the current
 * SipCall on the app's SIP account and dials; any other reply or error goes to fail. end takes the
 * connected seconds of a finished call and completes the record. Both paths post 934734009 with
 * the same record instance, which CallPerformer matches by identity. lastCall is static state
 * shared with CallPerformer.
 */
package unnamed;

import android.content.Context;
import android.os.vo.CommRespone;
import android.os.vo.QueryCallFeeBody;
import android.telephony.SubscriptionManager;

import org.pjsip.pjsua2.CallOpParam;

/**
 * Places calls through the call server on the SIP account and keeps the last one placed.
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
     * call; once it agrees, the SIP account calls that number at the SIP server. A refusal or
     * failure marks it failed (1002) and posts it as 934734009.
     */
    public static void dial(CallRecord call) {
        // Set before the request, so getLastCall already returns this record while the server is
        // still answering.
        lastCall = call;
        // The date is when dialling began, not when the call was answered.
        call.date = System.currentTimeMillis();
        // The code goes straight before the number with nothing between: a code of 44 and number
        // 123456 give 44123456, used both in the fee body and in the SIP URI.
        String number = call.country.getCode() + call.phoneNumber;
        QueryCallFeeBody body = new QueryCallFeeBody(number, call.country.getFileName());
        ServiceLocator client = ServiceLocator.instance.get();
        client.request(client.create(CallService.class).placeCall(body), null,
                new ApiCallback<CommRespone<Object>>() {
                    @Override
                    public void onNext(CommRespone<Object> value) {
                        // A null reply counts as a refusal; only code 200 goes on to the SIP call.
                        if (value == null || value.getCode() != 200) {
                            fail(call);
                            return;
                        }
                        SipApp sip = App.instance.getSipApp();
                        // SipCall.current is static, so the new call replaces whatever was there
                        // and carries this record.
                        SipCall.current = new SipCall(sip.account, -1);
                        SipCall.current.record = call;
                        SipCall.current.makeCall("sip:" + number + "@" + sip.server, new CallOpParam(true));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super runs first so that the base callback's own error handling still
                        // happens before the call is failed.
                        super.onError(e);
                        fail(call);
                    }
                });
    }

    /**
     * The placed call ended after this many seconds connected. Unanswered, it failed; answered, it
     * is done (1001) with its whole minutes charged at its credits a minute, which become the
     * credits it cost; the SIP service billed them, so the balance is the server's total again
     * before it is posted as 934734009.
     */
    static void end(CallRecord call, long connectedSec) {
        // An answeredTime of 0 means the call never connected, so connectedSec is ignored.
        if (call.answeredTime == 0) {
            fail(call);
            return;
        }
        // Example: answered at 1,000,000 ms with 95 seconds connected gives an endTime of
        // 1,095,000 ms.
        call.endTime = call.answeredTime + connectedSec * 1000;
        call.status = 1001;
        call.minutes = CreditStore.INSTANCE.minutesBetween(call.answeredTime, call.endTime);
        // credit holds the rate until this line and the total afterwards, for example 3 minutes at
        // 5 a minute gives 15, so this must run only once per record.
        call.credit = call.minutes * call.credit;
        CreditStore.INSTANCE.fetchTotal();
        App.instance.dispatch(934734009, call);
    }

    /**
     * A failed call keeps its minutes, credit and endTime as they were.
     */
    private static void fail(CallRecord call) {
        call.status = 1002;
        App.instance.dispatch(934734009, call);
    }
}
