/*
 * Supplies ViewPager2 pages: the count is the size of the given list and each page is a
 * PageFragment made for its position. Created fragments are cached by position, so getFragmentAt
 * returns the one already made, or null when the position is out of range or not yet created.
 */
package app.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.frame.fragment.PageFragment;

import java.util.ArrayList;
import java.util.List;

public class PageFragmentAdapter extends FragmentStateAdapter {
    private final List items;
    private final ArrayList<PageFragment> fragments = new ArrayList();

    public PageFragmentAdapter(FragmentActivity fragmentActivity, List list) {
        super(fragmentActivity);
        this.items = list;
    }

    public int getItemCount() {
        return this.items.size();
    }

    public PageFragment getFragmentAt(int i) {
        if (i < 0 || i >= this.fragments.size()) {
            return null;
        }
        return (PageFragment) this.fragments.get(i);
    }

    /**
     * Pads with nulls up to index i, so an empty cache and i = 2 gives three slots, then creates
     * page 2 only if its slot is still null.
     */
    public Fragment createFragment(int i) {
        while (true) {
            if (this.fragments.size() > i) {
                break;
            }
            ArrayList<PageFragment> arrayList = this.fragments;
            arrayList.add(null);
        }
        if (this.fragments.get(i) == null) {
            this.fragments.set(i, PageFragment.newInstance(i));
        }
        return (Fragment) this.fragments.get(i);
    }
}
