package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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
    public void spinTurnsTheWheelAndAddsTheSectorCredit() {
        ApiServer.instance = new ApiServer();
        LuckyWheelFragment fragment = open();
        EventLogger.instance.getPreferences().edit().putInt("k40", 4).commit();

        fragment.requireView().findViewById(R.id.wheelSurfView).performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("5", text(fragment, R.id.tv_go_count));
        int credit = Integer.parseInt(text(fragment, R.id.tv_count_down_credit));
        assertEquals(150 + credit, CreditStore.INSTANCE.getCredit());
        assertEquals(String.valueOf(150 + credit), text(fragment, R.id.tv_points_credit));
        // The server's account, 100 at first, has the spin's credit too.
        assertEquals(100 + credit, ApiServer.instance.chargeCall("1", 0));

        // Every spin of the day is used: the wheel stays and says to come back tomorrow.
        fragment.requireView().findViewById(R.id.wheelSurfView).performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(App.instance.getString(R.string.lucky_wheel_come_back_tomorrow), dialogMessage());
        assertEquals(150 + credit, CreditStore.INSTANCE.getCredit());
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
