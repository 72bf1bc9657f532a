/*
 * Plugs the lucky wheel's video entry into CoinRewardAdController. The parent runs the countdown
 * and the ads. This class supplies the rewards left, the two account-service requests, and the
 * refresh of the entry list when counts arrive. Subclasses reuse it for other places through the
 * protected constructor.
 */
package unnamed;

import android.os.vo.CoinReward;
import android.os.vo.CoinRewardResult;
import android.os.vo.CommRespone;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import x.free.call.R;

/**
 * The lucky wheel's video entry: a rewarded video for coins, with the day's videos counted as the
 * server reports them and the reward queried and claimed from the account service.
 */
public class VideoCoinRewardController extends CoinRewardAdController {

    /**
     * Created once per controller; both reward requests below come from it.
     */
    protected final AccountService accountService = ServiceLocator.instance.get().create(AccountService.class);

    public VideoCoinRewardController(LuckyWheelFragment fragment) {
        // Place 2 with a 30000 ms countdown, the fragment's rewarded video, and the shared
        // pre-show and post-show modules.
        this(2, fragment, 30000L, fragment.getRewardAdModule(), AdModuleManager.INSTANCE.rewardVideoPreNativeAdModule,
                AdModuleManager.INSTANCE.rewardVideoRewardedInterstitialAdModule);
    }

    /**
     * Another place's video for coins, with its own pre-show ad.
     */
    protected VideoCoinRewardController(int place, LuckyWheelFragment fragment, long countdownMillis,
                                        FullScreenAdModule video, BaseAdModule preShowAd, FullScreenAdModule postAd) {
        super(place, fragment, countdownMillis, video, preShowAd, postAd);
        // The pre-show ad is handed out while the screen is resumed.
        AdModuleManager.INSTANCE.followScreen(fragment, preShowAdModule);
    }

    @Override
    public int getRemainingRewards() {
        return state.remaining();
    }

    /**
     * Keeps the counts and shows them on the entry.
     */
    @Override
    public void updateCoinCount(int currentCount, int totalCount) {
        state.count = currentCount;
        state.total = totalCount;
        // With no view, before it is made or after it is gone, only the counts are kept.
        if (fragment.getView() != null) {
            RecyclerView entries = fragment.getView().findViewById(R.id.coinEntryContainer);
            entries.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public Function2<RequestParams, Observer<CommRespone<CoinRewardResult>>, Unit> requestCoinReward() {
        // The Observable is made once here, and each request the returned function sends
        // subscribes to that same call.
        return send(accountService.claimVideoReward());
    }

    @Override
    public Function2<RequestParams, Observer<CommRespone<CoinReward>>, Unit> queryCoinRewardRequest() {
        return send(accountService.queryVideoReward());
    }

    /**
     * Sends the service call for each request, its reply reaching the request's observer.
     */
    static <T> Function2<RequestParams, Observer<T>, Unit> send(Observable<T> call) {
        return (params, observer) -> {
            // The request's params are ignored, and null goes in their place.
            ServiceLocator.instance.get().request(call, null, observer);
            return Unit.INSTANCE;
        };
    }
}
