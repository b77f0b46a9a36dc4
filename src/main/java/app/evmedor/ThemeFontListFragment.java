/*
 * Lists the locally saved theme fonts as pairs of a mask image and a .ttf or .otf file in one
 * folder. The fonts can be deleted or applied. loadFonts scans the folder through
 * scanFontDirectory, fills fontList and builds a FontListAdapter, or shows the empty view when
 * nothing is found. A tap opens a bottom-sheet dialog whose delete button removes both files and
 * the list entry. Apply requests go to the ThemeFontHost activity. The scan runs again on every
 * resume and on pull-to-refresh.
 */
package app.evmedor;

import app.resources.ResourceIds;
import app.resources.ViewIds;
import app.resources.StyleIds;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import poster.fonts.ui.FontListAdapter;

import app.helper.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import logging.LogUtil;

import prefs.DialogUtils;

import listeners.ThemeFontHost;

import poster.model.ThemeFontFileModel;
import poster.store.activities.evmeDor.ThemeFontCollectionActivity;
import poster.store.utils.dragview.DragEventListener;
import poster.store.utils.dragview.DragRecyclerView;

public class ThemeFontListFragment extends Fragment implements FontListAdapter.FontActionListener {

    DragRecyclerView recyclerView;
    SwipeRefreshLayout swipeRefresh;
    /**
     * This raw list holds ThemeFontFileModel items, and deleteFont and the drag callback index
     * into it directly by position.
     */
    ArrayList fontList;
    FontListAdapter adapter;
    ThemeFontHost listener;
    LinearLayout emptyView;
    Button actionButton;

    private void loadFonts() {
        // The scan runs before the activity check; a missing folder or one without matching pairs
        // yields an empty list and therefore the empty view.
        fontList = new ArrayList<>(scanFontDirectory(StoragePaths.evmeDorPath));
        if (getActivity() == null) return;
        if (fontList == null || fontList.size() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            adapter = new FontListAdapter(getActivity(), fontList, this);
            adapter.setDragListener(new DragEventListener() {
                @Override
                public void onItemRemove(int i) {

                }

                @Override
                public void onItemMove(int fromPosition, int toPosition) {
                    if (fromPosition != toPosition) {
                        //Renumber the 'order' of the models in list order
                        int index, order;
                        // For example, after a move in a three-item list the items get orders 0, 1
                        // and 2 in their current list positions, whatever their previous values
                        // were.
                        for (index = 0, order = 0; index < fontList.size(); index++) {
                            if (index == 0) {
                                ThemeFontFileModel model = (ThemeFontFileModel) fontList.get(index);
                                model.setOrder(0);
                            } else {
                                order = order + 1;
                                ThemeFontFileModel model = (ThemeFontFileModel) fontList.get(index);
                                model.setOrder(order);
                            }
                        }
                    }
                }

                @Override
                public void onMove(int fromPosition, int toPosition) {

                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
            adapter.setLongPressDragEnabled(false); // Set Drag flag of List Items -> False
            adapter.setSwipeEnabled(false); // Set Swipe flag of List Items -> False
        }
        // The spinner is stopped on both the empty and the filled branch, so pull-to-refresh
        // always finishes.
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }


    /**
     * The name is cut at the last dot: "my.font.png" becomes "my.font", a name with no dot is
     * returned unchanged, and ".png" becomes "".
     */
    private String stripExtension(String filename) {
        int lastDotIndex = filename.lastIndexOf('.');
        if (lastDotIndex == -1) return filename;
        return filename.substring(0, lastDotIndex);
    }

    private boolean isImageFile(File file) {
        String name = file.getName().toLowerCase();
        // Lowercasing first makes the match case-insensitive, so "Title.PNG" counts; only png, jpg
        // and jpeg files are treated as mask images.
        return name.endsWith(".png") || name.endsWith(".jpeg") || name.endsWith(".jpg");
    }

    private void deleteFont(String filePath, String maskPath, int pos, Dialog dialog, View view) {
        // The mask is deleted only after the font file has been removed; if that fails, both files
        // stay and a toast is shown instead.
        boolean isDeleted = FileUtils.deleteFile(getContext(), filePath);
        if (isDeleted) {
            FileUtils.deleteFile(getContext(), maskPath);
            //Refresh List
            if (adapter != null) adapter.notifyDataSetChanged();
            // pos must be a valid index in fontList; the empty view appears once the last entry is
            // removed.
            fontList.remove(pos);
            if (fontList.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            }

        } else {
            Toast.makeText(getContext(), "Can't delete this file", Toast.LENGTH_SHORT).show();
        }

        // The dialog is closed on both the success and the failure path.
        dialog.dismiss();
    }

    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }


    /**
     * Each image is paired with a font that has the same base name. For example, "serif.png" with
     * "serif.ttf" gives a model named "serif", while "plain.jpg" with no matching .ttf or .otf is
     * dropped. The result follows HashMap iteration order, not directory order.
     */
    public ArrayList scanFontDirectory(String themeFontFolder) {
        ArrayList list = new ArrayList<>();
        Map<String, File> fonts = new HashMap<>();

        File dir = new File(themeFontFolder);
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isFile() && isImageFile(file)) {
                        String baseName = stripExtension(file.getName());
                        // Entries are keyed by base name, so when "a.png" and "a.jpg" both exist,
                        // only the one listed later by listFiles is kept.
                        fonts.put(baseName, file);
                    }
                }
            }

        }

        if (!fonts.isEmpty()) {
            for (Map.Entry<String, File> entry : fonts.entrySet()) {
                String baseName = entry.getKey();
                File fontImgFile = entry.getValue();

                // The font sits beside its mask under the same name.
                File fontJsonFile = new File(dir, baseName + ".ttf");
                // A .ttf file wins; .otf is checked only when no .ttf with that base name exists.
                if (!fontJsonFile.exists()) fontJsonFile = new File(dir, baseName + ".otf");
                if (fontJsonFile.exists()) {
                    ThemeFontFileModel fontModel = new ThemeFontFileModel();
                    fontModel.setName(baseName);
                    fontModel.setFontPath(fontJsonFile.getAbsolutePath());
                    fontModel.setMaskingImage(fontImgFile.getAbsolutePath());
                    list.add(fontModel);
                }
            }
        }
        return list;
    }

    /**
     * Shows a dialog asking to delete the font files.
     */
    @Override
    public void onFontSelected(String fontPath, String fontStyle, String name, String filePath, int pos) {
        // fontStyle is handed to deleteFont as its maskPath, so this argument must carry the mask
        // image path. The buttons are wired after show(), and both of them close the dialog.
        Dialog dialog = new Dialog(getContext(), StyleIds.BottomSheetDialogTheme);
        DialogUtils.setupDialog(dialog);
        dialog.setContentView(ViewIds.dialogDeleteFont);
        Button deleteButton = dialog.findViewById(ResourceIds.deleteButton);
        Button cancelButton = dialog.findViewById(ResourceIds.cancelButton);
        dialog.show();
        deleteButton.setOnClickListener(view -> deleteFont(filePath, fontStyle, pos, dialog, view));
        cancelButton.setOnClickListener(view -> dismissDialog(dialog, view));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        //current activity as the listener
        try {
            // If the host is not a ThemeFontHost, the exception is logged and listener stays null,
            // which onFontApply relies on.
            listener = (ThemeFontHost) context;
        } catch (ClassCastException e) {
            LogUtil.error("TAG", "onAttach: " + e.getLocalizedMessage());
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ViewIds.fragmentThemeFontList, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rescanning on every resume picks up fonts that were added to or removed from the folder
        // while the fragment was not showing.
        loadFonts();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(ResourceIds.recyclerView);
        swipeRefresh = view.findViewById(ResourceIds.swipeRefreshLayout);
        emptyView = view.findViewById(ResourceIds.emptyLayout);
        actionButton = view.findViewById(ResourceIds.actionButton);
        if (getActivity() != null){
            loadFonts();
        }
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host must be a ThemeFontCollectionActivity, because the cast and its
                // pageSwitchListener drive the page change.
                if (getActivity() != null){
                    ((ThemeFontCollectionActivity) getActivity()).pageSwitchListener.switchPage();
                }
            }
        });

        // Pull-to-refresh rescans the folder, and loadFonts stops the spinner itself.
        swipeRefresh.setOnRefreshListener(() -> {
            loadFonts();
        });

    }

    /**
     * All five values are passed unchanged to the host through finishWithResult.
     */
    @Override
    public void onFontApply(String filePath, String jsonFileContent, String name, String img, String pageNo) {
        // Code to update/apply filePath
        listener.finishWithResult(filePath, jsonFileContent, name, img, pageNo);
    }
}
