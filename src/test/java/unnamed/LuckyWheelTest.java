package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.vo.WheelSettings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import x.free.call.R;

@RunWith(RobolectricTestRunner.class)
public class LuckyWheelTest {

    /** Opens the wheel screen with 2 spins used and a balance of 150. */
    static LuckyWheelFragment open() {
        EventLogger.instance.getPreferences().edit().putInt("k40", 2).putInt("j15", 150).commit();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LuckyWheelFragment fragment = new LuckyWheelFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    static String text(LuckyWheelFragment fragment, int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void screenShowsCountsAndCreditAndTheServersSpinsPerDay() {
        LuckyWheelFragment fragment = open();
        assertEquals("2", text(fragment, R.id.tv_go_count));
        assertEquals("5", text(fragment, R.id.tv_go_total));
        assertEquals("150", text(fragment, R.id.tv_points_credit));
        assertEquals(8, fragment.presenter.getWheelSettings().credits.length);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void spinStopsOnTheCreditedSectorAndCountsTheDaysSpins() {
        ApiServer.instance = new ApiServer();
        LuckyWheelFragment fragment = open();
        EventLogger.instance.getPreferences().edit().putInt("k40", 4).commit();

        View wheel = fragment.requireView().findViewById(R.id.wheelSurfView);
        wheel.performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("5", text(fragment, R.id.tv_go_count));
        // The sector under the top of the turned wheel is the one credited.
        int[] credits = fragment.presenter.getWheelSettings().credits;
        int credit = credits[(int) ((360 - wheel.getRotation() % 360) / (360f / credits.length))];
        assertEquals(String.valueOf(credit), text(fragment, R.id.tv_count_down_credit));
        // The balance is the server's total: the account's 100 at first and the spin's credit.
        assertEquals(100 + credit, CreditStore.INSTANCE.getCredit());
        assertEquals(String.valueOf(100 + credit), text(fragment, R.id.tv_points_credit));
        assertEquals(100 + credit, ApiServer.instance.chargeCall("1", 0));

        // Every spin of the day is used: the wheel stays and says to come back tomorrow.
        wheel.performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(App.instance.getString(R.string.lucky_wheel_come_back_tomorrow), dialogMessage());
        assertEquals(100 + credit, CreditStore.INSTANCE.getCredit());
    }

    @Test
    public void spinsOfAnEarlierDayAreCleared() {
        ApiServer.instance = new ApiServer();
        EventLogger.instance.getPreferences().edit().putString("k40_day", "20200101").commit();
        LuckyWheelFragment fragment = open();
        assertEquals("0", text(fragment, R.id.tv_go_count));
        fragment.requireView().findViewById(R.id.wheelSurfView).performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("1", text(fragment, R.id.tv_go_count));
    }

    @Test
    public void wheelWithoutSectorsSaysBusyAndKeepsTheSpin() {
        LuckyWheelFragment fragment = open();
        fragment.presenter.applyWheelSettings(new WheelSettings(3, new int[0]));
        fragment.requireView().findViewById(R.id.wheelSurfView).performClick();
        assertEquals(App.instance.getString(R.string.lucky_wheel_busy), dialogMessage());
        assertEquals("2", text(fragment, R.id.tv_go_count));
    }

    @Test
    public void tappingTheSpinCountShowsTheBalance() {
        LuckyWheelFragment fragment = open();
        fragment.requireView().findViewById(R.id.tv_go_count).performClick();
        assertEquals(App.instance.getString(R.string.credit_balance, "150"), dialogMessage());
    }

    @Test
    public void bonusEntryShowsWhileTasksRemain() {
        LuckyWheelFragment fragment = open();
        RecyclerView entries = fragment.requireView().findViewById(R.id.coinEntryContainer);
        assertEquals(2, entries.getAdapter().getItemCount());
        // Two of the three tasks done; the bonus video of the last one uses them up.
        fragment.getTaskRemainCounter().count = 2;
        entries.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3, fragment.getTaskRemainCounter().count);
        assertEquals(1, entries.getAdapter().getItemCount());
        assertFalse(LuckyBonusDialog.canShow(fragment.requireActivity()));
    }

    @Test
    public void errorCodesShowTheirMessages() {
        LuckyWheelFragment fragment = open();
        fragment.handleErrorCode(45945001, null);
        assertEquals(App.instance.getString(R.string.lucky_wheel_no_chances), dialogMessage());
        fragment.handleErrorCode(12345, null);
        assertEquals(App.instance.getString(R.string.error_unknown), dialogMessage());
        // A blocked account with a server message sees that message as a tip.
        fragment.handleErrorCode(80008, "blocked");
        assertEquals("blocked", dialogMessage());
    }
}
