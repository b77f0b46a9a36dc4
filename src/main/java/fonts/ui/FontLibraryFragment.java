/*
 * Downloads a list of font libraries from a remote store endpoint and shows them in a two-column
 * grid, passing a tapped library's position, type and id to the host through FontFolderListener.
 * fetchFonts starts the request only when the network is connected; otherwise it shows
 * contentLayout as a tap-to-retry area. FontLibraryCallback receives the result, hides the loading
 * indicators and, on a parseable response, replaces the adapter. The type argument to fetchFonts
 * separates a full load (0, shows loadingBar) from a swipe refresh (1, uses the refresh spinner).
 */
package fonts.ui;

import app.resources.AppConfig;
import app.store.StoreService;
import app.ui.binding.RefreshListBinding;
import app.helper.UiUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import fontui.FontLibraryAdapter;

import fontlisteners.FontFolderListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import logging.LogUtil;

import network.NetworkReceiver;

import poster.model.FontLibraryModel;


public class FontLibraryFragment extends Fragment implements FontLibraryAdapter.FontLibraryListener {
    RefreshListBinding binding;
    FontLibraryAdapter adapter;
    FontFolderListener callback;
    FragmentActivity activity;
    boolean loading = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // callback stays null if the host does not implement FontFolderListener.
        if (context instanceof FontFolderListener) {
            callback = (FontFolderListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RefreshListBinding.inflate(getLayoutInflater(), container, false);
        // The activity is kept for building the adapter in the callback and for the offline
        // dialog.
        activity = getActivity();
        return binding.getRoot();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resume only swaps list and retry area to match the current connection state; it starts
        // no request.
        if (NetworkReceiver.isConnected()) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.GONE);
        } else {
            binding.recyclerView.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load uses type 0, so the full-screen loading bar is shown.
        fetchFonts(0);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        // Tapping the retry area hides it and starts another full load.
        binding.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.contentLayout.setVisibility(View.GONE);
                fetchFonts(0);
            }
        });
    }

    private void onRefresh() {
        fetchFonts(1);
    }

    void fetchFonts(int type) {
        if (getActivity() != null) {
            if (NetworkReceiver.isConnected()) {
                HashMap param = new HashMap();
                param.put("is_cache_enable", AppConfig.defaultValue);
                param.put("package_id", "YOUR_PACKAGE_ID");
                // Only a type 0 load shows loadingBar; a refresh relies on the spinner the swipe
                // already started.
                if (type == 0) {
                    binding.loadingBar.setVisibility(View.VISIBLE);
                    loading = true;
                }
                binding.contentLayout.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
                // The response is handled by a new FontLibraryCallback, which updates the views
                // once the store request completes.
                StoreService.getInstance().fetchData(getActivity(), 1, AppConfig.domainUrl, "/api/latest-font-store", param, 1, new FontLibraryCallback());

            } else {

                // Offline: both indicators are cleared, the retry area replaces the list, and a
                // dialog is shown through UiUtils.
                if (binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.setRefreshing(false);
                }
                binding.loadingBar.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
                UiUtils.showSpinnerDialog(activity);
            }
        }
    }

    @Override
    public void onLibraryClick(int pos, String type, String id) {
        // callback is set in onAttach only when the host implements FontFolderListener.
        callback.openFontChooser(pos, type, id);
    }

    class FontLibraryCallback extends StoreService.ResultListener {
        @Override
        public void onError(String requestId, String message) {
            super.onError(requestId, message);
            binding.loadingBar.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
            if (binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.setRefreshing(false);
            }
        }

        @Override
        public void onSuccess(String response, String requestId) {
            super.onSuccess(response, requestId);
            binding.loadingBar.setVisibility(View.GONE);
            if (getActivity() != null) {
                // A response that does not parse as an array of FontLibraryModel gives null here
                // and is treated as an error, with the raw response passed as the message.
                FontLibraryModel[] plates = UiUtils.parseJson(response, FontLibraryModel[].class);
                if (plates == null) {
                    onError(requestId, response);
                    return;
                }
                // Each successful response builds a new adapter and layout manager instead of
                // updating the old adapter.
                ArrayList platesParser = new ArrayList<>(Arrays.asList(plates));
                adapter = new FontLibraryAdapter(activity, platesParser, FontLibraryFragment.this, binding.recyclerView);
                binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                binding.recyclerView.setAdapter(adapter);
                if (binding.refreshLayout.isRefreshing())
                    binding.refreshLayout.setRefreshing(false);
            }
        }
    }


    /**
     * Redraws the current adapter without fetching again; it does nothing before the first
     * successful load.
     */
    public void refreshList() {
        LogUtil.debug("--->", "updateFragment");
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
