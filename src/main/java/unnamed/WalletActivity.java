/*
 * Shows the wallet screen; the WalletComponent it creates does all the work.
 */
package unnamed;

public class WalletActivity extends BaseActivity {
    public WalletActivity() {
        component = new WalletComponent(this);
    }
}
