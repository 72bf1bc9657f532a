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
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import x.free.call.R;

@RunWith(RobolectricTestRunner.class)
public class CoinRewardAdControllerTest {

    /** A controller of the server's daily video rewards, claimed through the account service. */
    private static CoinRewardAdController controller(LuckyWheelFragment fragment) {
        AccountService service = ServiceLocator.instance.get().create(AccountService.class);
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
                return (params, observer) -> answer(service.claimVideoReward(), observer);
            }

            @Override
            public Function2<RequestParams, Observer<CommRespone<CoinReward>>, Unit> queryCoinRewardRequest() {
                return (params, observer) -> answer(service.queryVideoReward(), observer);
            }
        };
    }

    private static <T> Unit answer(Observable<T> call, Observer<T> observer) {
        ServiceLocator.instance.get().request(call, null, observer);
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

    private static CoinRewardAdController watchVideo() {
        LuckyWheelFragment fragment = LuckyWheelTest.open();
        CoinRewardAdController controller = controller(fragment);
        ShadowLooper.idleMainLooper();
        Analytics.a().events.clear();
        controller.showFullScreenAd();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // A video's reward comes at its end, once the server has prepared it; the ad stand-in
        // reports it as the video opens, before the server's reply.
        controller.onAdCallback(new BusEvent(8800366, null));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return controller;
    }

    @Before
    public void newServer() {
        ApiServer.instance = new ApiServer();
    }

    @Test
    public void watchedVideoClaimsItsCoins() {
        CoinRewardAdController controller = watchVideo();

        assertEquals(0, controller.getShowResult());
        assertEquals("[Coin_Gen[CS_Video, 200, 30], Coin_Obt[CS_Video, 200, 30]]", coinEvents().toString());
        assertEquals(130, CreditStore.INSTANCE.getCredit());
        assertEquals(2, controller.state.remaining());
        assertTrue(controller.coinRewardRequestSent);
        assertEquals(2, ApiServer.instance.impressions.get(0).type);
    }

    @Test
    public void videoPastTheDaysLimitGrantsNothing() {
        for (int i = 0; i < 3; i++) {
            ApiServer.instance.queryVideoReward();
            ApiServer.instance.claimVideoReward();
        }
        CoinRewardAdController controller = watchVideo();

        assertEquals("[Coin_Gen[CS_Video, 45945005, 0]]", coinEvents().toString());
        assertEquals(App.instance.getString(R.string.lucky_wheel_come_back_tomorrow), LuckyWheelTest.dialogMessage());
        assertEquals(150, CreditStore.INSTANCE.getCredit());
        assertFalse(controller.isAdShowing());
        assertFalse(controller.coinRewardRequestSent);
    }
}
