/*
 * Receives the invite presenter's results, rewards, credits, the two country lists and ad
 * readiness, and inherits the default error toast.
 */
package unnamed;

import android.os.vo.CoinReward;
import android.os.vo.RecommendCountry;

import java.util.ArrayList;

/**
 * The invite screen as its presenter reports to it.
 */
public interface InviteView extends ErrorView {

    void onRewardEarned(CoinReward bonus);

    void onCreditsGranted(CoinReward reward);

    void onCountriesLoaded(ArrayList<RecommendCountry> lowBonus, ArrayList<RecommendCountry> highBonus);

    void onAdLoaded();
}
