package x.free.call.ui.country;

import android.app.Activity;
import android.content.Intent;
import android.os.vo.Country;

import unnamed.BaseActivity;

/**
 * Hosts ChooseCountryComponent, attached in the constructor so it is in place before any lifecycle
 * callback runs.
 */
public final class ChooseCountryActivity extends BaseActivity {

    public final static Launcher launcher = new Launcher();

    public ChooseCountryActivity() {
        component = new ChooseCountryComponent(this);
    }

    public static final class Launcher {

        /**
         * Starts the picker for a result, which the caller gets back in onActivityResult under
         * requestCode. The picker shows the incoming country, when there is one, in its header.
         */
        public void launch(Activity activity, int requestCode, Country inComingCountry) {
            Intent intent = new Intent(activity, ChooseCountryActivity.class);
            if (inComingCountry != null) {
                intent.putExtra("c33489349", inComingCountry.getCode());
            }
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
