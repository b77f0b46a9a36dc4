/*
 * Keeps fragments in a list for the s_2 base class: d returns their count and t returns the
 * fragment at a position, so positions follow the order of addFragment calls.
 */
package fontui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.s_2;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends s_2 {

    List fragments=new ArrayList();

    public FragmentTabAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public int d() {
        return fragments.size();
    }

    @Override
    public Fragment t(int position) {
        return (Fragment) fragments.get(position);
    }

    public void addFragment(Fragment fragment){
        fragments.add(fragment);
    }


}
