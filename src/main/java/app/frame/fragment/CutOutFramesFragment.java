/*
 * Lists the layers held in the activity's bottomLayout as a vertically draggable list, and turns
 * each drag into a new stacking order of those views. refreshFrameList snapshots the children,
 * top-most first, into dragItems and rebuilds the adapter; ReorderListener then re-stacks the real
 * views from that list after a drag. Clicking the left panel slides the activity's frame container
 * off screen and, once the 200 ms animation is over, hides it, shows the mask preview and
 * refreshes the lock icon. State is shared through the activity's static views and this class's
 * static rootView.
 */
package app.frame.fragment;

import androidx.core.util.Pair;

import app.resources.DrawableResIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;

import app.ui.binding.DragListBinding;

import app.ui.adapter.DragFrameAdapter;

import app.sticker.EditableTextView;
import sticker.StickerView2;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import baby.photo.frame.baby.photo.editor.ui.activity.CutOutFramesActivity;

import com.woxthebox.draglistview.DragListView;

import java.util.ArrayList;

public class CutOutFramesFragment extends Fragment {
    /**
     * Static and reassigned on every onCreateView, so it refers to the placeholder of the most
     * recently created view.
     */
    public static View rootView;
    ArrayList childViews = new ArrayList<>();
    DragListBinding binding;
    /**
     * Pairs of (child index as Long, child View) in list order, top-most layer first; the adapter
     * is built over this same list.
     */
    private final ArrayList dragItems = new ArrayList();

    private void setupDragList() {
        this.binding.dragList.setLayoutManager(new LinearLayoutManager(getContext()));
        // With exactly one layer the adapter's last flag is false; any other count, zero included,
        // gives true.
        DragFrameAdapter dragFrameAdapter = CutOutFramesActivity.bottomLayout.getChildCount() == 1 ?
                new DragFrameAdapter(requireActivity(), this.dragItems, ViewIds.dragListItem, ResourceIds.frameImage, false, false) :
                new DragFrameAdapter(requireActivity(), this.dragItems, ViewIds.dragListItem, ResourceIds.frameImage, false, true);
        binding.dragList.setAdapter(dragFrameAdapter, true);
        // Items can be dragged only up and down.
        this.binding.dragList.setCanDragHorizontally(false);
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DragListBinding.inflate(getLayoutInflater(),container,false);

        binding.dragList.getRecyclerView().setVerticalScrollBarEnabled(true);
        binding. dragList.setDragListListener(new ReorderListener());
        rootView = binding.placeholderView;
        binding.leftPanel.setOnClickListener(new SlideOutClickListener());
        return binding.getRoot();
    }

    /**
     * Returns a fixed three-slot list (frame image, lock button, action button) taken from
     * dragList's first child, so callers read by position; if dragList is null all three slots are
     * null.
     */
    public ArrayList getPreviewImageViews() {
        ArrayList arrayList = new ArrayList();
        ImageView imageView = null;
        ImageView imageView2;
        ImageView imageView3;
        if (this.binding.dragList != null) {
            imageView = (ImageView) this.binding.dragList.getChildAt(0).findViewById(ResourceIds.frameImage);
            imageView2 = (ImageView) this.binding.dragList.getChildAt(0).findViewById(ResourceIds.lockButton);
            imageView3 = (ImageView) this.binding.dragList.getChildAt(0).findViewById(ResourceIds.actionButton);
        } else {
            imageView2 = null;
            imageView3 = null;
        }
        arrayList.add(imageView);
        arrayList.add(imageView2);
        arrayList.add(imageView3);
        return arrayList;
    }

    // Shows the locked icon only when every lockable layer is locked
    void updateLockIcon() {
        int childCount = CutOutFramesActivity.bottomLayout.getChildCount();
        int allLocked = 0;
        int index = 0;
        int lockedFound = 0;
        // The loop breaks at the first unlocked StickerView2 or EditableTextView, leaving
        // allLocked at 0; e.g. [locked sticker, unlocked text] stops at index 1. Only a full pass
        // copies lockedFound, which becomes 1 only after a locked layer, so zero children, or only
        // other view types, also gives the unlocked icon.
        while (true) {
            if (index >= childCount) {
                allLocked = lockedFound;
                break;
            }
            View view = CutOutFramesActivity.bottomLayout.getChildAt(index);
            if (view instanceof StickerView2) {
                if (((StickerView2) view).getLock() != 1) {
                    break;
                }
                lockedFound = 1;
            }
            if (view instanceof EditableTextView) {
                if (((EditableTextView) view).getLock() != 1) {
                    break;
                }
                lockedFound = 1;
            }
            ++index;
        }
        CutOutFramesActivity.borderPreview.setImageResource(allLocked != 0 ? DrawableResIds.lockedIcon : DrawableResIds.unlockedIcon);
    }

    /**
     * Rebuilds both lists from scratch on every call, so removed layers drop out; it has to run
     * after bottomLayout changes, because ReorderListener re-stacks from dragItems.
     */
    public void refreshFrameList() {
        this.childViews.clear();
        this.dragItems.clear();
        if (CutOutFramesActivity.bottomLayout.getChildCount() != 0) {
            // The footer shows only when there are no layers.
            this.binding.footerPanel.setVisibility(View.GONE);
            // Walks from the last child down: for children [A, B, C] dragItems becomes [(2, C),
            // (1, B), (0, A)], so the view drawn on top heads the list.
            for (int i = CutOutFramesActivity.bottomLayout.getChildCount() - 1; i >= 0; i--) {
                this.dragItems.add(new Pair<>(Long.valueOf(i), CutOutFramesActivity.bottomLayout.getChildAt(i)));
                this.childViews.add(CutOutFramesActivity.bottomLayout.getChildAt(i));
            }
        } else {
            this.binding.footerPanel.setVisibility(View.VISIBLE);
        }
        // The adapter is rebuilt even when the list is empty.
        setupDragList();
    }

    private class ReorderListener extends DragListView.DragListListenerAdapter {
        @Override
        public void onItemDragEnded(int fromPosition, int toPosition) {
            // Dropping an item where it started changes nothing, so the re-stack is skipped.
            if (fromPosition == toPosition) {
                return;
            }
            // bringToFront moves a view to the end of the child order, where it is drawn last.
            // Going from the list's end back to its start leaves item 0 on top: for list [C, B, A]
            // it raises A, then B, then C, so C ends top-most, matching the list shown.
            for (int i = CutOutFramesFragment.this.dragItems.size() - 1; i >= 0; i--) {
                ((View) ((Pair) CutOutFramesFragment.this.dragItems.get(i)).second).bringToFront();
            }
            // Reordering children alone does not redraw; a layout pass and an invalidate are
            // queued so the new order appears.
            CutOutFramesActivity.bottomLayout.requestLayout();
            CutOutFramesActivity.bottomLayout.postInvalidate();
        }

        private ReorderListener() {
        }
    }

    private class SlideOutClickListener implements View.OnClickListener {
        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            // 0 is View.VISIBLE, so an already hidden container is not animated again.
            if (CutOutFramesActivity.frameContainer.getVisibility() == 0) {
                // Moves the container left by its right edge, which puts it entirely past the left
                // border of its parent.
                CutOutFramesActivity.frameContainer.animate().translationX(-CutOutFramesActivity.frameContainer.getRight()).setDuration(200L).setInterpolator(new AccelerateInterpolator()).start();
                // The delay equals the 200 ms animation, so the container is hidden only after it
                // has slid out; Handler() posts to the current thread's looper.
                new Handler().postDelayed(new ShowPanelRunnable(), 200L);
            }
        }

        class ShowPanelRunnable implements Runnable {
            ShowPanelRunnable() {
            }

            @Override // java.lang.Runnable
            public void run() {
                CutOutFramesActivity.frameContainer.setVisibility(View.GONE);
                CutOutFramesActivity.maskPreview.setVisibility(View.VISIBLE);

                // The lock icon is refreshed now that the preview has been shown.
                CutOutFramesFragment.this.updateLockIcon();
            }
        }

        private SlideOutClickListener() {
        }
    }
}
