package unnamed;

import android.os.vo.BonusCountry;
import android.os.vo.CoinReward;
import android.os.vo.CommRespone;
import android.os.vo.RecommendCountry;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class InvitePresenter extends BasePresenter {
    public RecommendApi model = new DefaultModel();

    @Override // unnamed.BasePresenter
    public RecommendApi getModel() {
        return this.model;
    }

    public InvitePresenter(View2 view2) {
        super(view2);
        Intrinsics.checkParameterIsNotNull(view2, "view");
    }

    public void loadCoinReward() {
        getModel().claimCoinReward(null, new ApiCallback<CommRespone<CoinReward>>() {
            @Override
            public void onNext(CommRespone<CoinReward> response) {
                super.onNext(response);
                if (response != null && 200 == response.getCode()) {
                    CoinReward data = response.getData();
                    if (data != null) {
                        View2 viewOrNull = InvitePresenter.getViewOrNull(InvitePresenter.this);
                        if (viewOrNull != null) {
                            viewOrNull.onCreditsGranted(data);
                        }
                        return;
                    }
                }
                ErrorView errorView = InvitePresenter.getViewOrNull(InvitePresenter.this);
                if (errorView != null) {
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

    public static final View2 getViewOrNull(InvitePresenter invitePresenter) {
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
                int code = response != null ? response.getCode() : -1;
                if (200 != code) {
                    ArrayList<RecommendCountry> recommendCountries = InvitePresenter.this.getRecommendCountries();
                    ArrayList<RecommendCountry> bonusCountries = InvitePresenter.this.getBonusCountries();
                    View2 viewOrNull2 = InvitePresenter.getViewOrNull(InvitePresenter.this);
                    if (viewOrNull2 != null) {
                        viewOrNull2.onCountriesLoaded(bonusCountries, recommendCountries);
                    }
                    return;
                }
                if (!(response == null || (data = response.getData()) == null)) {
                    Iterable bonus6000 = data.getBonus6000();
                    ArrayList<RecommendCountry> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(bonus6000, 10));
                    for (String str : (Iterable<String>) bonus6000) {
                        arrayList.add(new RecommendCountry(str));
                    }
                    Iterable bonus2000 = data.getBonus2000();
                    ArrayList<RecommendCountry> arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(bonus2000, 10));
                    for (String str2 : (Iterable<String>) bonus2000) {
                        arrayList2.add(new RecommendCountry(str2));
                    }
                    View2 viewOrNull3 = InvitePresenter.getViewOrNull(InvitePresenter.this);
                    if (viewOrNull3 != null) {
                        viewOrNull3.onCountriesLoaded(arrayList2, arrayList);
                    }
                }
            }

            @Override
            public void onError(Throwable th) {
                Intrinsics.checkParameterIsNotNull(th, "");
                super.onError(th);
                ArrayList<RecommendCountry> recommendCountries = InvitePresenter.this.getRecommendCountries();
                ArrayList<RecommendCountry> bonusCountries = InvitePresenter.this.getBonusCountries();
                View2 viewOrNull = InvitePresenter.getViewOrNull(InvitePresenter.this);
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
                if ((response != null ? (CoinReward) response.getData() : null) != null && (200 == code || code == 201)) {
                    CoinReward data = response.getData();
                    String str = code == 201 ? response.getMsg() : null;
                    if ((CoinReward) response.getData() != null) {
                        View2 viewOrNull = InvitePresenter.getViewOrNull(InvitePresenter.this);
                        if (viewOrNull != null) {
                            if (data == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            viewOrNull.onRewardEarned(new CoinReward(data.getCredit(), data.getTotal(), str));
                        }
                    }
                }
            }
        });
    }

    public int sendInvite(int method) {
        Analytics2.logEvent("", "CS_Invite", 200, method);
        return getModel().getRewardLimit(method);
    }
}
