/*
 * Lists frame categories in a RecyclerView that mixes FrameCategory rows with native ad slots in
 * one list. getItemViewType tells the two kinds apart by item class, and onCreateViewHolder
 * inflates the matching holder. onBindViewHolder either sizes a category card from its ratio and
 * loads its thumbnail, or hands an ad slot to AdFacade. A tap on a category image goes through
 * CategoryClickListener, which opens the category at once or after an interstitial closes.
 * openCategory records the choice in analytics and Prefs, sets the static collage fields and
 * starts PhotoFrameActivity for a result.
 */
package app.ui.adapter;

import app.resources.AppConfig;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import app.helper.Prefs;
import app.helper.UiUtils;
import ads.AdFacade;
import ads.AdPlacements;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import baby.photo.frame.baby.photo.editor.Model.FrameCategory;
import baby.photo.frame.baby.photo.editor.ui.activity.PhotoFrameActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jaltanix.customadstimer.AppDataUtils;

import java.util.List;
import java.util.Locale;

public class FrameCategoryAdapter extends RecyclerView.Adapter {
    /**
     * openCategory sets these from the category it opens. Being static, they hold the latest
     * opened category's values for every adapter instance in the process.
     */
    public static int collageNum = 0;
    public static int collageType = 0;
    Activity activity;
    List categories;
    /**
     * These fields are rewritten while binding category rows; they are not kept per row.
     */
    String folderName = null;
    String folderUrl = null;

    public FrameCategoryAdapter(Activity activity, List categories, int requiredWidth) {
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        if (getItemViewType(pos) == 0) {
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
            // The container is shown on every bind. Only the loader inside it is hidden when Glide
            // reports a result.
            categoryViewHolder.progressContainer.setVisibility(View.VISIBLE);

            String ratio = ((FrameCategory) this.categories.get(pos)).getRatio();
            // A null or empty ratio falls back to "4:3", which setCategoryRatio maps to a
            // full-width card 135 dp high.
            if (ratio == null || ratio.equals("")) {
                ratio = "4:3";
            }
            setCategoryRatio(ratio, categoryViewHolder);

            this.folderName = ((FrameCategory) this.categories.get(pos)).getFolder();

            if (!(this.folderName == null || this.folderName.equals(""))) {
                // AppConfig.frameThumbPathFormat is filled with the folder name and the integer 1,
                // formatted in the device's default locale, and appended to AppConfig.domainUrl.
                this.folderUrl = String.format(Locale.getDefault(), AppConfig.domainUrl + AppConfig.frameThumbPathFormat, this.folderName, 1);
            }

            // Glide loads a copy at 5% of the target size first. Both listener callbacks hide the
            // loader and return false, so Glide still updates the ImageView itself.
            Glide.with(this.activity)
                    .load(this.folderUrl)
                    .thumbnail(0.05f)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(new RequestListener() {
                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            return onResourceLoaded((Drawable) resource, model, target, dataSource, isFirstResource);
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            categoryViewHolder.loader.setVisibility(View.GONE);
                            return false;
                        }

                        public boolean onResourceLoaded(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            categoryViewHolder.loader.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(categoryViewHolder.categoryImage);
            categoryViewHolder.titleText.setText(((FrameCategory) this.categories.get(pos)).getTitle());
            // The listener goes on the image, not the whole item view. It keeps the holder so the
            // position is read when the tap happens.
            categoryViewHolder.categoryImage.setOnClickListener(new CategoryClickListener(this, holder));
        } else if (getItemViewType(pos) == 1) {
            ShimmerViewHolder shimmerViewHolder = (ShimmerViewHolder) holder;
            // Rows that are not categories are ad slots. AdFacade receives the holder's container
            // and shimmer layout along with the whole list and this position.
            AdFacade.loadNativeAdList(this.activity, shimmerViewHolder.container, shimmerViewHolder.shimmerLayout, AdPlacements.nativeFrameAdapter, LayoutIds.nativeAdLayout, this.categories, pos, null);
        }
    }

    /**
     * pos must hold a FrameCategory, because each step reads the item from the list again and
     * casts it.
     */
    final void openCategory(int pos) {
        Bundle bundle = new Bundle();
        bundle.putString("Frame", ((FrameCategory) this.categories.get(pos)).getTitle());
        FirebaseAnalytics.getInstance(this.activity).logEvent("Frame_Category", bundle);

        // is_masking is saved as "False" when the category has no value, so the value saved here
        // is never null.
        Prefs.save(AppConfig.ratioKey, ((FrameCategory) this.categories.get(pos)).getRatio());
        Prefs.save("is_masking", ((FrameCategory) this.categories.get(pos)).getIs_masking() != null ? ((FrameCategory) this.categories.get(pos)).getIs_masking() : "False");

        Intent intent = new Intent(this.activity, PhotoFrameActivity.class);
        intent.putExtra("frame", (FrameCategory) this.categories.get(pos));
        intent.putExtra("folder", ((FrameCategory) this.categories.get(pos)).getFolder());
        intent.putExtra("framenumber", ((FrameCategory) this.categories.get(pos)).getFrame_number());

        // These statics are set before startActivityForResult, so they already hold this
        // category's values when the activity launches.
        collageNum = ((FrameCategory) this.categories.get(pos)).getCollage_num();
        collageType = ((FrameCategory) this.categories.get(pos)).getCollage_type();

        // The result comes back to the hosting activity's onActivityResult with request code 106.
        this.activity.startActivityForResult(intent, 106);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 0 gets the native ad layout. This matches getItemViewType,
        // which returns only 0 or 1.
        if (viewType == 0) {
            return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemFrameCategory, parent, false));
        }
        return new ShimmerViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemNativeAd, parent, false));
    }

    /**
     * Maps a ratio string to a full-width card height in two steps: the string picks an index, and
     * the index picks a height. Example: "16:9" gives index 8 and a height of
     * UiUtils.dpToPx(activity, 101). An unlisted ratio such as "5:4" gives -1 and the default of
     * 110. The width argument -1 is MATCH_PARENT. The caller replaces a null ratio first, since a
     * switch on a null String throws NullPointerException.
     */
    void setCategoryRatio(String ratio, CategoryViewHolder holder) {
        int resizeRatio;
        switch (ratio) {
            case "1:1":
                resizeRatio = 0;
                break;
            case "2:1":
                resizeRatio = 1;
                break;
            case "2:3":
                resizeRatio = 2;
                break;
            case "3:1":
                resizeRatio = 3;
                break;
            case "3:2":
                resizeRatio = 4;
                break;
            case "3:4":
                resizeRatio = 5;
                break;
            case "4:3":
                resizeRatio = 6;
                break;
            case "16:7":
                resizeRatio = 7;
                break;
            case "16:9":
                resizeRatio = 8;
                break;
            case "9:16":
                resizeRatio = 9;
                break;
            default:
                resizeRatio = -1;
                break;
        }

        switch (resizeRatio) {
            case 0:
                holder.cardView.setLayoutParams(new RelativeLayout.LayoutParams(-1, UiUtils.dpToPx(this.activity, 150)));
                return;
            case 1:
                holder.cardView.setLayoutParams(new RelativeLayout.LayoutParams(-1, UiUtils.dpToPx(this.activity, 90)));
                return;
            case 2:
                holder.cardView.setLayoutParams(new RelativeLayout.LayoutParams(-1, UiUtils.dpToPx(this.activity, 270)));
                return;
            case 3:
                holder.cardView.setLayoutParams(new RelativeLayout.LayoutParams(-1, UiUtils.dpToPx(this.activity, 60)));
                return;
            case 4:
                holder.cardView.setLayoutParams(new RelativeLayout.LayoutParams(-1, UiUtils.dpToPx(this.activity, 120)));
                return;
            case 5:
                holder.cardView.setLayoutParams(new RelativeLayout.LayoutParams(-1, UiUtils.dpToPx(this.activity, 240)));
                return;
            case 6:
                holder.cardView.setLayoutParams(new RelativeLayout.LayoutParams(-1, UiUtils.dpToPx(this.activity, 135)));
                return;
            case 7:
                holder.cardView.setLayoutParams(new RelativeLayout.LayoutParams(-1, UiUtils.dpToPx(this.activity, 80)));
                return;
            case 8:
                holder.cardView.setLayoutParams(new RelativeLayout.LayoutParams(-1, UiUtils.dpToPx(this.activity, 101)));
                return;
            case 9:
                holder.cardView.setLayoutParams(new RelativeLayout.LayoutParams(-1, UiUtils.dpToPx(this.activity, 260)));
                return;
            default:
                holder.cardView.setLayoutParams(new RelativeLayout.LayoutParams(-1, UiUtils.dpToPx(this.activity, 110)));
                return;
        }
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Anything in the list that is not a FrameCategory is treated as an ad slot.
        if (this.categories.get(position) instanceof FrameCategory) {
            return 0;
        }
        return 1;
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        ImageView categoryImage;
        RelativeLayout progressContainer;
        SpinKitView loader;
        TextView titleText;

        public CategoryViewHolder(View view) {
            super(view);
            this.categoryImage = view.findViewById(ViewIds.categoryImage);
            this.titleText = view.findViewById(ViewIds.categoryTitle);
            this.progressContainer = view.findViewById(ViewIds.categoryProgressContainer);
            this.loader = view.findViewById(ViewIds.categoryLoader);
            this.cardView = view.findViewById(ViewIds.categoryCard);
        }
    }

    public static class ShimmerViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        ShimmerFrameLayout shimmerLayout;

        ShimmerViewHolder(View view) {
            super(view);
            this.container = view.findViewById(ViewIds.nativeAdContainer);
            this.shimmerLayout = view.findViewById(ViewIds.shimmerLayout);
        }
    }

    /**
     * Holds the adapter and holder rather than a fixed position, so the position is looked up at
     * tap time and reflects any moves since binding.
     */
    static class CategoryClickListener implements View.OnClickListener {
        final FrameCategoryAdapter adapter;
        final RecyclerView.ViewHolder holder;

        CategoryClickListener(FrameCategoryAdapter adapter, RecyclerView.ViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            // When AdFacade.isEnabled() returns true the category opens directly. Otherwise an
            // interstitial is requested, and the category opens only from
            // AdCloseListener.onClosed.
            if (AdFacade.isEnabled()) {
                this.adapter.openCategory(this.holder.getAdapterPosition());
            } else {
                AdFacade.loadInterstitialAd(this.adapter.activity, AdPlacements.interstitialFrameCategoryClick, new AdCloseListener(this));
            }
        }

        /**
         * This is the callback passed with the interstitial request. It opens the category at the
         * holder's position when the ad closes, which can differ from the position when it was
         * tapped.
         */
        static class AdCloseListener implements AppDataUtils.InterstitialCallback {
            final CategoryClickListener listener;

            AdCloseListener(CategoryClickListener listener) {
                this.listener = listener;
            }

            @Override
            public void onClosed() {
                CategoryClickListener clickListener = this.listener;
                clickListener.adapter.openCategory(clickListener.holder.getAdapterPosition());
            }
        }
    }
}
