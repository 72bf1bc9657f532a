/*
 * Presenter for the invite screen. It sends three model requests and turns each reply into a call
 * on the attached view, found through getView. Replies that arrive while no view is attached are
 * dropped. The coin-reward and bonus-country requests fall back to an error or to local lists on
 * failure. sendInvite logs an event and asks the model for a limit.
 */
package unnamed;

import android.os.vo.BonusCountry;
import android.os.vo.CoinReward;
import android.os.vo.CommRespone;
import android.os.vo.RecommendCountry;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class InvitePresenter extends BasePresenter {
    /**
     * Every request and local country list comes from this model.
     */
    public RecommendApi model = new DefaultModel();

    @Override // unnamed.BasePresenter
    public RecommendApi getModel() {
        return this.model;
    }

    public InvitePresenter(InviteView view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
    }

    public void loadCoinReward() {
        getModel().claimCoinReward(null, new ApiCallback<CommRespone<CoinReward>>() {
            @Override
            public void onNext(CommRespone<CoinReward> response) {
                super.onNext(response);
                // Success needs code 200 and non-null data. Anything else, including a null
                // response, goes to the shared error display.
                if (response != null && 200 == response.getCode()) {
                    CoinReward data = response.getData();
                    if (data != null) {
                        InviteView viewOrNull = InvitePresenter.getViewOrNull(InvitePresenter.this);
                        if (viewOrNull != null) {
                            viewOrNull.onCreditsGranted(data);
                        }
                        return;
                    }
                }
                ErrorView errorView = InvitePresenter.getViewOrNull(InvitePresenter.this);
                if (errorView != null) {
                    // Both the failure branch and onError show the same error code with no extra
                    // data.
                    errorView.showError(45945001, null);
                }
            }

            @Override
            public void onError(Throwable th) {
                Intrinsics.checkParameterIsNotNull(th, "");
                super.onError(th);
                ErrorView errorView = InvitePresenter.getViewOrNull(InvitePresenter.this);
                if (errorView != null) {
                    errorView.showError(45945001, null);
                }
            }
        });
    }

    /**
     * Returns null once the view has detached, so every caller checks before use.
     */
    public static final InviteView getViewOrNull(InvitePresenter invitePresenter) {
        return invitePresenter.getView();
    }

    public ArrayList<RecommendCountry> getRecommendCountries() {
        return getModel().getRecommendCountries();
    }

    public ArrayList<RecommendCountry> getBonusCountries() {
        return getModel().getPopularCountries();
    }

    public void loadBonusCountries() {
        getModel().fetchBonusCountry(null, new ApiCallback<CommRespone<BonusCountry>>(false) {
            @Override
            public void onNext(CommRespone<BonusCountry> response) {
                BonusCountry data;
                super.onNext(response);
                // A null response is treated as code -1, which falls back to the local lists.
                int code = response != null ? response.getCode() : -1;
                if (200 != code) {
                    ArrayList<RecommendCountry> recommendCountries = InvitePresenter.this.getRecommendCountries();
                    ArrayList<RecommendCountry> bonusCountries = InvitePresenter.this.getBonusCountries();
                    InviteView viewOrNull = InvitePresenter.getViewOrNull(InvitePresenter.this);
                    if (viewOrNull != null) {
                        // Fallback order: the popular list comes first and the recommended list
                        // second. The success path keeps this order.
                        viewOrNull.onCountriesLoaded(bonusCountries, recommendCountries);
                    }
                    return;
                }
                // Code 200 with null data reaches neither branch, so the view gets no call at all.
                if (!(response == null || (data = response.getData()) == null)) {
                    Iterable<String> bonus6000 = data.getBonus6000();
                    // Sized from the collection when its size is known, otherwise 10.
                    ArrayList<RecommendCountry> highBonus = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(bonus6000, 10));
                    for (String country : bonus6000) {
                        highBonus.add(new RecommendCountry(country));
                    }
                    Iterable<String> bonus2000 = data.getBonus2000();
                    ArrayList<RecommendCountry> lowBonus = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(bonus2000, 10));
                    for (String country : bonus2000) {
                        lowBonus.add(new RecommendCountry(country));
                    }
                    InviteView viewOrNull = InvitePresenter.getViewOrNull(InvitePresenter.this);
                    if (viewOrNull != null) {
                        // The 2000 list takes the first slot and the 6000 list the second,
                        // matching the fallback order above.
                        viewOrNull.onCountriesLoaded(lowBonus, highBonus);
                    }
                }
            }

            // A network failure shows the same local lists as a non-200 code.
            @Override
            public void onError(Throwable th) {
                Intrinsics.checkParameterIsNotNull(th, "");
                super.onError(th);
                ArrayList<RecommendCountry> recommendCountries = InvitePresenter.this.getRecommendCountries();
                ArrayList<RecommendCountry> bonusCountries = InvitePresenter.this.getBonusCountries();
                InviteView viewOrNull = InvitePresenter.getViewOrNull(InvitePresenter.this);
                if (viewOrNull != null) {
                    viewOrNull.onCountriesLoaded(bonusCountries, recommendCountries);
                }
            }
        });
    }

    public void claimCoinReward() {
        getModel().fetchCoinReward(null, new ApiCallback<CommRespone<CoinReward>>(false) {
            @Override
            public void onNext(CommRespone<CoinReward> response) {
                super.onNext(response);
                int code = response != null ? response.getCode() : -1;
                // Accepts code 200 or 201 when data is present. Other outcomes leave the view
                // untouched, and failures go only to the base callback.
                if ((response != null ? response.getData() : null) != null && (200 == code || code == 201)) {
                    CoinReward data = response.getData();
                    // Only code 201 passes its message on. For example, 201 with message "m" gives
                    // a reward carrying "m", while 200 gives null.
                    String message = code == 201 ? response.getMsg() : null;
                    if (response.getData() != null) {
                        InviteView viewOrNull = InvitePresenter.getViewOrNull(InvitePresenter.this);
                        if (viewOrNull != null) {
                            if (data == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            viewOrNull.onRewardEarned(new CoinReward(data.getCredit(), data.getTotal(), message));
                        }
                    }
                }
            }
        });
    }

    /**
     * Logs the invite with code 200 and the method before returning the model's limit for that
     * method.
     */
    public int sendInvite(int method) {
        UsageAnalytics.logEvent("", "CS_Invite", 200, method);
        return getModel().getRewardLimit(method);
    }
}
