/*
 * Runs the lucky wheel tab of HomeActivity against an in-process ApiServer. It covers a day's five
 * spins and their credits, the message when spins run out, a busy message when the wheel's
 * settings failed to load, the balance tip and the bonus entry's three videos. It also covers the
 * mapping of error codes to dialog messages. Each instance resets the server and preferences,
 * builds home and closes its newcomer reward dialog to reach the wheel tab, in that order.
 * wheelTab is also used by CoinRewardAdControllerTest.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import x.free.call.R;
import x.free.call.message.HomeActivity;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class LuckyWheelTest {

    {
        // The app first starts below, on a new server account, with two spins kept from an earlier day.
        ApiServer.instance = new ApiServer();
        // Under lazy loading, asking for the application starts it here, so PreferenceStore exists
        // before the preferences are written.
        RuntimeEnvironment.getApplication();
        // commit writes synchronously, so home, built by the field initializer below, already sees
        // these values. The block sits above the fields so that it runs first.
        PreferenceStore.instance.getPreferences().edit().putInt("k40", 2).putString("k40_day", "20200101").commit();
    }

    /**
     * Field initializers run in textual order, so the activity is built only after the block above
     * has run.
     */
    private final ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
    private final HomeActivity home = controller.get();
    private final LuckyWheelFragment wheel = wheelTab(home);

    /** Closing home's newcomer reward turns to the wheel tab. */
    static LuckyWheelFragment wheelTab(HomeActivity home) {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ViewPager pager = home.findViewById(R.id.viewpager);
        return (LuckyWheelFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    /**
     * Looks up a view inside the wheel fragment, typed by the caller's target type.
     */
    private <T extends View> T view(int id) {
        return wheel.requireView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Reads the message of the latest AlertDialog, which each tested action is expected to raise.
     */
    private static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private void spin() {
        view(R.id.wheelSurfView).performClick();
        // Five seconds of main-looper time let the spin's delayed work, including its server call,
        // finish before the assertions.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    }

    @Test
    public void theDaysSpinsStartAnewAndCreditTheServersTotal() {
        // The two spins stored under an earlier day are not carried over, so today's count starts
        // at 0 of 5.
        assertEquals("0", text(R.id.tv_go_count));
        assertEquals("5", text(R.id.tv_go_total));
        assertEquals("100", text(R.id.tv_points_credit));
        int[] credits = wheel.presenter.getWheelSettings().credits;
        int won = 0;
        for (int spins = 1; spins <= 5; spins++) {
            spin();
            assertEquals(String.valueOf(spins), text(R.id.tv_go_count));
            // The sector under the top of the turned wheel is the one credited.
            int credit = credits[(int) ((360 - view(R.id.wheelSurfView).getRotation() % 360) / (360f / credits.length))];
            assertEquals(String.valueOf(credit), text(R.id.tv_count_down_credit));
            won += credit;
        }
        // The balance is the server's total, the same in the app and on the screen.
        int total = ApiServer.instance.queryCredit().getData();
        // The server's total equals the starting 100 plus every credit the screen showed, so no
        // spin was lost or counted twice.
        assertEquals(100 + won, total);
        assertEquals(total, CreditStore.INSTANCE.getCredit());
        assertEquals(String.valueOf(total), text(R.id.tv_points_credit));

        // Every spin of the day is used: the wheel stays and says to come back tomorrow.
        spin();
        assertEquals(home.getString(R.string.lucky_wheel_come_back_tomorrow), dialogMessage());
        // The refused sixth spin leaves the server's total unchanged.
        assertEquals(total, (int) ApiServer.instance.queryCredit().getData());
    }

    @Test
    public void wheelWithoutTheServersSettingsSaysBusyAndKeepsTheSpin() {
        // The server can't be reached while the next home asks for the wheel's settings.
        ServiceLocator.instance.set(new ServiceLocator() {
            // Every request fails at once with an IOException delivered to its observer.
            @Override public <T> void request(Observable<T> call, Object listener, Observer<T> callback) {
                Observable.<T>error(new IOException()).subscribe(callback);
            }
        });
        HomeActivity next = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The normal locator is back before the tap, so only the loading of the wheel's settings
        // failed.
        ServiceLocator.instance.set(new ServiceLocator());
        ViewPager pager = next.findViewById(R.id.viewpager);
        pager.setCurrentItem(2);
        View tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).requireView();
        tab.findViewById(R.id.wheelSurfView).performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // This next home has no newcomer dialog to close, so the wheel tab is reached by setting
        // the pager directly.
        assertEquals(home.getString(R.string.lucky_wheel_busy), dialogMessage());
        // The failed tap does not use up a spin.
        assertEquals("0", ((TextView) tab.findViewById(R.id.tv_go_count)).getText().toString());
    }

    @Test
    public void tappingTheSpinCountShowsTheBalance() {
        view(R.id.tv_go_count).performClick();
        // The balance tip shows the server account's starting 100.
        assertEquals(home.getString(R.string.credit_balance, "100"), dialogMessage());
    }

    @Test
    public void bonusEntryShowsUntilItsThreeVideosAreShown() {
        RecyclerView entries = view(R.id.coinEntryContainer);
        for (int task = 0; task < 3; task++) {
            // The bonus entry stays listed, second of two, until its third video has been shown.
            assertEquals(2, entries.getAdapter().getItemCount());
            entries.getChildAt(1).performClick();
            // Confirms the bonus dialog's positive button, which starts the video.
            ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            // A real full-screen ad covers home, which resumes once the ad has closed.
            controller.pause().resume();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        // After three rounds only one entry is left, and LuckyBonusDialog refuses to show for this
        // home.
        assertEquals(1, entries.getAdapter().getItemCount());
        assertFalse(LuckyBonusDialog.canShow(home));
    }

    @Test
    public void errorCodesShowTheirMessages() {
        // A null message falls back to the text each code maps to; an unlisted code gets the
        // generic unknown-error text.
        wheel.handleErrorCode(45945001, null);
        assertEquals(home.getString(R.string.lucky_wheel_no_chances), dialogMessage());
        wheel.handleErrorCode(12345, null);
        assertEquals(home.getString(R.string.error_unknown), dialogMessage());
        // A blocked account with a server message sees that message as a tip.
        wheel.handleErrorCode(80008, "blocked");
        assertEquals("blocked", dialogMessage());
    }
}
