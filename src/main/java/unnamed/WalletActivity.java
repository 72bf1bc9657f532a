package unnamed;

import x.free.call.R;
import x.free.call.ui.TitleComponent;

public class WalletActivity extends BaseActivity {
    public WalletActivity() {
        component = new TitleComponent(this, R.string.title_wallet);
    }
}
