/*
 * Covers the invite screen: its fixed texts, the reward dialog for a friend who joined, the bonus
 * countries dialog and the share intents. Each test gets its own InviteActivity, built when the
 * test instance is made, and a new server account before the test body runs. Tests that swap the
 * ServiceLocator for a failing one get the default locator back afterwards, so later tests reach
 * the server again.
 */
package x.free.call.ui.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ApiServer;
import unnamed.CreditStore;
import unnamed.ServiceLocator;
import x.free.call.R;

@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    private final InviteActivity activity = Robolectric.setupActivity(InviteActivity.class);

    @Before
    public void newServer() {
        ApiServer.instance = new ApiServer();
    }

    @After
    public void restoreServer() {
        // Undoes a failing locator installed by a test, which would otherwise break every request
        // in later tests.
        ServiceLocator.instance.set(new ServiceLocator());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int rows(Dialog dialog, int id) {
        // Counts the adapter's items, not the rows laid out, so it works without measuring the
        // dialog.
        return ((RecyclerView) dialog.findViewById(id)).getAdapter().getItemCount();
    }

    @Test
    public void opensWithTitleTipsAndBonus() {
        assertEquals("Invite friends", activity.getTitle().toString());
        assertEquals("1. Share your invite link with friends", text(R.id.tv_num_1_tip_invite));
        assertEquals("2. Both of you get credits when they join", text(R.id.tv_num_2_tip_invite));
        assertEquals("+6,000", text(R.id.tv_popup_invite_bonus));
    }

    @Test
    public void joinedFriendsRewardIsShownThenClaimedIntoTheBalance() {
        ApiServer.instance.friendJoined("DE");
        // A second activity is set up after the join, so its start sees the pending reward.
        Robolectric.setupActivity(InviteActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals("+6,000", ((TextView) reward.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // Dismissing the reward dialog claims the reward.
        reward.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // The starting 100 plus the 6,000 reward gives 6100.
        assertEquals(6100, CreditStore.INSTANCE.getCredit());
        // Claiming the reward is followed by an ad dialog.
        assertEquals("Ad: ad_invite_succeed_iw1", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
    }

    @Test
    public void countriesDialogShowsTheServersListsElseFallsBack() {
        activity.findViewById(R.id.tv_num_2_tip_invite).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // With the server reachable, the dialog lists the server's 8 high-bonus and 12 low-bonus
        // countries.
        assertEquals(8, rows(dialog, R.id.rv_high_bonus_countries));
        assertEquals(12, rows(dialog, R.id.rv_low_bonus_countries));

        // Unreachable server: the user's own country high, the 20 bundled ones low.
        ServiceLocator.instance.set(new ServiceLocator() {
            @Override
            public <T> void request(Observable<T> call, Object listener, Observer<T> callback) {
                Observable.<T>error(new IOException()).subscribe(callback);
            }
        });
        // Tapping again fetches the lists again and fills the same, still open dialog.
        activity.findViewById(R.id.tv_num_2_tip_invite).performClick();
        // With the request failing, the high list holds only the user's own country and the low
        // list the 20 bundled ones.
        assertEquals(1, rows(dialog, R.id.rv_high_bonus_countries));
        assertEquals(20, rows(dialog, R.id.rv_low_bonus_countries));

        dialog.findViewById(R.id.btn_invite_coutries).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's invite button closes it before opening the share chooser.
        assertFalse(dialog.isShowing());
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void inviteButtonSharesTheStoreLink() {
        activity.findViewById(R.id.btn_invite).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent in its EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=x.free.call", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
