/*
 * Declares the three invite requests, each returning an RxJava Observable of the common response
 * wrapper that DefaultModel passes to its request helper.
 */
package unnamed;

import android.os.vo.BonusCountry;
import android.os.vo.CoinReward;
import android.os.vo.CommRespone;

import io.reactivex.Observable;

/**
 * The server's invite calls: the invite reward waiting to be claimed, its claim, and the bonus
 * countries.
 */
public interface InviteService {
    Observable<CommRespone<CoinReward>> fetchCoinReward();

    Observable<CommRespone<CoinReward>> claimCoinReward();

    Observable<CommRespone<BonusCountry>> fetchBonusCountry();
}
