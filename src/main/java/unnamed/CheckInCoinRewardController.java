package unnamed;

import android.os.vo.CoinReward;
import android.os.vo.CoinRewardResult;
import android.os.vo.CommRespone;

import io.reactivex.Observer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The day's check-in: a rewarded video for coins, offered by the check-in dialog, with the reward
 * queried and claimed from the account service. The claim dialog shares the video entry's pre-show
 * ad.
 */
public class CheckInCoinRewardController extends CoinRewardAdController {

    private final AccountService accountService = ServiceLocator.instance.get().create(AccountService.class);

    public CheckInCoinRewardController(LuckyWheelFragment fragment) {
        super(3, fragment, 0L, AdModuleManager.INSTANCE.checkInRewardAdModule(fragment.requireActivity()),
                AdModuleManager.INSTANCE.rewardVideoPreNativeAdModule, AdModuleManager.INSTANCE.checkInRewardedInterstitialAdModule);
        setAdScene("CS_CheckIn");
        // One check-in a day until the server's claim says otherwise.
        state.total = 1;
    }

    @Override
    public int getRemainingRewards() {
        return state.remaining();
    }

    @Override
    public void updateCoinCount(int currentCount, int totalCount) {
        state.count = currentCount;
        state.total = totalCount;
    }

    @Override
    public Function2<RequestParams, Observer<CommRespone<CoinRewardResult>>, Unit> requestCoinReward() {
        return VideoCoinRewardController.send(accountService.claimCheckInReward());
    }

    @Override
    public Function2<RequestParams, Observer<CommRespone<CoinReward>>, Unit> queryCoinRewardRequest() {
        return VideoCoinRewardController.send(accountService.queryCheckInReward());
    }
}
