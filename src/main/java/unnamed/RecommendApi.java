/*
 * Abstract repository for recommendation data. Coin rewards and bonus countries are fetched
 * asynchronously, with results delivered through ApiCallback as CommRespone. Country lists and a
 * per-country reward limit are returned synchronously.
 */
package unnamed;

import android.os.vo.BonusCountry;
import android.os.vo.CoinReward;
import android.os.vo.CommRespone;
import android.os.vo.RecommendCountry;

import java.util.ArrayList;

public abstract class RecommendApi extends BaseRepository {
    public abstract void fetchCoinReward( ApiRequest request,  ApiCallback<CommRespone<CoinReward>> callback);
    public abstract void claimCoinReward( ApiRequest request,  ApiCallback<CommRespone<CoinReward>> callback);
    public abstract void fetchBonusCountry( ApiRequest request,  ApiCallback<CommRespone<BonusCountry>> callback);

    public abstract ArrayList<RecommendCountry> getRecommendCountries();

    public abstract ArrayList<RecommendCountry> getPopularCountries();

    public abstract int getRewardLimit(int countryId);
}
