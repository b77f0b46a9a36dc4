/*
 * Shows a drag-reorderable list of the editor's layers: image stickers (StickerView2) and text
 * layers (EditableTextView). Each row gets a thumbnail taken from the layer itself, a lock button
 * and an action button. Binding a row reads the layer's image or text, fills the holder, and
 * attaches listeners that act directly on that layer. Locking toggles the layer's touch handling.
 * A tap on the row or the action button hides CutOutFramesActivity's frame panel and taps the
 * layer. The adapter holds no selection state; the layers' own touchEnabled flags decide which
 * lock icon shows.
 */
package app.ui.adapter;

import androidx.core.util.Pair;
import app.resources.DrawableResIds;
import app.resources.ResourceIds;
import app.sticker.EditableTextView;
import sticker.StickerView2;

import util.ColorUtil;
import logging.LogUtil;

import android.app.Activity;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import baby.photo.frame.baby.photo.editor.ui.activity.CutOutFramesActivity;
import baby.photo.frame.baby.photo.editor.view.PMAutoResizeTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.woxthebox.draglistview.DragItemAdapter;

import java.util.ArrayList;

/**
 * A drag-reorderable list of layers. Each item is a Pair: first is a Long id, and second is
 * the StickerView2 or EditableTextView the row stands for.
 */
public class DragFrameAdapter extends DragItemAdapter<Object, DragFrameAdapter.FrameViewHolder> {
    /**
     * Used as the Glide context and for resource-name lookup when thumbnails are built.
     */
    Activity activity;

    /**
     * dragOnLongPress and grabHandleId go to every FrameViewHolder's drag setup, itemLayout is
     * inflated for each row, and showControls decides whether the drag handle is shown.
     */
    private final boolean dragOnLongPress;
    private final int grabHandleId;
    private final int itemLayout;
    private final boolean showControls;
    public DragFrameAdapter(Activity activity, ArrayList list, int itemLayout, int grabHandleId, boolean dragOnLongPress, boolean showControls) {

        this.itemLayout = itemLayout;
        this.grabHandleId = grabHandleId;
        this.activity = activity;
        this.dragOnLongPress = dragOnLongPress;
        this.showControls = showControls;
        // The list becomes DragItemAdapter's mItemList, so every element must be a Pair with a
        // Long first; getUniqueItemId and bindItem cast without checks.
        setItemList(list);
    }
    /**
     * Flips one layer between locked and unlocked: touch is switched off or on, setLock gets 1 or
     * 0, and the row's lock icon changes to match; view2 is the clicked button and is not read.
     */
    private static void toggleLock(View view, FrameViewHolder frameViewHolder, View view2) {

        if (view instanceof StickerView2) {
            final StickerView2 stickerView2 = (StickerView2) view;
            if (stickerView2.touchEnabled) {
                // The field is assigned whatever setTouchMode returns, not the literal false, so
                // the layer's own answer decides the state used by the next toggle and by
                // bindItem.
                stickerView2.touchEnabled = stickerView2.setTouchMode(false);
                frameViewHolder.lockButton.setImageResource(DrawableResIds.lockedIcon);
                stickerView2.setLock(1);
            } else {
                stickerView2.touchEnabled = stickerView2.setTouchMode(true);
                frameViewHolder.lockButton.setImageResource(DrawableResIds.unlockedIcon);
                stickerView2.setLock(0);
            }
        }

        // A separate check rather than an else, so a view that is neither type is left untouched.
        if (view instanceof EditableTextView) {
            EditableTextView editableTextView = (EditableTextView) view;
            if (editableTextView.touchEnabled) {
                editableTextView.touchEnabled = editableTextView.enableTouch(false);
                editableTextView.setLock(1);
                frameViewHolder.lockButton.setImageResource(DrawableResIds.lockedIcon);
            } else {
                editableTextView.touchEnabled = editableTextView.enableTouch(true);
                editableTextView.setLock(0);
                frameViewHolder.lockButton.setImageResource(DrawableResIds.unlockedIcon);
            }
        }
    }

    @Override
    public void onBindViewHolder(FrameViewHolder viewHolder, int i) {
        bindItem(viewHolder, i);
    }

    @Override
    public long getUniqueItemId(int i) {
        // The id comes from the Long in Pair.first. It must differ between items, since the
        // drag list tells items apart by it.
        return ((Long) ((Pair) this.mItemList.get(i)).first).longValue();
    }

    // Returns the ImageView at index 0, descending into the first nested ViewGroup found.
    public View findFirstImage(ViewGroup parent) {
        // The first child that is a ViewGroup ends the search, and its result is returned even
        // when null, so later siblings are never examined.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            if (view instanceof  ViewGroup){
                return findFirstImage(((ViewGroup) view));
            } else if (view != null && view instanceof ImageView  ) {
                // An ImageView counts only at index 0 of its parent; an ImageView at any other
                // index is passed over.
                if (i == 0) {
                   return view;
                }
            }
        }
        return null;
    }

    // Returns the PMAutoResizeTextView at index 1, descending into the first nested RelativeLayout found.
    public TextView findTextView(ViewGroup container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof ViewGroup) {
                // Only a RelativeLayout is searched into, and the first one ends the search; other
                // ViewGroups are skipped and the loop goes on.
                if (child instanceof RelativeLayout) {
                    LogUtil.log("asb", "recursiveLoopChildren: ++" + child);
                    return findTextView((ViewGroup) child);
                }
            } else if (child != null) {

                LogUtil.log("asb", "Child of ChildView: ++" + child);
                if (child instanceof PMAutoResizeTextView) {
                    // A PMAutoResizeTextView counts only at index 1 of its parent.
                    if (i == 1) {
                        return (TextView) child;
                    }
                }
            }
        }
        return null;
    }

    public void bindItem(final FrameViewHolder frameViewHolder, int i) {
        // The base class is bound first so its drag state for the holder is set before the row
        // content is filled.
        super.onBindViewHolder(frameViewHolder, i);
        final View view = (View) ((Pair) this.mItemList.get(i)).second;

        try {
            if (view instanceof StickerView2) {

                final View findFirstImage = findFirstImage(((StickerView2) view));

                // When the sticker's image has not been laid out yet (width or height 0), no
                // thumbnail, tag or title is set and the holder keeps what it showed before.
                if (findFirstImage.getWidth() > 0 && findFirstImage.getHeight() > 0) {
                    Drawable drawable = ((ImageView) findFirstImage).getDrawable();
                    Matrix imageMatrix = ((ImageView) findFirstImage).getImageMatrix();
                    float[] values = new float[9];
                    // values[0] and values[4] are the matrix's x and y scale; translation and skew
                    // are ignored.
                    imageMatrix.getValues(values);
                    float scaleX = values[0];
                    float scaleY = values[4];
                    int intrinsicWidth = drawable.getIntrinsicWidth();
                    int intrinsicHeight = drawable.getIntrinsicHeight();
                    // The thumbnail is loaded at the size the image is drawn at; for example, a
                    // 200x100 drawable with scales 0.5 and 0.5 gives an override of 100x50.
                    int scaledWidth = Math.round(((float) intrinsicWidth) * scaleX);
                    int scaledHeight = Math.round(((float) intrinsicHeight) * scaleY);
                    Glide.with(this.activity).load(drawable)
                            .override(scaledWidth, scaledHeight).
                            centerCrop().
                            transition(DrawableTransitionOptions.withCrossFade()).
                            diskCacheStrategy(DiskCacheStrategy.ALL).into(frameViewHolder.frameImage);
                    // Copies the sticker's y-rotation so a mirrored sticker shows mirrored in the
                    // list too.
                    frameViewHolder.frameImage.setRotationY(findFirstImage.getRotationY());
                    frameViewHolder.frameImage.setTag(this.mItemList.get(i));
                    frameViewHolder.frameImage.setAlpha(1.0f);
                    // Image rows show a single space as their title.
                    frameViewHolder.titleText.setText(" ");
                }
            } else if (view instanceof EditableTextView) {
                final TextView findTextView = findTextView(((EditableTextView) view));
                frameViewHolder.titleText.setText(findTextView.getText());
                frameViewHolder.titleText.setTypeface(findTextView.getTypeface());
                frameViewHolder.titleText.setTextColor(findTextView.getTextColors());
                frameViewHolder.titleText.setGravity(Gravity.CENTER);
                frameViewHolder.titleText.setMinTextSize(10.0f);
                // A stored background name of "0" selects the fixed text-thumbnail background at
                // full opacity.
                if (((EditableTextView) view).getTextInfoThumbnail().getBG_DRAWABLE().equals("0")) {
                    frameViewHolder.frameImage.setAlpha(1.0f);
                    frameViewHolder.frameImage.setImageResource(DrawableResIds.textThumbBackground);
                } else {
                    // Any other name is resolved as a drawable in the app's package and decoded to
                    // about 150x150.
                    frameViewHolder.frameImage.setImageBitmap(ColorUtil.decodeSampledBitmap(this.activity, this.activity.getResources().getIdentifier(((EditableTextView) view).getTextInfoThumbnail().getBG_DRAWABLE(), "drawable", this.activity.getPackageName()), 150, 150));
                    // The stored alpha runs from 0 to 255 and is scaled to 0–1; for example, 128
                    // gives about 0.5.
                    frameViewHolder.frameImage.setAlpha(((float) ((EditableTextView) view).getTextInfoThumbnail().getBG_ALPHA()) / 255.0f);
                }
            }
        } catch (Exception e) {
            // Any exception while the thumbnail is built is only printed, so the handle, lock icon
            // and listeners below are still set for the row.
            e.printStackTrace();
        }


        frameViewHolder.handleView.setVisibility(!this.showControls ? View.GONE : View.VISIBLE);
        // The icon is set from the layer's current touchEnabled flag, so a recycled holder never
        // keeps the previous layer's lock state.
        if (view instanceof StickerView2) {

            if (((StickerView2) view).touchEnabled) {
                frameViewHolder.lockButton.setImageResource(DrawableResIds.unlockedIcon);
            } else {
                frameViewHolder.lockButton.setImageResource(DrawableResIds.lockedIcon);
            }

        }
        if (view instanceof EditableTextView) {
            if (((EditableTextView) view).touchEnabled) {
                frameViewHolder.lockButton.setImageResource(DrawableResIds.unlockedIcon);
            }
            else {
                frameViewHolder.lockButton.setImageResource(DrawableResIds.lockedIcon);

            }
        }

        // Listeners are reattached on every bind, and each captures the layer of this position, so
        // clicks on a recycled holder reach the layer it now shows.
        frameViewHolder.lockButton.setOnClickListener(view2 -> toggleLock(view, frameViewHolder, view2));
        frameViewHolder.actionButton.setOnClickListener(view2 -> onItemAction(view, view2));
        frameViewHolder.itemView.setOnClickListener(view2 -> onItemOption(view, view2));
    }

    /**
     * When the frame panel is open, it slides left by its right-edge distance over 200 ms, the
     * mask preview is shown, and then the layer gets a tap; view2 is not read.
     */
    private static void onItemAction(View view, View view2) {

        if (view instanceof StickerView2) {

            if (CutOutFramesActivity.frameContainer.getVisibility() == View.VISIBLE) {
                CutOutFramesActivity.frameContainer.animate().translationX((float) (-CutOutFramesActivity.frameContainer.getRight())).setDuration(200).setInterpolator(new AccelerateInterpolator()).start();
                // Visibility is set to GONE right after the slide starts, not when it ends.
                CutOutFramesActivity.frameContainer.setVisibility(View.GONE);
                CutOutFramesActivity.maskPreview.setVisibility(View.VISIBLE);

            }

            final StickerView2 stickerView2 = (StickerView2) view;

            stickerView2.performTap();
        }
        if (view instanceof EditableTextView) {

            if (CutOutFramesActivity.frameContainer.getVisibility() == View.VISIBLE) {
                CutOutFramesActivity.frameContainer.animate().translationX((float) (-CutOutFramesActivity.frameContainer.getRight())).setDuration(200).setInterpolator(new AccelerateInterpolator()).start();
                CutOutFramesActivity.frameContainer.setVisibility(View.GONE);
                CutOutFramesActivity.maskPreview.setVisibility(View.VISIBLE);

            }

            EditableTextView editableTextView = (EditableTextView) view;
            editableTextView.performTap();
        }

    }

    /**
     * Does the same as onItemAction; it serves as the click on the whole row.
     */
    private static void onItemOption(View view, View view2) {

        if (view instanceof StickerView2) {

            if (CutOutFramesActivity.frameContainer.getVisibility() == View.VISIBLE) {
                CutOutFramesActivity.frameContainer.animate().translationX((float) (-CutOutFramesActivity.frameContainer.getRight())).setDuration(200).setInterpolator(new AccelerateInterpolator()).start();
                CutOutFramesActivity.frameContainer.setVisibility(View.GONE);
                CutOutFramesActivity.maskPreview.setVisibility(View.VISIBLE);

            }

            final StickerView2 stickerView2 = (StickerView2) view;

            stickerView2.performTap();
        }

        if (view instanceof EditableTextView) {

            if (CutOutFramesActivity.frameContainer.getVisibility() == View.VISIBLE) {
                CutOutFramesActivity.frameContainer.animate().translationX((float) (-CutOutFramesActivity.frameContainer.getRight())).setDuration(200).setInterpolator(new AccelerateInterpolator()).start();
                CutOutFramesActivity.frameContainer.setVisibility(View.GONE);
                CutOutFramesActivity.maskPreview.setVisibility(View.VISIBLE);

            }

            EditableTextView editableTextView = (EditableTextView) view;
            editableTextView.performTap();

        }
    }

    @Override
    public FrameViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed for layout parameters only, and the row is not attached, as
        // RecyclerView requires.
        return new FrameViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(this.itemLayout, viewGroup, false));
    }


    class FrameViewHolder extends DragItemAdapter.ViewHolder {
        ImageView actionButton;
        ImageView frameImage;
        ImageView handleView;
        ImageView lockButton;
        PMAutoResizeTextView titleText;

        FrameViewHolder(View view) {
            // The base holder receives the grab handle id and whether dragging starts on a long
            // press.
            super(view, DragFrameAdapter.this.grabHandleId, DragFrameAdapter.this.dragOnLongPress);
            frameImage = (ImageView) view.findViewById(ResourceIds.frameImage);
            actionButton = (ImageView) view.findViewById(ResourceIds.actionButton);
            lockButton = (ImageView) view.findViewById(ResourceIds.lockButton);
            titleText = view.findViewById(ResourceIds.titleText);
            handleView = (ImageView) view.findViewById(ResourceIds.handleView);
        }

        // Consumes every long click on the item.
        @Override
        public boolean onItemLongClicked(View view) {
            return true;
        }
    }
}
