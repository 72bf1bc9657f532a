/*
 * Tests the home screen: its tabs, title and version, the first-start credit, drawer and menu
 * actions with their fast-repeat drop, the search bar, the leave dialog, tab selection from
 * intents, the bottom ad and the daily check-in. Robolectric creates the application lazily, so
 * the instance initializer sets up a new server account and the call-log permission before the
 * home activity is built in the fields. The controller is kept so tests can drive the activity's
 * lifecycle and deliver new intents. Before each test the static time of the last menu click is
 * cleared, so an earlier test's click cannot block this one's.
 */
package x.free.call.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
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

import unnamed.AdModuleManager;
import unnamed.ApiServer;
import unnamed.AppSettings;
import unnamed.CreditStore;
import unnamed.DeviceUtils;
import x.free.call.R;
import x.free.call.message.HomeActivity;
import x.free.call.ui.about.AboutActivity;
import x.free.call.ui.invite.InviteActivity;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class HomeTest {

    {
        // The app is first started below, on a new server account.
        ApiServer.instance = new ApiServer();
        // The call log is readable already, so the recents tab starts no permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALL_LOG);
    }

    /**
     * The controller, not only the activity, is kept for pause, stop, restart and new intents.
     */
    private final ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
    private final HomeActivity activity = controller.get();

    @Before
    public void forgetLastMenuClick() throws Exception {
        // Each test's clock starts anew, so a menu click of an earlier test could count as a fast repeat.
        Field lastClickId = DeviceUtils.class.getDeclaredField("lastClickId");
        lastClickId.setAccessible(true);
        lastClickId.set(null, 0);
    }

    private ViewPager pager() {
        return activity.findViewById(R.id.viewpager);
    }

    private String startedClass() {
        // Each call takes the next recorded start, and fails with a NullPointerException if none
        // is left.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherOpensHomeWithTabsTitleAndVersion() {
        // The launcher intent of the package names HomeActivity.
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("Free Call", activity.getTitle().toString());
        assertEquals(3, pager().getAdapter().getCount());
        assertEquals("Recents", pager().getAdapter().getPageTitle(0));
        assertEquals("Contacts", pager().getAdapter().getPageTitle(1));
        assertEquals("Lucky wheel", pager().getAdapter().getPageTitle(2));
        assertEquals(0, pager().getCurrentItem());
        // The version text shows the version name followed by the version code 518 in brackets.
        assertEquals("2.2.0 (518)", ((TextView) activity.findViewById(R.id.task_list_update_text)).getText().toString());
    }

    @Test
    public void firstStartShowsTheServersNewcomerCreditOnceThenTheWheel() {
        Dialog newcomer = ShadowDialog.getLatestDialog();
        // The newcomer dialog shows the server's starting credit of 100.
        assertEquals("+100", ((TextView) newcomer.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        ((androidx.appcompat.app.AlertDialog) newcomer).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Its OK moves the pager to tab 2, the lucky wheel.
        assertEquals(2, pager().getCurrentItem());
        Robolectric.buildActivity(HomeActivity.class).setup();
        // A second home screen shows no new dialog, so the newcomer credit is offered once only.
        assertSame(newcomer, ShadowDialog.getLatestDialog());
    }

    @Test
    public void drawerOpensAboutAndInviteAndDropsAFastRepeat() {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_about, 0);
        assertEquals(AboutActivity.class.getName(), startedClass());
        // A second tap within 500 ms is dropped.
        nav.getMenu().performIdentifierAction(R.id.nav_invite, 0);
        // The invite tap came within 500 ms of the about tap, so nothing was started.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After a second of clock time the same tap goes through.
        nav.getMenu().performIdentifierAction(R.id.nav_invite, 0);
        assertEquals(InviteActivity.class.getName(), startedClass());
    }

    @Test
    public void searchButtonTogglesTheSearchBar() throws Exception {
        // A debounced click of an earlier test may have left ButterKnife's clicks disabled.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so the value left by an earlier test would persist into this one
        // without the reset.
        enabled.set(null, true);
        View searchBar = activity.findViewById(R.id.search_bar);
        assertEquals(View.GONE, searchBar.getVisibility());
        activity.findViewById(R.id.cart_button).performClick();
        assertEquals(View.VISIBLE, searchBar.getVisibility());
        // Back closes the search first.
        activity.onBackPressed();
        assertEquals(View.GONE, searchBar.getVisibility());
    }

    @Test
    public void backWithNothingOpenAsksBeforeLeaving() {
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Leave the app?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Back closes it, and the next one shows an exit ad again.
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        activity.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        // The second leave dialog carries the exit ad.
        assertEquals("Ad: ad_exit_nw1", ((TextView) dialog.findViewById(R.id.ad_title)).getText().toString());
        assertFalse(activity.isFinishing());
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the dialog's positive button finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void versionIsRaisedTo518Only() {
        // Starting the home screen stores the version code 518.
        assertEquals(518, AppSettings.INSTANCE.getInt(R.string.k8a_appVersion));
        AppSettings.INSTANCE.putInt(R.string.k8a_appVersion, 600);
        ((MainComponent) activity.component).checkVersionUpdate();
        // A stored version higher than 518 is left alone, not lowered.
        assertEquals(600, AppSettings.INSTANCE.getInt(R.string.k8a_appVersion));
    }

    @Test
    public void rechargeOpensTheTabTheIntentNames() {
        // An intent with no tab gives the default passed in.
        assertEquals(1, HomeActivity.getTabIndex(new Intent(), 1));
        HomeActivity.start(activity, 2);
        Intent recharge = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, HomeActivity.getTabIndex(recharge, 1));
        // A new intent to the running activity switches the pager to the named tab.
        controller.newIntent(recharge);
        assertEquals(2, pager().getCurrentItem());
    }

    @Test
    public void bottomAdShowsAndAnAdLoadedWhileStoppedShowsOnRestart() {
        ViewGroup container = activity.findViewById(R.id.ad_container_wrapper);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_layout).getVisibility());
        assertEquals("Ad: ad_main_bottom_nw1", ((TextView) container.findViewById(R.id.ad_title)).getText().toString());
        // The container's tag identifies which ad view is shown.
        Object shown = container.getTag();
        controller.pause().stop();
        AdModuleManager.mainBottomAdModule.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        // An ad loaded while the activity is stopped is not put on screen yet.
        assertSame(shown, container.getTag());
        controller.restart().resume();
        // On restart the newly loaded ad replaces the one shown before.
        assertNotSame(shown, container.getTag());
        assertEquals(View.VISIBLE, container.getChildAt(0).getVisibility());
    }

    private void checkIn() {
        // The check-in dialog's OK starts the video; the clock runs a second after it.
        shadowOf(activity).clickMenuItem(R.id.action_check_in);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void checkInCreditsTheServersCheckInCreditOnceADay() {
        // The first OK plays the check-in video; at its end ApiServer.json's 50 are claimed.
        checkIn();
        // Ending the video claims the check-in credit: 100 + 50 = 150, on the server and on the
        // device.
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(150, (int) ApiServer.instance.queryCredit().getData());
        assertEquals(150, CreditStore.INSTANCE.getCredit());

        // Checking in again switches off the check-in's own ads, not the video entry's pre-show ad.
        checkIn();
        // A second check-in the same day turns off the check-in's own pre-show ad module.
        assertFalse(AdModuleManager.checkInPreNativeAdModule.getModuleConfig().getEnabled());
        // The reward video's pre-show ad module is a separate module and stays enabled.
        assertTrue(AdModuleManager.rewardVideoPreNativeAdModule.getModuleConfig().getEnabled());
    }
}
