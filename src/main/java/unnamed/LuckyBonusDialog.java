/*
 * Builds and shows a confirmation dialog for the lucky bonus video. Accepting plays the lucky
 * bonus interstitial or, in check-in mode, the check-in video held by the owner's
 * LuckyWheelFragment. The dialog is tied to the owner's lifecycle and is dismissed when the owner
 * is destroyed.
 */
package unnamed;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import x.free.call.R;

/**
 * Offers a bonus video for coins: accepting shows the lucky bonus ad, with none loaded it says so
 * and loads one; once enableCheckIn was called, accepting hands over to the check-in video's
 * controller.
 */
public class LuckyBonusDialog {

    public final Activity activity;

    public boolean checkIn;

    public LuckyBonusDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * True while the activity stays and a lucky bonus ad is loaded.
     */
    public static boolean canShow(Activity activity) {
        // isFinishing is checked first, so a closing activity is refused without asking the ad
        // module.
        return !activity.isFinishing() && AdModuleManager.INSTANCE.getLuckyBonusInterstitialAdModule().isAdLoaded();
    }

    public void enableCheckIn() {
        checkIn = true;
    }

    /**
     * The dialog is closed when the owner is destroyed.
     */
    public void show(FragmentActivity owner) {
        // The module is fetched once, when the dialog is built. A tap acts on this same module,
        // using its loaded state at the moment of the tap.
        FullScreenAdModule ad = AdModuleManager.INSTANCE.getLuckyBonusInterstitialAdModule();
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(checkIn ? R.string.title_check_in : R.string.title_lucky_bonus)
                .setMessage(R.string.lucky_task_tip)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (checkIn) {
                        checkInController(owner).showFullScreenAd();
                    } else if (ad.isAdLoaded()) {
                        ad.show();
                    } else {
                        // Without a loaded ad, the tap only shows a toast and starts a load, so a
                        // later tap may find the ad ready.
                        DeviceUtils.showToast(activity, activity.getString(R.string.message_ad_unavailable));
                        ad.loadAd();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
        // Dismissing on ON_DESTROY keeps the dialog from outliving the owner it was shown for.
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The check-in video's controller, kept by the owner's lucky wheel tab.
     */
    private static CoinRewardAdController checkInController(FragmentActivity owner) {
        // Scans the owner's current fragments in order and takes the first LuckyWheelFragment. If
        // there is none, it returns null.
        for (Fragment page : owner.getSupportFragmentManager().getFragments()) {
            if (page instanceof LuckyWheelFragment) {
                return ((LuckyWheelFragment) page).getCheckInController();
            }
        }
        return null;
    }
}
