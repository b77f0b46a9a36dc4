/*
 * Lists background image files from two storage folders and lets the user hand one to the host or
 * delete it. loadBackgrounds rebuilds the list and a fresh ThumbnailAdapter when the view is
 * created, when the fragment resumes and on pull-to-refresh. The adapter calls back into this
 * fragment: a thumbnail tap goes straight to the host listener, and the menu action opens a
 * confirmation dialog whose delete button removes the file, the list entry and the grid item. The
 * add button asks the host activity to switch to its store tab.
 */
package app.gradient;

import app.resources.ResourceIds;
import app.resources.StyleIds;
import app.resources.ViewIds;

import app.helper.FileUtils;

import listeners.CollectedBackgroundListener;

import app.library.ThumbnailAdapter;

import app.resources.StoragePaths;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;

import prefs.DialogUtils;

import logging.LogUtil;

import poster.store.activities.backgrounds.BackgroundCollectionActivity;

/**
 * Shows backgrounds stored in the collected and downloaded folders as a three-column grid, and
 * passes the chosen file to the host through CollectedBackgroundListener.
 */
public class CollectedBackgroundsFragment extends Fragment implements ThumbnailAdapter.ThumbnailListener  {
    CollectedBackgroundListener listener;
    RecyclerView recyclerView;
    /**
     * Raw list of whatever FileUtils.listFiles returns. It is passed to the adapter, and
     * deleteBackground removes from it by adapter position.
     */
    ArrayList backgrounds;
    LinearLayout emptyView;
    ThumbnailAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    Button addButton;

    public CollectedBackgroundsFragment() {
        // Required empty public constructor
    }


    /**
     * Runs from onViewCreated, onResume and the refresh listener, so every call discards the
     * previous list and adapter.
     */
    private void loadBackgrounds() {
        backgrounds = new ArrayList<>();
        backgrounds.addAll(FileUtils.listFiles(StoragePaths.collectedBackgroundsPath));
        backgrounds.addAll(FileUtils.listFiles(StoragePaths.downloadedBackgroundsPath));
        // Collected files are added first and downloaded files after, so reversing puts downloaded
        // files first. For example, collected [a, b] and downloaded [c] give [a, b, c], which is
        // shown as [c, b, a].
        Collections.reverse(backgrounds);


        // When the fragment is detached, the list is still rebuilt, but no view is touched and the
        // refresh spinner is not stopped.
        if (getActivity() != null) {
            if (backgrounds != null && backgrounds.size() > 0) {
                emptyView.setVisibility(View.GONE);
                adapter = new ThumbnailAdapter(getActivity(), backgrounds, this);
                // A new GridLayoutManager is set on each load, so the grid returns to its default
                // layout after every refresh.
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                recyclerView.setAdapter(adapter);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }

            // Stops the pull-to-refresh spinner for both the empty and the non-empty result.
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }

        }


    }


    /**
     * pos is the adapter position given to onMenuClick. The list entry and the grid item are
     * removed only when FileUtils.deleteFile reports success; otherwise a toast appears and the
     * list stays as it was.
     */
    private void deleteBackground(String filePath, int pos, Dialog dialog, View view) {
        boolean status = FileUtils.deleteFile(getContext(), filePath);
        if (status) {
            if (adapter != null) {
                adapter.notifyItemChanged(pos);
                adapter.notifyItemRemoved(pos);
            }
            // With an int argument, remove deletes the entry at that index, which keeps the list
            // aligned with the adapter that was just told the same position went away.
            backgrounds.remove(pos);
            // Deleting the last file shows the empty layout without reloading.
            if (backgrounds.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            Toast.makeText(getContext(), "Can't delete this background", Toast.LENGTH_SHORT).show();
        }

        // The dialog closes after both a successful and a failed delete.
        dialog.dismiss();
    }

    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * The cast requires the host to be BackgroundCollectionActivity; any other host throws
     * ClassCastException here.
     */
    private void openStore(View v) {
        if (getActivity() != null) {
            ((BackgroundCollectionActivity) getActivity()).storeTabListener.onStoreTabRequested();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must implement CollectedBackgroundListener. Otherwise the failure is only logged
        // and listener stays null, yet onThumbnailClick calls it.
        try {
            listener = (CollectedBackgroundListener) context;
        } catch (ClassCastException e) {
            LogUtil.error("TAG",
                    "onAttach: You must implement OnCollectedBackgroundPassData");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(ViewIds.fragmentCollectedBackgrounds, container, false);

    }

    /**
     * Reloading here picks up files added while the fragment was away. On first display both
     * onViewCreated and onResume load, so the list is built twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadBackgrounds();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(ResourceIds.backgroundList);
        refreshLayout = view.findViewById(ResourceIds.refreshLayout);
        addButton = view.findViewById(ResourceIds.addButton);
        emptyView =  view.findViewById(ResourceIds.emptyLayout);

        loadBackgrounds();

        addButton.setOnClickListener(v -> {
            openStore(v);
        });
        refreshLayout.setOnRefreshListener(() -> {
            loadBackgrounds();
        });
    }


    /**
     * Each menu tap builds a new dialog whose buttons close over this file path and position.
     */
    @Override
    public void onMenuClick(String filePath, int pos) {
        Dialog dialog = new Dialog(getContext(), StyleIds.dialogTheme);
        DialogUtils.setupDialog(dialog);
        dialog.setContentView(ViewIds.deleteDialog);

        Button deleteBtn = dialog.findViewById(ResourceIds.deleteButton);
        Button cancelBtn = dialog.findViewById(ResourceIds.cancelButton);

        deleteBtn.setOnClickListener(v -> deleteBackground(filePath, pos, dialog, v));
        cancelBtn.setOnClickListener(v -> dismissDialog(dialog, v));

        dialog.show();
    }

    /**
     * Relies on listener having been set in onAttach.
     */
    @Override
    public void onThumbnailClick(String filePath) {
        listener.onCollectedBackgroundPass(filePath);
    }
}
