/*
 * Fills the inherited page list with the three home fragments and keeps their titles, resolved
 * once at construction, in the same order.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import x.free.call.R;
import x.free.call.ui.contact.HomeContactsFragment;
import x.free.call.ui.recents.EnhancedRecentsFragment;

/**
 * The home screen's tabs: recent calls, contacts and the lucky wheel.
 */
public class HomePagerAdapter extends ViewPagerAdapter {

    private final CharSequence[] titles;

    public HomePagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        pages.add(new EnhancedRecentsFragment());
        pages.add(new HomeContactsFragment());
        pages.add(new LuckyWheelFragment());
        // Index i of titles labels page i, so a new page needs its title at the same position, or
        // getPageTitle goes out of bounds.
        titles = new CharSequence[]{context.getString(R.string.tab_recents),
                context.getString(R.string.tab_contacts), context.getString(R.string.tab_lucky_wheel)};
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
