package unnamed;

import android.os.vo.CoinReward;
import android.os.vo.CoinRewardResult;
import android.os.vo.CommRespone;
import android.os.vo.PostAdInfo;

import io.reactivex.Observable;

/**
 * The server's account calls: the account's credit total; the ad layer reports ad impressions and clicks; a watched video's
 * reward is prepared, then claimed.
 */
public interface AccountService {
    Observable<CommRespone<Integer>> queryCredit();

    Observable<CommRespone<Object>> reportAdImpression(PostAdInfo info);

    Observable<CommRespone<Object>> reportAdClick(PostAdInfo info);

    Observable<CommRespone<CoinReward>> queryVideoReward();

    Observable<CommRespone<CoinRewardResult>> claimVideoReward();

    Observable<CommRespone<CoinReward>> queryCheckInReward();

    Observable<CommRespone<CoinRewardResult>> claimCheckInReward();
}
