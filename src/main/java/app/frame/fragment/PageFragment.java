/*
 * Each page is made by newInstance with its category index and reads that index back in onCreate.
 * Creating the view builds the grid and, on the chosen category's page outside the poster screen,
 * hands over the pending template from SessionManager once. Every selection goes to the host
 * activity.
 */
package app.frame.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.adapter.PosterAdapter;
import baby.photo.frame.baby.photo.editor.Model.AllCategoryTemplates;
import baby.photo.frame.baby.photo.editor.ui.activity.PosterItemActivity;
import callbacks.TemplateJsonCallback;
import prefs.SessionManager;

/**
 * One poster category's page: a grid of its posters (from SessionManager's categories). A chosen
 * poster's template list goes to the host's onTemplateJsonReady with this page's index. A page
 * of the chosen category in another host (the cut-out editor) hands it the template chosen on the
 * poster screen once, when it first shows.
 */
public class PageFragment extends Fragment implements PosterAdapter.TemplateSelectListener {
    private static final String ARG_INDEX = "index";
    private int index;
    private RecyclerView recyclerView;

    public static PageFragment newInstance(int i) {
        PageFragment fragment = new PageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_INDEX, i);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when the fragment was not created through newInstance.
        index = requireArguments().getInt(ARG_INDEX);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Assigned before reload, which does nothing while recyclerView is null.
        recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        reload();
        SessionManager session = SessionManager.getInstance();
        // Only the page of the chosen category hands the template over; the poster screen itself
        // is left out.
        if (index == session.selectedCategory && session.templateJson != null && !(requireActivity() instanceof PosterItemActivity)) {
            String json = session.templateJson;
            // Cleared before the handover, so a recreated view or another page cannot hand the
            // same template over again.
            session.templateJson = null;
            onTemplateSelected(json);
        }
        return recyclerView;
    }

    /**
     * Lists this category's posters again.
     */
    public void reload() {
        List categories = SessionManager.getInstance().getCategoryNames();
        // Returns quietly when there is no view yet, no category list, or the index lies past the
        // list's end.
        if (recyclerView == null || categories == null || index >= categories.size()) {
            return;
        }
        AllCategoryTemplates.Data category = (AllCategoryTemplates.Data) categories.get(index);
        // A new adapter on each call, so the grid shows the list as SessionManager holds it now.
        recyclerView.setAdapter(new PosterAdapter(requireActivity(), category.getPosters(), false, this, null));
    }

    /**
     * The host activity must implement TemplateJsonCallback, otherwise the cast throws
     * ClassCastException.
     */
    @Override
    public void onTemplateSelected(String templateJson) {
        ((TemplateJsonCallback) requireActivity()).onTemplateJsonReady(templateJson, index);
    }
}
