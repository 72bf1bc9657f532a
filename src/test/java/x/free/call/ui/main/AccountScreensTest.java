/*
 * Checks the screens reached from the home screen's menus: the wallet balance, the call-rate list
 * and the start-tab setting. Robolectric creates the application lazily, so the instance
 * initializer installs a new server account before the home activity built in the field starts the
 * app. The open helper clicks a drawer or menu item, reads the intent the home screen started and
 * builds whatever activity it names. Before each test the static time of the last menu click is
 * cleared, so a click from an earlier test is never treated as a fast repeat.
 */
package x.free.call.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ApiServer;
import unnamed.DeviceUtils;
import x.free.call.R;
import x.free.call.message.HomeActivity;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class AccountScreensTest {

    {
        // The app first starts below, on a new server account.
        ApiServer.instance = new ApiServer();
    }

    private final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

    @Before
    public void forgetLastMenuClick() throws Exception {
        // Each test's clock starts anew, so a menu click of an earlier test could count as a fast repeat.
        Field lastClickId = DeviceUtils.class.getDeclaredField("lastClickId");
        lastClickId.setAccessible(true);
        // Zero stands for no earlier click.
        lastClickId.set(null, 0);
    }

    /**
     * Opens the screen that the drawer item (or, with no drawer item, the wallet menu item) starts.
     */
    private Activity open(int drawerItem) throws Exception {
        // Zero is not a drawer item id, so it selects the wallet menu item instead.
        if (drawerItem == 0) {
            shadowOf(home).clickMenuItem(R.id.action_wallet);
        } else {
            ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(drawerItem, 0);
        }
        Intent started = shadowOf(home).getNextStartedActivity();
        // The screen's class comes from the started intent, so one helper serves every menu item.
        Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(type, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private String walletCredit() throws Exception {
        // Each call opens a new wallet screen, so the balance read is the current one.
        return ((TextView) open(0).findViewById(R.id.wallet_credit)).getText().toString();
    }

    @Test
    public void walletShowsTheBalanceAsItChanges() throws Exception {
        assertEquals("Your credit: 100", walletCredit());
        // Back on home, the day's check-in plays its video and credits 50.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(home).clickMenuItem(R.id.action_check_in);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The second OK ends the video, and the credit is claimed after the clock runs.
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // 100 plus the 50 from checking in gives 150.
        assertEquals("Your credit: 150", walletCredit());
    }

    @Test
    public void callRatesListTheServersRatesByCountryName() throws Exception {
        ListView rates = open(R.id.nav_call_rate).findViewById(R.id.call_rates);
        // The server's 19 rates, with Germany at position 2 shown by name and dialing code.
        assertEquals(19, rates.getAdapter().getCount());
        View germany = rates.getAdapter().getView(2, null, rates);
        assertEquals("Germany +49", ((TextView) germany.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("20 credits/min", ((TextView) germany.findViewById(android.R.id.text2)).getText().toString());
    }

    @Test
    public void chosenStartTabOpensTheNextHome() throws Exception {
        // Choosing the wheel is stored as a setting, not only applied to the open home screen.
        open(R.id.nav_setting).findViewById(R.id.start_tab_lucky_wheel).performClick();
        HomeActivity next = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The new home screen opens on tab 2, the lucky wheel.
        assertEquals(2, ((ViewPager) next.findViewById(R.id.viewpager)).getCurrentItem());
    }
}
