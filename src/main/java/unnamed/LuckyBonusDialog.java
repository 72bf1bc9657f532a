package unnamed;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import x.free.call.R;

/**
 * Offers a bonus video for coins: accepting shows the lucky bonus ad, or the check-in ad once
 * enableCheckIn was called; with none loaded it says so and loads one.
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
        return !activity.isFinishing() && AdModuleManager.INSTANCE.getLuckyBonusInterstitialAdModule().isAdLoaded();
    }

    public void enableCheckIn() {
        checkIn = true;
    }

    /**
     * The dialog is closed when the owner is destroyed.
     */
    public void show(FragmentActivity owner) {
        FullScreenAdModule ad = checkIn ? AdModuleManager.INSTANCE.checkInRewardAdModule(activity)
                : AdModuleManager.INSTANCE.getLuckyBonusInterstitialAdModule();
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(checkIn ? R.string.title_check_in : R.string.title_lucky_bonus)
                .setMessage(R.string.lucky_task_tip)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (ad.isAdLoaded()) {
                        ad.show();
                    } else {
                        DeviceUtils.showToast(activity, activity.getString(R.string.message_ad_unavailable));
                        ad.loadAd();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                dialog.dismiss();
            }
        });
    }
}
