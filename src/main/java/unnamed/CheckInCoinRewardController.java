/*
 * Subclasses the video reward controller, supplying the check-in ad modules and the account
 * service's check-in calls, while the superclass runs the flow. send turns each observable into
 * the function the superclass calls with its request params and observer.
 */
package unnamed;

import android.os.vo.CoinReward;
import android.os.vo.CoinRewardResult;
import android.os.vo.CommRespone;

import io.reactivex.Observer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The day's check-in: a rewarded video for coins, offered by the check-in dialog, with the reward
 * queried and claimed from the account service. The claim dialog shows the video entry's pre-show ad
 * unit through the check-in's own module, which the day's check-in switches off alone.
 */
public class CheckInCoinRewardController extends VideoCoinRewardController {

    public CheckInCoinRewardController(LuckyWheelFragment fragment) {
        // The reward module is built from the fragment's activity, so the fragment must be
        // attached when this controller is made; requireActivity throws otherwise.
        super(3, fragment, 0L, AdModuleManager.INSTANCE.checkInRewardAdModule(fragment.requireActivity()),
                AdModuleManager.INSTANCE.checkInPreNativeAdModule, AdModuleManager.INSTANCE.checkInRewardedInterstitialAdModule);
        setAdScene("CS_CheckIn");
        // One check-in a day until the server's claim says otherwise.
        state.total = 1;
    }

    @Override
    public Function2<RequestParams, Observer<CommRespone<CoinRewardResult>>, Unit> requestCoinReward() {
        // The claim and query are the only server calls this subclass changes; the rest of the
        // reward flow stays in the superclass.
        return send(accountService.claimCheckInReward());
    }

    @Override
    public Function2<RequestParams, Observer<CommRespone<CoinReward>>, Unit> queryCoinRewardRequest() {
        return send(accountService.queryCheckInReward());
    }
}
