/*
 * Shows a background panel over the photo editor with two horizontal lists: a row of solid colors
 * with a picker entry, and a row of 50 numbered image backgrounds whose first slot asks the
 * activity to pick a photo. Taps in the color row come back to this panel through onItemClick,
 * while taps in the image row go straight to the activity through handleSelection. bindViews works
 * out itemSize once from the screen width, and both adapters size every cell from it, so it must
 * be set before either adapter is attached. Close and done both hide the panel and restore the
 * editor menu.
 */
package app.editor.panel;

import app.helper.FileUtils;
import app.helper.Logger;
import app.helper.UiUtils;
import app.resources.AppConfig;
import app.resources.AttrIds;
import app.resources.DrawableResIds;
import app.resources.ResourceIds;
import app.resources.StoragePaths;
import app.resources.TimeoutHelper;
import app.resources.ViewIds;

import callbacks.ItemClickListener;
import callbacks.OnViewTouchListener;

import config.AppConstants;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

import baby.photo.frame.baby.photo.editor.ui.activity.PhotoEditorActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BackgroundPanel implements ItemClickListener, OnViewTouchListener {

    private PhotoEditorActivity activity;
    private ColorPickerDialog colorPicker;
    /**
     * Starting color handed to the color picker when it is first built; 0xFF000000 is opaque black
     * in Android's ARGB int format.
     */
    private int selectedColor = 0xFF000000;
    ImageView closeButton;
    ImageView doneButton;
    RelativeLayout panelLayout;
    LinearLayout toolbarLayout;

    RecyclerView imageList;
    RecyclerView colorList;
    ProgressBar loadingBar;

    TextView hintText;

    private boolean colorSelected = false;
    private boolean pendingChange = false;

    /**
     * Edge length in pixels of every list cell, filled in by bindViews; it stays 0 until then.
     */
    private int itemSize = 0;

    private TimeoutHelper settingsHelper;
    private boolean wasShown = false;

    /**
     * bindViews must run before setupColorList, because it finds colorList and computes itemSize,
     * and the color adapter copies itemSize when it is created; in the other order the list would
     * be null or the cells zero-sized.
     */
    public BackgroundPanel(PhotoEditorActivity photoEditorActivity) {
        this.activity = photoEditorActivity;
        settingsHelper = TimeoutHelper.create();
        bindViews();
        setupColorList();
    }

    /**
     * Hides the panel without an animation, since only VISIBLE animates, and passes 0, the value
     * of View.VISIBLE, to the editor menu so it shows again.
     */
    private void dismiss() {
        setVisibilityAnimated(View.GONE);
        activity.getEditorMenu().setMenuVisibility(0);
    }

    private void bindViews() {
        closeButton = activity.findViewById(ResourceIds.backgroundClose);
        doneButton = activity.findViewById(ResourceIds.backgroundDone);

        panelLayout = activity.findViewById(ResourceIds.backgroundPanel);
        toolbarLayout = activity.findViewById(ResourceIds.backgroundToolbar);
        imageList = activity.findViewById(ResourceIds.backgroundImageList);
        colorList = activity.findViewById(ResourceIds.backgroundColorList);
        loadingBar = activity.findViewById(ResourceIds.backgroundLoading);

        hintText = activity.findViewById(ResourceIds.backgroundHint);

        // The hint starts hidden, and setHintVisible is its only toggle in this class.
        setHintVisible(false);

        // A no-op click listener still makes the panel clickable, so taps on its empty areas are
        // consumed by it instead of reaching the editor views behind it.
        panelLayout.setOnClickListener(new EmptyClickListener());

        // All three views report to this panel's onViewTouch, which tells them apart by view id.
        UiUtils.getInstance().setScaleOnPressNoFeedback(doneButton, this);
        UiUtils.getInstance().setScaleOnPressNoFeedback(closeButton, this);
        UiUtils.getInstance().setScaleOnPressNoFeedback(hintText, this);

        // Toolbar takes 16% of the screen; list items are half of that.
        int tabBarSize = (int) (AppConstants.screenWidth / 100f * 16);

        // For example, on a 1080-pixel-wide screen 1080 / 100 * 16 = 172.8, which the cast cuts to
        // 172 pixels.
        toolbarLayout.getLayoutParams().height = tabBarSize;

        // Continuing the example, a 172-pixel toolbar gives square list cells of 86 pixels.
        itemSize = tabBarSize / 2;

        // Each RecyclerView needs its own layout manager, because one instance cannot be attached
        // to two lists.
        LinearLayoutManager horizontalLayoutManager2 = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        colorList.setHasFixedSize(true);
        colorList.setLayoutManager(horizontalLayoutManager2);

        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        imageList.setHasFixedSize(true);
        imageList.setLayoutManager(horizontalLayoutManager);

        ImageBackgroundAdapter adapter = new ImageBackgroundAdapter(activity);
        adapter.setListener(this);
        // The size is set before setAdapter so the first cells already use it; onCreateViewHolder
        // reads it each time a cell is inflated.
        adapter.setItemSize(itemSize);

        imageList.setAdapter(adapter);
    }

    private void setupColorList() {
        ColorBackgroundAdapter colorBackgroundAdapter = new ColorBackgroundAdapter(activity);
        colorBackgroundAdapter.setListener(this);
        colorBackgroundAdapter.setItemSize(itemSize);
        colorList.setAdapter(colorBackgroundAdapter);
    }

    /**
     * Builds the picker on the first call and reuses the same dialog afterwards. It does nothing
     * once the activity is finishing, so no dialog is shown for a closing window.
     */
    private void showColorPicker() {
        if (activity.isFinishing()) return;
        if (colorPicker == null) {
            // selectedColor seeds the dialog only here; later picks update the field but not the
            // dialog that already exists.
            colorPicker = new ColorPickerDialog(activity, selectedColor);
            colorPicker.setAlphaSliderVisible(true);
            colorPicker.setOnColorChangedListener(new ColorPickerListener());
        }
        if (colorPicker == null) return;
        colorPicker.show();
    }

    /**
     * Returns at once when the panel already has the requested visibility. Otherwise the change is
     * posted to the main thread through UiUtils, so it may take effect after this method returns.
     */
    public void setVisibilityAnimated(final int visibility) {
        if (panelLayout.getVisibility() == visibility) return;
        UiUtils.getInstance().postOnMainThread(() -> applyVisibility(visibility));
    }

    /**
     * Only VISIBLE plays the enter animation; GONE or INVISIBLE hide the panel at once.
     */
    private void applyVisibility(int visibility) {
        panelLayout.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            panelLayout.startAnimation(AnimationUtils.loadAnimation(activity, AttrIds.panelEnter));
        }
    }

    /**
     * Back-press hook. It returns false when the panel is not on screen, which leaves the press to
     * the caller; isShown is also false when an ancestor is hidden or the view is detached.
     * Otherwise it dismisses the panel and reports the press as handled.
     */
    public boolean handleBack() {
        if (!panelLayout.isShown())
            return false;
        dismiss();
        return true;
    }

    /**
     * Receives taps from the color row, whose items are always strings: either the "header"
     * sentinel or a color with a leading '#'.
     */
    @Override
    public void onItemClick(int itemPosition, View view, Object item) {
        if (!(item instanceof String)) {
            // A non-String item is rejected with a ClassCastException that carries the item's
            // text.
            throw new ClassCastException(String.valueOf(item));
        } else {
            String s = (String) item;
            if (s.equals("header")) {
                showColorPicker();
                return;
            }
            colorSelected = true;
            // Any other string is passed to the activity unchanged; for example, an entry 00FF00
            // arrives here as "#00FF00".
            activity.setBackgroundColor(s);
            Logger.debug("ListBackground", "COLOR: " + s);
        }
    }

    @Override
    public void onViewTouch(View view, MotionEvent motionEvent) {

        // Close and done take the same path and only hide the panel, since every color or image
        // pick has already been sent to the activity.
        if (view.getId() == ResourceIds.backgroundClose) {
            dismiss();
        } else if (view.getId() == ResourceIds.backgroundDone) {
            dismiss();
        } else if (view.getId() == ResourceIds.backgroundHint) {

        }
    }

    /**
     * INVISIBLE rather than GONE keeps the hint's space in the layout while it is hidden.
     */
    private void setHintVisible(boolean visible) {
        hintText.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Static nested adapter for the color row; it holds its own context and reports taps only
     * through the ItemClickListener it is given.
     */
    static class ColorBackgroundAdapter extends RecyclerView.Adapter<ColorBackgroundAdapter.ColorViewHolder> {

        private ItemClickListener listener;
        private Context context;
        private int itemSize = 0;

        ColorBackgroundAdapter(Context context) {
            this.context = context;
        }

        void setItemSize(int itemSize) {
            this.itemSize = itemSize;
        }

        @Override
        public int getItemCount() {
            // One cell per entry of StoragePaths.headerColors, the "header" picker entry included.
            return StoragePaths.headerColors.length;
        }

        @Override
        public void onBindViewHolder(@NonNull ColorViewHolder colorViewHolder, int position) {
            bindColor(colorViewHolder, position);
        }

        /**
         * Turns a tap into an onItemClick call with the captured position and item; taps are
         * dropped while no listener is set.
         */
        private OnViewTouchListener createClickListener(final int itemPosition, final Object item) {
            return new OnViewTouchListener() {
                @Override
                public void onViewTouch(View view, MotionEvent motionEvent) {
                    if (listener != null) {
                        listener.onItemClick(itemPosition, view, item);
                    }
                }
            };
        }

        void setListener(ItemClickListener listener) {
            this.listener = listener;
        }

        public void bindColor(final ColorViewHolder holder, int position) {

            // Indexes headerColors by the holder's adapter position rather than by the position
            // argument.
            int itemPosition = holder.getAdapterPosition();

            String colorPath = StoragePaths.headerColors[itemPosition];

            // The "header" entry opens the color picker instead of applying a color.
            if (colorPath.equals("header")) {
                holder.colorView.setBackgroundResource(DrawableResIds.colorPickerIcon);
            } else {
                // Every entry other than "header" must be hex digits that Color.parseColor accepts
                // once '#' is put in front, such as 00FF00 or 8000FF00; anything else makes
                // binding throw IllegalArgumentException.
                holder.colorView.setBackgroundColor(Color.parseColor("#" + colorPath));
            }

            if (colorPath.equals("header")) {
                // The picker cell sends the bare "header" string, which onItemClick treats as a
                // request to open the color picker.
                UiUtils.getInstance().setScaleOnPress(holder.colorView, createClickListener(itemPosition, "header"));
            } else {
                // Color cells send the same '#'-prefixed string that was parsed above, so the
                // activity receives a complete color literal.
                UiUtils.getInstance().setScaleOnPress(holder.colorView, createClickListener(itemPosition, "#" + colorPath));
            }
        }

        @NonNull
        @Override
        public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {

            @SuppressLint("InflateParams")
            View v = LayoutInflater.from(context)
                    .inflate(ViewIds.backgroundColorItem, parent, false);

            // Cells are square at itemSize; while itemSize is still 0 they would have no visible
            // area.
            v.getLayoutParams().width = itemSize;
            v.getLayoutParams().height = itemSize;

            return new ColorViewHolder(v);
        }

        static class ColorViewHolder extends RecyclerView.ViewHolder {
            View colorView;

            ColorViewHolder(View itemView) {
                super(itemView);
                colorView = itemView.findViewById(ResourceIds.colorItemView);
            }
        }

    }

    /**
     * Inner (non-static) adapter so that handleSelection can call the panel's activity directly.
     */
    class ImageBackgroundAdapter extends RecyclerView.Adapter<ImageBackgroundAdapter.ImageViewHolder> {

        private List items = new ArrayList();
        private ItemClickListener listener;
        private Context context;
        private Animation animation;
        private int itemSize = 0;

        ImageBackgroundAdapter(@NonNull Context context) {
            this.context = context;
            animation = AnimationUtils.loadAnimation(context, AttrIds.itemEnter);
            // Items are the Integers 0 to 49: 0 is the photo-picking slot, and 1 to 49 are filled
            // into AppConfig.backgroundPathFormat.
            for (int i = 0; i < 50; i++) {
                items.add(i);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ImageViewHolder imageViewHolder, int position) {
            bindImage(imageViewHolder, position);
        }

        private OnViewTouchListener createClickListener(final int itemPosition, final Object item) {
            return new OnViewTouchListener() {
                @Override
                public void onViewTouch(View view, MotionEvent motionEvent) {
                    handleSelection(itemPosition, item);
                }
            };
        }

        public void bindImage(@NonNull final ImageViewHolder holder, int position) {
            int itemPosition = holder.getAdapterPosition();
            // items holds only Integers, so this cast cannot fail for positions inside the list.
            Integer item = (Integer) items.get(itemPosition);
            // Item 0 is a local icon; the others are remote backgrounds.
            if (item == 0) {
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                UiUtils.getInstance().setScaleOnPress(holder.imageView, createClickListener(itemPosition, item));
                // Loads the local drawable through Glide with all disk caching, fitted inside the
                // square cell.
                Glide
                        .with(context)
                        .asBitmap()
                        .load(DrawableResIds.backgroundPhotoIcon)
                        .transition(GenericTransitionOptions.with(AttrIds.imageTransition))
                        .apply(RequestOptions
                                .centerInsideTransform()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .fitCenter())
                        .into(holder.imageView);
                // Returning here stops slot 0 from also being treated as a remote image.
                return;
            }
            // The path is the format string filled with the item number in the default locale;
            // handleSelection repeats the same formatting, so the two must stay in step.
            String fullPath =
                    String.format(Locale.getDefault(), AppConfig.backgroundPathFormat, item);
            Logger.debug("ListBackground", "URL: " + fullPath);
            UiUtils.getInstance().setScaleOnPress(holder.imageView, createClickListener(itemPosition, item));
            FileUtils.loadImage(context, holder.imageView, fullPath, DrawableResIds.backgroundPlaceholder, DrawableResIds.backgroundPlaceholder);
        }

        @NonNull
        @Override
        public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {

            @SuppressLint("InflateParams")
            View v = LayoutInflater.from(context)
                    .inflate(ViewIds.backgroundImageItem, parent, false);
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            layoutParams.height = layoutParams.width = itemSize;
            v.setLayoutParams(layoutParams);

            return new ImageViewHolder(v);
        }

        void setItemSize(int itemSize) {
            this.itemSize = itemSize;
        }

        void setListener(ItemClickListener listener) {
            this.listener = listener;
        }

        /**
         * Called when a cell is tapped. Slot 0 asks the activity to pick a photo; any other slot
         * rebuilds its path and asks the activity to load it.
         */
        void handleSelection(int currentPosition, Object item) {
            int intValue = (Integer) item;
            if (intValue == 0) {
                activity.pickCollagePhoto();
                return;
            }
            Integer num2 = (Integer) items.get(currentPosition);
            num2.intValue();
            String fullPath = String.format(Locale.getDefault(), AppConfig.backgroundPathFormat, num2);
            // This panel always passes false as the second argument; what it controls is decided
            // in the activity.
            activity.loadBackgroundImage(fullPath, false);
            Logger.debug("ListBackground", "Full path: " + fullPath);
        }

        class ImageViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            ImageViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(ResourceIds.backgroundItemImage);
            }
        }
    }

    /**
     * Receives colors from the picker dialog; each one is kept in selectedColor and applied to the
     * collage background at once.
     */
    class ColorPickerListener implements ColorPickerDialog.OnColorChangedListener {

        ColorPickerListener() {
        }

        @Override
        public void onColorChanged(int newColor) {
            selectedColor = newColor;
            activity.setCollageBackgroundColor(selectedColor);
        }
    }

    class EmptyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

        }
    }
}
