/*
 * Shows a list of promoted-app banners in a RecyclerView, with one row for each AllAppData item.
 * Each bind builds the banner URL from AppDataUtils' base URL and loads it with Glide while a
 * progress bar is visible. It also wires the row so a tap opens the item's app id as a link. The
 * adapter keeps the caller's context and list and reads rows by position on every bind and click.
 */
package app.ui.adapter;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import baby.photo.frame.baby.photo.editor.Model.AllAppData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jaltanix.customadstimer.AppDataUtils;

import java.util.List;

public class AppBannerAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * Raw list whose items are cast to AllAppData on each access, so an item of any other type
     * throws ClassCastException when its row is bound or tapped.
     */
    List apps;

    public AppBannerAdapter(Context context, List list) {
        this.context = context;
        this.apps = list;
    }

    public void bindBanner(AppViewHolder holder, int pos) {
        // Example: a banner value of "a.png" gives the base URL followed by "storage/a.png", with
        // nothing inserted between the base and "storage/".
        String bannerUrl = AppDataUtils.getBaseUrl() + "storage/" + ((AllAppData) this.apps.get(pos)).getBanner();
        // Glide first shows a copy decoded at 5% of the target size, then cross-fades to the full
        // image. The listener hides the progress bar on both success and failure.
        Glide.with(this.context)
                .load(bannerUrl)
                .thumbnail(0.05f)
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(new RequestListener() {
                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        return onResourceLoaded((Drawable) resource, model, target, dataSource, isFirstResource);
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide go on with its normal handling and update the
                        // ImageView itself.
                        return false;
                    }

                    public boolean onResourceLoaded(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(holder.bannerImage);
        // The lambda captures the bound position, so a tap uses the position from this holder's
        // latest bind.
        holder.itemView.setOnClickListener(view -> openAppLink(pos, view));
    }

    private void openAppLink(int pos, View view) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(((AllAppData) this.apps.get(pos)).getAppId()));
        // The activity starts only when at least one activity resolves the intent, which keeps
        // startActivity from throwing ActivityNotFoundException. Otherwise the tap does nothing.
        if (this.context.getPackageManager().queryIntentActivities(intent, 65536).size() >= 1) {
            this.context.startActivity(intent);
        }
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemAppBanner, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBanner((AppViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return this.apps.size();
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        ImageView bannerImage;
        ProgressBar progressBar;

        public AppViewHolder(View view) {
            super(view);
            this.bannerImage = view.findViewById(ViewIds.bannerImage);
            this.progressBar = view.findViewById(ViewIds.bannerProgress);
        }
    }
}
