/*
 * Lists the font files stored in the app's fonts folder, shows them in a list, passes a tapped
 * font's path to the host activity, and lets the user delete a font after a confirmation dialog.
 * loadFonts rebuilds the path list and the FontModel list from disk on view creation, on every
 * resume and on swipe-to-refresh, and creates a fresh adapter each time. deleteFont relies on
 * fontModels being the same list object that the current adapter holds, indexed by list position.
 * The manage button asks the host, cast to FontCollectionActivity, to switch tabs.
 */
package fonts.ui;

import app.resources.ResourceIds;
import app.resources.StoragePaths;
import app.resources.StyleIds;
import app.resources.ViewIds;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import fontui.FontListAdapter;

import fontlisteners.FontSelectionListener;

import app.helper.FileUtils;

import java.util.ArrayList;

import logging.LogUtil;

import poster.model.FontModel;
import poster.store.activities.fonts.FontCollectionActivity;
import poster.store.utils.dragview.DragEventListener;
import poster.store.utils.dragview.DragRecyclerView;

import prefs.DialogUtils;

public class FontCollectionFragment extends Fragment implements FontListAdapter.FontActionListener {
    DragRecyclerView fontList;
    FontListAdapter adapter;
    /**
     * File paths from the fonts folder, rebuilt on each loadFonts call; fontModels holds one
     * FontModel per path in the same order, so positions match.
     */
    ArrayList fontPaths;
    ArrayList fontModels;
    SwipeRefreshLayout refreshLayout;
    FontSelectionListener listener;
    LinearLayout emptyView;
    Button manageButton;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host does not implement FontSelectionListener, the failure is only logged
            // and listener stays null.
            listener = (FontSelectionListener) context;
        } catch (ClassCastException exception) {
            LogUtil.error("TAG", "onAttach: " + exception.getLocalizedMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ViewIds.fontCollectionFragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereading the folder on every resume makes fonts that were added or removed while this
        // fragment was paused appear.
        loadFonts();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // loadFonts uses emptyView, refreshLayout and fontList, so these lookups must run before
        // its first call.
        fontList = view.findViewById(ResourceIds.fontList);
        refreshLayout = view.findViewById(ResourceIds.refreshLayout);
        emptyView = view.findViewById(ResourceIds.emptyView);
        manageButton = view.findViewById(ResourceIds.manageButton);

        // onResume follows onViewCreated in the fragment lifecycle, so on first display the folder
        // is read twice.
        if (getActivity() != null) {
            loadFonts();
        }
        // The host is cast to FontCollectionActivity here, so a click under any other host
        // activity throws ClassCastException.
        manageButton.setOnClickListener(view1 -> {
            if (this.getActivity() != null) {
                ((FontCollectionActivity) getActivity()).tabSwitchListener.onTabSwitch();
            }
        });
        // A swipe reruns loadFonts, which turns the refresh spinner off at its end.
        refreshLayout.setOnRefreshListener(this::loadFonts);

    }

    /**
     * Each file gets a model whose order is its index; for example, three files give orders 0, 1
     * and 2. With no files the empty view is shown and the previous adapter stays on the list.
     */
    private void loadFonts() {
        fontPaths = new ArrayList<>();
        fontPaths.addAll(FileUtils.listFiles(StoragePaths.fontsDir));
        fontModels = new ArrayList<>();
        for (int i = 0; i < fontPaths.size(); i++) {
            FontModel fontModel = new FontModel();
            fontModel.setOrder(i);
            fontModel.setFontPath((String) fontPaths.get(i));
            fontModels.add(fontModel);
        }
        // Views are only touched while the fragment is attached to an activity.
        if (getActivity() != null) {
            if (fontModels != null && fontModels.size() > 0) {
                emptyView.setVisibility(View.GONE);
               /*
                * Set Adapter and DragListener
                 */
                adapter = new FontListAdapter(getActivity(), fontModels, this);
                adapter.setDragListener(new DragEventListener() {
                    @Override
                    public void onMove(int fromPosition, int toPosition) {

                    }

                    @Override
                    public void onItemMove(int fromPosition, int toPosition) {
                        if (fromPosition != toPosition && fontModels != null) {
                        }
                    }

                    @Override
                    public void onItemRemove(int position
                    ) {

                    }
                });

                fontList.setLayoutManager(new LinearLayoutManager(getActivity()));
                fontList.setAdapter(adapter);
                // Long-press dragging and swiping are both turned off on the adapter.
                adapter.setLongPressDragEnabled(false);
                adapter.setSwipeEnabled(false);
            } else
                emptyView.setVisibility(View.VISIBLE);
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }

    }

    @Override
    public void onFontClicked(String fontPath) {
        // The path goes to the host through the listener set in onAttach.
        listener.onFontSelected(fontPath);
    }

    @Override
    public void onFontReordered(String fontPath, int oldPosition, int newPosition) {
        // Shows a delete confirmation dialog for the font: the delete button calls deleteFont with
        // the reported old position, and cancel only closes the dialog.
        final Dialog dialog = new Dialog(getContext(), StyleIds.dialogTheme);
        DialogUtils.setupDialog(dialog);
        dialog.setContentView(ViewIds.deleteFontDialog);
        Button deleteFont = (Button) dialog.findViewById(ResourceIds.deleteButton);
        Button cancel = (Button) dialog.findViewById(ResourceIds.cancelButton);
        dialog.show();
        deleteFont.setOnClickListener(view -> {

            deleteFont(fontPath,oldPosition,dialog,view);
        });
        cancel.setOnClickListener(view -> {
            dismissDialog( dialog,view);

        });


    }
    private void deleteFont(String fontPath,int oldPosition, Dialog dialog,View view)
    {
        // On failure the dialog stays open and only a toast is shown, so the user can retry or
        // cancel.
        boolean deleteSuccess = FileUtils.deleteFile(getContext(), fontPath);
        if (deleteSuccess) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // oldPosition must be a valid index into fontModels, otherwise remove throws
            // IndexOutOfBoundsException.
            fontModels.remove(oldPosition);
            // When the last font is removed, the empty view is shown over the list.
            if (fontModels.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            }

            dialog.dismiss();

        } else {
            Toast.makeText(getContext(), "Can't delete this file", Toast.LENGTH_SHORT).show();
        }
    }
    private static void dismissDialog(Dialog dialog,View view)
    {
        dialog.dismiss();
    }
}
