/*
 * Feeds a ViewPager from fragments appended through addFragment; page i is the i-th fragment
 * added, and the count grows with each call.
 */
package poster.fonts.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    List fragments = new ArrayList<>();

    /**
     * i is FragmentPagerAdapter's behavior flag, passed through unchanged.
     */
    public FragmentListPagerAdapter(FragmentManager fragmentManager, int i) {
        super(fragmentManager, i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return (Fragment) fragments.get(i);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }
}
