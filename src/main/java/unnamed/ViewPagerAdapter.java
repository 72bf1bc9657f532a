/*
 * The pager asks for fragments by position, in the order they were added to pages. getItem runs
 * only for positions where the fragment manager has no fragment yet.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager's pages, one fragment each, as added to pages: HomePagerAdapter adds the home tabs.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    public final List<Fragment> pages = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
