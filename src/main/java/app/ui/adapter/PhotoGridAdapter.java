/*
 * Fills a RecyclerView grid from a list of File objects: each cell loads its file as a bitmap with
 * Glide and then sets its card height from the image's width-to-height ratio. Files whose path
 * contains ".mp4" get a play icon and overlay and do nothing when tapped. Tapping any other file
 * opens PhotoDetailActivity with the chosen path and the whole list, at once when
 * AdFacade.isEnabled() is true and otherwise from the callback passed to
 * AdFacade.loadInterstitialAd. The item count follows the current size of the list passed in.
 */
package app.ui.adapter;

import app.resources.ResourceIds;
import app.resources.ViewIds;

import ads.AdFacade;
import ads.AdPlacements;

import app.helper.UiUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import baby.photo.frame.baby.photo.editor.ui.activity.PhotoDetailActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public class PhotoGridAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private int itemCount = 0;
    private LayoutInflater inflater;
    private List files;

    public PhotoGridAdapter(Activity activity, List list) {
        this.activity = activity;
        this.files = list;
        this.itemCount = list.size();
        this.inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(ViewIds.u0, parent, false);
        return new PhotoViewHolder(view);
    }

    public void bindPhoto(final PhotoViewHolder holder, final int position) {
        // Matches ".mp4" anywhere in the absolute path, not only as the extension; both views are
        // set in each branch because holders are recycled.
        if (((File) files.get(position)).getAbsolutePath().contains(".mp4")) {
            holder.playIcon.setVisibility(View.VISIBLE);
            holder.overlay.setVisibility(View.VISIBLE);
        } else {
            holder.playIcon.setVisibility(View.GONE);
            holder.overlay.setVisibility(View.GONE);
        }
        // The listener captures the bind-time position and reads the list only when tapped, so the
        // list must still hold that index at tap time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!((File) files.get(position)).getAbsolutePath().contains(".mp4")) {
                    if (AdFacade.isEnabled()) {
                        // The detail screen gets the selected path under IMAGE_SELECTED and the
                        // whole list under LIST_PHOTO; the cast throws ClassCastException if the
                        // list's runtime class is not Serializable.
                        Bundle bundle = new Bundle();
                        bundle.putString("IMAGE_SELECTED", ((File) files.get(position)).toString());
                        bundle.putSerializable("LIST_PHOTO", (Serializable) files);
                        Intent intent = new Intent(activity, PhotoDetailActivity.class);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    } else {
                        // Show an interstitial first; the detail screen is opened from the callback.
                        AdFacade.loadInterstitialAd(
                                activity,
                                AdPlacements.interstitialSavedPhotoClick,
                                () -> openDetail(position)
                        );
                    }
                }
            }

            // Builds the same extras as the direct branch above; it runs only from the
            // interstitial callback.
            private void openDetail(int index) {
                Bundle bundle = new Bundle();
                bundle.putString("IMAGE_SELECTED", ((File) files.get(index)).toString());
                bundle.putSerializable("LIST_PHOTO", (Serializable) files);
                Intent intent = new Intent(activity, PhotoDetailActivity.class);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
        // On load failure nothing is changed, so a recycled cell keeps its previous image and
        // height.
        Glide.with(activity)
                .asBitmap()
                .load(((File) files.get(position)).getAbsolutePath())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                    }

                    @Override
                    public void onResourceReady(final Bitmap bitmap,
                                        Transition<? super Bitmap> transition) {
                        // Width over height puts portrait images below 1 and landscape ones above
                        // 1.
                        holder.thumbnail.setImageBitmap(bitmap);

                        // Calculate width/height ratio
                        double ratio = ((double) bitmap.getWidth()) / bitmap.getHeight();
                        // Rounds to two decimals through a string; Locale.US keeps the decimal
                        // point that Double.valueOf expects. The parsed value equals the double of
                        // the same literal, so the exact == checks below match, e.g. "0.60" parses
                        // to the same value as 0.6.
                        double formattedRatio = Double.valueOf(String.format(
                                Locale.US, "%.2f", ratio));
                        LinearLayout.LayoutParams layoutParams;

                        // Adjust CardView height based on aspect ratio
                        if (formattedRatio == 1.0) { // 1:1
                            // A 1080x1080 image gives "1.00", hence 150 dp.
                            layoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    UiUtils.dpToPx(activity, 150));
                            holder.cardView.setLayoutParams(layoutParams);
                        } else if (formattedRatio == 0.57 || formattedRatio == 0.56 ||
                                formattedRatio == 0.6 || formattedRatio == 0.61) { // 9:16
                            // Reached for 0.56, 0.57, 0.6 or 0.61; a 1080x1920 image gives 0.5625,
                            // formatted as "0.56", hence 260 dp.
                            layoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    UiUtils.dpToPx(activity, 260));
                            holder.cardView.setLayoutParams(layoutParams);
                        } else if (formattedRatio == 0.75 || formattedRatio == 0.72 ||
                                formattedRatio == 0.73 || formattedRatio == 0.68 ||
                                formattedRatio == 0.84) { // 3:4
                            // Reached for 0.68, 0.72, 0.73, 0.75 or 0.84; a 3000x4000 image gives
                            // "0.75", hence 240 dp.
                            layoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    UiUtils.dpToPx(activity, 240));
                            holder.cardView.setLayoutParams(layoutParams);
                        } else if (formattedRatio == 1.33 || formattedRatio == 1.67) { // 4:3
                            // A 4000x3000 image gives 1.333..., formatted as "1.33", hence 135 dp;
                            // a rounded 1.67 lands here too.
                            layoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    UiUtils.dpToPx(activity, 135));
                            holder.cardView.setLayoutParams(layoutParams);
                        } else if (formattedRatio == 1.78 || formattedRatio == 1.79) { // 16:9
                            // A 1920x1080 image gives 1.777..., formatted as "1.78", hence 101 dp.
                            layoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    UiUtils.dpToPx(activity, 101));
                            holder.cardView.setLayoutParams(layoutParams);
                        } else if (formattedRatio == 2.28 || formattedRatio == 2.29) { // 16:7
                            layoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    UiUtils.dpToPx(activity, 80));
                            holder.cardView.setLayoutParams(layoutParams);
                        } else if (formattedRatio == 2.0) { // 2:1
                            layoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    UiUtils.dpToPx(activity, 90));
                            holder.cardView.setLayoutParams(layoutParams);
                        } else if (formattedRatio >= 3 && formattedRatio <= 3.33) { // 3:1
                            // The only range test: any rounded ratio from 3.00 to 3.33 inclusive
                            // gives 60 dp.
                            layoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    UiUtils.dpToPx(activity, 60));
                            holder.cardView.setLayoutParams(layoutParams);
                        } else if (formattedRatio == 0.67) { // 2:3
                            layoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    UiUtils.dpToPx(activity, 270));
                            holder.cardView.setLayoutParams(layoutParams);
                        } else if (formattedRatio == 1.5 || formattedRatio == 1.51) { // 3:2
                            // A 6000x4000 image gives "1.50", hence 120 dp.
                            layoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    UiUtils.dpToPx(activity, 120));
                            holder.cardView.setLayoutParams(layoutParams);
                        } else {
                            // Any ratio not matched above, such as 0.50 for a 1000x2000 image,
                            // gets 180 dp.
                            layoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    UiUtils.dpToPx(activity, 180));
                            holder.cardView.setLayoutParams(layoutParams);
                        }
                    }
                });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindPhoto((PhotoViewHolder) viewHolder, i);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        ProgressBar progressBar;
        ImageView playIcon;
        ImageView overlay;
        CardView cardView;

        public PhotoViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(ResourceIds.O6);
            this.progressBar = (ProgressBar) view.findViewById(ResourceIds.qc);
            this.playIcon = (ImageView) view.findViewById(ResourceIds.G7);
            this.overlay = (ImageView) view.findViewById(ResourceIds.W7);
            this.cardView = (CardView) view.findViewById(ResourceIds.t3);
        }
    }
}
