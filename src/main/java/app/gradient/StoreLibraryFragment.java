/*
 * Fetches a store listing from the server and shows it as a two-column grid of folders, passing
 * folder taps on to the host's FolderListener. Loading goes through loadLibrary. The initial setup
 * and the retry view call it with 0, which shows the loading bar, and pull-to-refresh calls it
 * with 1, which relies on the refresh spinner instead. Without a connection it swaps the list for
 * the retry view and shows a dialog. With one it sends the request through StoreService, and
 * LibraryCallback later hides the progress indicators and either shows the retry view or installs
 * a fresh LibraryAdapter.
 */
package app.gradient;

import app.ui.binding.CoordinatorListBinding;

import app.store.StoreService;

import app.library.LibraryAdapter;

import app.resources.AppConfig;

import app.helper.UiUtils;

import network.NetworkReceiver;


import listeners.FolderListener;

import android.content.Context;
import android.content.Intent;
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

import poster.model.LibraryModel;

public class StoreLibraryFragment extends Fragment implements LibraryAdapter.FolderOpenListener {
    CoordinatorListBinding binding;
    FolderListener listener;
    boolean loading = false;
    FragmentActivity host;
    LibraryAdapter adapter;
    /** The store listing this tab shows; the sticker store tab asks for its own. */
    protected String storeApi = "/api/latest-background-store";

    public StoreLibraryFragment() {
    }

    /**
     * Passing 1 skips the loading bar, since the refresh spinner is already showing.
     */
    private void refreshData() {
        loadLibrary(1);
    }

    void loadLibrary(int loadMore) {
        // Nothing happens while the fragment is detached, not even stopping a refresh spinner.
        if (getActivity() == null) return;

        if (NetworkReceiver.isConnected()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("is_cache_enable", AppConfig.defaultValue);
            params.put("package_id", "baby.photo.frame.baby.photo.editor");
            if (loadMore == 0) {
                binding.loadingBar.setVisibility(View.VISIBLE);
                loading = true;
            }
            // contentLayout is the retry area; it is hidden while a request is in flight and shown
            // again by the callback on failure.
            binding.contentLayout.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            // The response arrives in a new LibraryCallback, which updates binding and adapter.
            StoreService.getInstance().fetchData(getActivity(), 1, AppConfig.domainUrl, storeApi, params, 1, new LibraryCallback());
        } else {
            if (binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.setRefreshing(false);
            }
            binding.loadingBar.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
            // Uses host, which is set in onCreateView; offline, no request is sent.
            UiUtils.showSpinnerDialog(host);
        }


    }

    /**
     * Redraws the existing rows without refetching. It does nothing before the first successful
     * load.
     */
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Forwards the adapter's folder tap to the host, so listener must have been set in onAttach.
     */
    @Override
    public void onFolderOpen(String category, String displayName, int pos, String folderCoverUrl) {
        listener.onFolderOpen(category, displayName, pos, folderCoverUrl);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The listener is set only if the host implements FolderListener; onFolderOpen calls
        // it without a check.
        if (context instanceof FolderListener) {
            listener = (FolderListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = CoordinatorListBinding.inflate(getLayoutInflater(), container, false);

        host = getActivity();
        return binding.getRoot();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Only switches between the list and the retry area by current connectivity; it does not
        // reload, so the grid keeps whatever adapter is already set.
        if (NetworkReceiver.isConnected()) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.GONE);
        } else {
            binding.recyclerView.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadLibrary(0);
        binding.refreshLayout.setOnRefreshListener(() -> {
            refreshData();
        });
        // Tapping the retry area hides it and reloads with the loading bar.
        binding.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.contentLayout.setVisibility(View.GONE);
                loadLibrary(0);
            }
        });
    }


    /**
     * Inner class, so the result handlers reach this fragment's binding, host and adapter.
     */
    class LibraryCallback extends StoreService.ResultListener {
        @Override
        public void onError(String err, String api) {
            super.onError(err, api);
            binding.loadingBar.setVisibility(View.GONE);
            // Shows the retry area so the user can tap to load again.
            binding.contentLayout.setVisibility(View.VISIBLE);
            if (binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.setRefreshing(false);
            }
        }

        @Override
        public void onSuccess(String data, String api) {
            super.onSuccess(data, api);
            binding.loadingBar.setVisibility(View.GONE);
            if (getActivity() != null) {
                // A null parse result is handled like an error: the retry area appears and the
                // spinner stops.
                LibraryModel[] responseArray = UiUtils.parseJson(data, LibraryModel[].class);
                if (responseArray == null) {
                    binding.contentLayout.setVisibility(View.VISIBLE);
                    if (binding.refreshLayout.isRefreshing()) {
                        binding.refreshLayout.setRefreshing(false);
                    }
                    return;
                }
                ArrayList<LibraryModel> arrayList = new ArrayList<>(Arrays.asList(responseArray));

                // Each successful load replaces the adapter, so a refresh rebuilds the grid from
                // scratch instead of appending.
                adapter = new LibraryAdapter(host, arrayList, StoreLibraryFragment.this, binding.recyclerView);
                // Keeps up to 20 off-screen item views before they are recycled.
                StoreLibraryFragment.this.binding.recyclerView.setItemViewCacheSize(20);
                binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                binding.recyclerView.setAdapter(adapter);

                if (binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.setRefreshing(false);
                }
            }

        }
    }
}
