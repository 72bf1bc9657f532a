package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.vo.CoinReward;
import android.os.vo.CoinRewardResult;
import android.os.vo.CommRespone;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import x.free.call.R;

@RunWith(RobolectricTestRunner.class)
public class CoinRewardAdControllerTest {

    /** The coin calls of the server, which the stand-in server fails. */
    interface CoinService {
        Observable<CommRespone<CoinReward>> query();

        Observable<CommRespone<CoinRewardResult>> claim();
    }

    private static <T> CommRespone<T> reply(T data) {
        CommRespone<T> response = new CommRespone<>();
        response.code = 200;
        response.data = data;
        return response;
    }

    /** A controller of three daily rewards whose requests answer with the given replies, or go to the server when null. */
    private static CoinRewardAdController controller(LuckyWheelFragment fragment, CommRespone<CoinReward> query,
                                                     CommRespone<CoinRewardResult> claim) {
        CoinService service = ServiceLocator.instance.get().create(CoinService.class);
        AdModuleManager ads = AdModuleManager.INSTANCE;
        return new CoinRewardAdController(2, fragment, 30000, ads.rewardVideoRewardAdModule(fragment.requireActivity()),
                ads.rewardVideoPreNativeAdModule, ads.rewardVideoRewardedInterstitialAdModule) {
            {
                state.total = 3;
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
                return (params, observer) -> answer(service.claim(), claim, observer);
            }

            @Override
            public Function2<RequestParams, Observer<CommRespone<CoinReward>>, Unit> queryCoinRewardRequest() {
                return (params, observer) -> answer(service.query(), query, observer);
            }
        };
    }

    private static <T> Unit answer(Observable<T> call, T reply, Observer<T> observer) {
        ServiceLocator.instance.get().request(reply == null ? call : Observable.just(reply), null, observer);
        return Unit.INSTANCE;
    }

    private static List<String> coinEvents() {
        List<String> names = new ArrayList<>();
        for (AnalyticsEvent event : Analytics.a().events) {
            if (event.name.startsWith("Coin")) {
                names.add(event.name + event.params.values());
            }
        }
        return names;
    }

    private static CoinRewardAdController watchVideo(CommRespone<CoinReward> query, CommRespone<CoinRewardResult> claim) {
        LuckyWheelFragment fragment = LuckyWheelTest.open();
        CoinRewardAdController controller = controller(fragment, query, claim);
        ShadowLooper.idleMainLooper();
        Analytics.a().events.clear();
        controller.showFullScreenAd();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return controller;
    }

    @Test
    public void watchedVideoClaimsItsCoins() {
        CoinRewardResult result = new CoinRewardResult();
        result.credit = 5;
        result.total = 155;
        result.currentCount = 1;
        result.totalCount = 3;
        CoinRewardAdController controller = watchVideo(reply(new CoinReward(5, 155, null)), reply(result));

        assertEquals(0, controller.getShowResult());
        assertEquals("[Coin_Gen[CS_Video, 200, 5], Coin_Obt[CS_Video, 200, 5]]", coinEvents().toString());
        assertEquals(155, CreditStore.INSTANCE.getCredit());
        assertEquals(2, controller.state.remaining());
        assertTrue(controller.coinRewardRequestSent);
    }

    @Test
    public void failedQueryShowsItsCodeAndGrantsNothing() {
        CoinRewardAdController controller = watchVideo(null, null);

        assertEquals("[Coin_Gen[CS_Video, 0, 0]]", coinEvents().toString());
        assertEquals(App.instance.getString(R.string.lucky_wheel_no_chances), LuckyWheelTest.dialogMessage());
        assertEquals(150, CreditStore.INSTANCE.getCredit());
        assertFalse(controller.isAdShowing());
        assertFalse(controller.coinRewardRequestSent);
    }
}
