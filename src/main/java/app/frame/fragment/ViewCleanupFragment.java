/*
 * Base fragment that passes its view to ResourceCleaner.cleanUp just before the standard view
 * teardown runs.
 */
package app.frame.fragment;

import androidx.fragment.app.Fragment;

import app.helper.ResourceCleaner;

public class ViewCleanupFragment extends Fragment {
    @Override
    public void onDestroyView() {
        ResourceCleaner.cleanUp(getView());
        super.onDestroyView();
    }
}
