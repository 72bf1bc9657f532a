/*
 * Shows the credit balance in the wallet layout, under a titled app bar. It listens to the
 * preferences only between resume and pause. It shows the credit anew on resume to cover changes
 * made while the screen was paused.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.TextView;

import x.free.call.R;
import x.free.call.ui.TitleComponent;

/**
 * The wallet screen: the account's credit balance, worded as CreditDialog words it, shown anew
 * whenever the stored balance changes while the screen shows.
 */
public final class WalletComponent extends TitleComponent {

    /**
     * Held in a field because SharedPreferences keeps listeners only weakly and unregister needs
     * the same instance. Any key change, not just the credit, redraws the balance.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener creditListener = (preferences, key) -> showCredit();

    public WalletComponent(ComponentContext component) {
        super(component, R.string.title_wallet, R.layout.activity_wallet);
    }

    @Override
    public void onResume() {
        super.onResume();
        showCredit();
        PreferenceStore.instance.getPreferences().registerOnSharedPreferenceChangeListener(creditListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        PreferenceStore.instance.getPreferences().unregisterOnSharedPreferenceChangeListener(creditListener);
    }

    private void showCredit() {
        TextView credit = findView(R.id.wallet_credit);
        credit.setText(getStringFormatted(R.string.credit_balance, StringResources.formatNumber(CreditStore.INSTANCE.getCredit())));
    }
}
