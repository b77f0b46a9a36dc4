/*
 * Loads a two-column grid of theme font libraries from the theme store API and passes a tapped
 * entry to the host activity. loadThemes checks connectivity and either starts the request or
 * shows an offline retry container. ThemeLoadCallback then parses the response into a fresh
 * LibraryAdapter, or shows that container on failure. Page 0 (first load and retry taps) shows the
 * centre progress bar, while pull-to-refresh passes 1 and relies on the swipe spinner. All views
 * are reached through the binding created in onCreateView.
 */
package app.evmedor;

import app.ui.binding.RefreshPanelBinding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import network.NetworkReceiver;

import logging.LogUtil;

import app.helper.UiUtils;

import app.store.StoreService;

import app.resources.AppConfig;

import listeners.ThemeFontListener;

import poster.fonts.ui.LibraryAdapter;
import poster.model.ThemeFontLibraryModel;

public class ThemeFontLibraryFragment extends Fragment implements LibraryAdapter.LibraryClickListener {
    boolean loadingShown = false;
    RefreshPanelBinding binding;
    LibraryAdapter adapter;
    ThemeFontListener listener;
    FragmentActivity activity;

    /**
     * On Swipe/Refresh
     */
    private void onSwipeRefresh() {
        // Passing 1 rather than 0 keeps the centre progress bar hidden, since the swipe layout
        // already shows its own spinner during this reload.
        loadThemes(1);
    }

    /**
     * Call Api
     */
    @SuppressLint("NotifyDataSetChanged")
    void loadThemes(int pageNo) {
        // The request uses the activity as its context, so nothing runs once the fragment is
        // detached.
        if (getActivity() != null) {
            if (NetworkReceiver.isConnected()) {
                Map<String, String> param = new HashMap<>();
                param.put("is_cache_enable", AppConfig.defaultValue);
                param.put("package_id", "baby.photo.frame.baby.photo.editor");
                if (pageNo == 0) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    loadingShown = true;
                }

                // The list is shown and the retry container hidden before the request, so an
                // earlier offline state does not stay on screen while data loads.
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.container.setVisibility(View.GONE);
                StoreService.getInstance().fetchData(
                        getActivity(),
                        1,
                        AppConfig.domainUrl,
                        "/api/latest-theme-store",
                        param, 1,
                        new ThemeLoadCallback()
                );
            } else {
                // On the offline path the swipe spinner is cleared, progress is hidden and the
                // list is swapped for the retry container, whose click handler calls loadThemes(0)
                // again.
                if (binding.swipeRefresh.isRefreshing()) {
                    binding.swipeRefresh.setRefreshing(false);
                }
                binding.progressBar.setVisibility(View.GONE);
                binding.container.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
                UiUtils.showSpinnerDialog(activity);
            }

        }
    }

    /**
     * Both outcomes hide the progress bar and stop the swipe spinner, so neither indicator is left
     * running whatever the server returns.
     */
    class ThemeLoadCallback extends StoreService.ResultListener {

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onSuccess(String responseString, String domainUrl) {
            super.onSuccess(responseString, domainUrl);
            binding.progressBar.setVisibility(View.GONE);
            // The progress bar is hidden before the detach check, so it is cleared even when the
            // result arrives after the fragment has left its activity.
            if (getActivity() == null) return;
            ThemeFontLibraryModel[] responseJson = UiUtils.parseJson(responseString, ThemeFontLibraryModel[].class);
            // A response that does not parse as an array of models is handled as an error, which
            // brings up the retry container.
            if (responseJson == null) {
                onError(responseString, domainUrl);
                return;
            }
            ArrayList<ThemeFontLibraryModel> response = new ArrayList<>(Arrays.asList(responseJson));
            // Each success builds a new adapter from the whole array and replaces the previous
            // one, so a refresh shows only the latest result and never appends to it.
            adapter = new LibraryAdapter(activity, response, ThemeFontLibraryFragment.this, binding.recyclerView);
            binding.recyclerView.setItemViewCacheSize(20);
            binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            binding.recyclerView.setAdapter(adapter);
            if (binding.swipeRefresh.isRefreshing()) {
                binding.swipeRefresh.setRefreshing(false);
            }
        }

        @Override
        public void onError(String apiPath, String errorString) {
            super.onError(apiPath, errorString);
            binding.progressBar.setVisibility(View.GONE);
            binding.container.setVisibility(View.VISIBLE);
            if (binding.swipeRefresh.isRefreshing()) {
                binding.swipeRefresh.setRefreshing(false);
            }
        }
    }

    /**
     * This does nothing before the first successful load, because the adapter is only created in
     * onSuccess.
     */
    public void refreshAdapter() {
        LogUtil.debug("Theme", "updateFragment");
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLibrarySelected(int categoryID, String categoryName, String imgPath) {
        // The host activity must implement ThemeFontListener, because listener is assigned only in
        // onAttach and only when that check passes.
        listener.openFontChooser(categoryID, categoryName, imgPath);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        //current activity as the listener
        if (context instanceof ThemeFontListener) {
            listener = (ThemeFontListener) context;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before any other method touches views; onViewCreated runs after
        // this, so its first loadThemes call can use it.
        binding = RefreshPanelBinding.inflate(getLayoutInflater(), container, false);
        activity = getActivity();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only visibility follows the current connectivity; no request is made here, so the list
        // area shows whatever adapter was last loaded.
        if (NetworkReceiver.isConnected()) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.container.setVisibility(View.GONE);
        } else {
            binding.recyclerView.setVisibility(View.GONE);
            binding.container.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadThemes(0);

        binding.swipeRefresh.setOnRefreshListener(() -> onSwipeRefresh());
        binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The container is hidden first; if the device is still offline, loadThemes shows
                // it again together with the dialog.
                binding.container.setVisibility(View.GONE);
                loadThemes(0);
            }
        });

    }


}
