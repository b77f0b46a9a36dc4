/*
 * Binds font-file entries to RecyclerView rows. Each row shows a remotely loaded thumbnail behind
 * a shimmer placeholder, the font's name, and an icon chosen by whether a file with that name and
 * extension exists in the downloaded or asset font folder. Taps on the row and on the status icon
 * go to FontFileCallback with the entry's font, name and pro flag, a confirmation flag, and that
 * row's progress bar and price text, so the callback can update the row it came from. Which icon
 * is visible depends on AdFacade.isEnabled() and the mode string given to the constructor.
 */
package fontui;

import app.resources.AppConfig;
import app.resources.DrawableResIds;
import app.resources.MiscResIds;
import app.resources.ResourceIds;
import app.resources.StoragePaths;
import app.resources.ViewIds;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.io.File;
import java.util.List;

import ads.AdFacade;
import poster.model.FontFileModel;

public class FontFileAdapter extends RecyclerView.Adapter {
    /**
     * Raw list whose elements are cast to FontFileModel wherever they are read; getItemCount
     * returns its size, so every element must be a FontFileModel.
     */
    List fontFiles;
    Context context;
    FontFileCallback listener;
    /**
     * Only compared with "0", and only when ads are disabled; in that case it must not be null,
     * because mode.equals would throw a NullPointerException.
     */
    String mode;

    public FontFileAdapter(Context context, List fontFiles,String mode, FontFileCallback listener) {
        this.context = context;
        this.fontFiles = fontFiles;
        this.listener = listener;
        this.mode = mode;
    }

    /**
     * isConfirmed is false for taps on the row and true for taps on the status icon, in both
     * binding branches below; the row's progressBar and priceText are passed so the implementation
     * can update the tapped row directly.
     */
    public interface FontFileCallback {
        void startFontDownload(String url, String fileName, String isPro, boolean isConfirmed, ProgressBar progressBar, TextView priceText);
    }

    public void bindFileItem(FontFileViewHolder holder, int position) {

        // The extension is the second dot-separated part of getFont(): "Roboto.ttf" gives "ttf". A
        // value with no dot throws ArrayIndexOutOfBoundsException, and "a.b.ttf" gives "b".
        String imgpostfix = ((FontFileModel)fontFiles.get(position)).getFont().split("\\.")[1];
        // The local file name is built from getName(), not from the font value, plus that
        // extension. For example, name "Roboto" with "Roboto.ttf" checks downloadedFontsPath +
        // "/Roboto.ttf" and the same name under assetFontsPath.
        File downloadedFontFile = new File(StoragePaths.downloadedFontsPath + "/" + ((FontFileModel)fontFiles.get(position)
        ).getName() + "." + imgpostfix);
        File assetFontFile = new File(StoragePaths.assetFontsPath + "/" + ((FontFileModel)fontFiles.get(position)
        ).getName() + "." + imgpostfix);
        // The icon shows whether the font is already stored locally
        if (!downloadedFontFile.exists() && !assetFontFile.exists()) {
            holder.statusIcon.setImageResource(DrawableResIds.fontNotDownloadedIcon);
        } else {
            holder.statusIcon.setImageResource(DrawableResIds.fontDownloadedIcon);
        }



        // Holders are recycled, so the shimmer and the loading background are reset before each
        // load; both request callbacks undo them.
        holder.shimmer.setVisibility(View.VISIBLE);
        holder.thumbnail.setBackgroundColor(context.getResources().getColor(MiscResIds.loadingBackground));

        // Using the application context ties the request to the application rather than an
        // activity. The image URL is the domain plus "/" plus the entry's image path. A 5%-size
        // thumbnail loads first, and the full image is decoded at 210x210.
        Glide.with(context.getApplicationContext())
                .load(AppConfig.domainUrl+"/"+((FontFileModel)fontFiles.get(position)).getImage())
                .thumbnail(0.05f)
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // On failure the shimmer is hidden as well, so a failed row does not keep
                        // showing the loading state. Returning false leaves Glide's own failure
                        // handling in place.
                        holder.shimmer.setVisibility(View.GONE);
                        holder.thumbnail.setBackgroundColor(context.getResources().getColor(MiscResIds.loadedBackground));
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return handleLoaded(resource, model, target, dataSource, isFirstResource);
                    }


                    // Returning false lets Glide still put the drawable into the thumbnail with
                    // the cross-fade; this callback only clears the placeholder styling.
                    public boolean handleLoaded(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {

                        holder.shimmer.setVisibility(View.GONE);
                        holder.thumbnail.setBackgroundColor(context.getResources().getColor(MiscResIds.loadedBackground));
                        return false;
                    }

                })
                .override(210,210)

                .into(holder.thumbnail);
        holder.titleText.setText(((FontFileModel)fontFiles.get(position)).getName());




        // In both branches a row tap sends isConfirmed false and a status-icon tap sends true;
        // what differs is which icon is visible.
        if (!AdFacade.isEnabled()) {
            if (mode.equals("0")) {
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.downloadIcon.setVisibility(View.GONE);
            } else {
                holder.statusIcon.setVisibility(View.GONE);
                holder.downloadIcon.setVisibility(View.VISIBLE);
                holder.itemView.setOnClickListener(v -> ignoreClick(v));
            }
            // The lambdas capture the bind-time position, so the list must be rebound after it
            // changes for taps to reach the right entry.
            holder.itemView.setOnClickListener(v -> onDownloadTapped(position, holder, v));
            holder.statusIcon.setOnClickListener(v -> onProgressTapped(position, holder, v));
        } else {
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.downloadIcon.setVisibility(View.GONE);
            holder.statusIcon.setOnClickListener(v -> onDownloadLongTapped(position, holder, v));
            holder.itemView.setOnClickListener(v -> onProgressLongTapped(position, holder, v));
        }

    }

    private static void ignoreClick(View v) { }

    /**
     * Reads the entry at tap time and forwards font, name and pro flag with isConfirmed false; the
     * three handlers below differ from this one only in that flag.
     */
    private void onDownloadTapped(int position, FontFileViewHolder holder, View v) {
        listener.startFontDownload(((FontFileModel) fontFiles.get(position)).getFont(),((FontFileModel) fontFiles.get(position)).getName(),((FontFileModel) fontFiles.get(position)).getIsPro(),false,holder.progressBar,holder.priceText);
    }

    /**
     * Same forwarding with isConfirmed true.
     */
    private void onProgressTapped(int position, FontFileViewHolder holder, View v) {
        listener.startFontDownload(((FontFileModel) fontFiles.get(position)).getFont(),((FontFileModel) fontFiles.get(position)).getName(),((FontFileModel) fontFiles.get(position)).getIsPro(),true,holder.progressBar,holder.priceText);
    }

    /**
     * Same forwarding with isConfirmed true.
     */
    private void onDownloadLongTapped(int position, FontFileViewHolder holder, View v) {
        listener.startFontDownload(((FontFileModel) fontFiles.get(position)).getFont(),((FontFileModel) fontFiles.get(position)).getName(),((FontFileModel) fontFiles.get(position)).getIsPro(),true,holder.progressBar,holder.priceText);
    }

    /**
     * Same forwarding with isConfirmed false.
     */
    private void onProgressLongTapped(int position, FontFileViewHolder holder, View v) {
        listener.startFontDownload(((FontFileModel) fontFiles.get(position)).getFont(),((FontFileModel) fontFiles.get(position)).getName(),((FontFileModel) fontFiles.get(position)).getIsPro(),false,holder.progressBar,holder.priceText);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
       // The cast holds because onCreateViewHolder only creates FontFileViewHolder.
       bindFileItem((FontFileViewHolder) holder, position);
    }

    @Override
    public FontFileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FontFileViewHolder(LayoutInflater.from(context)
                .inflate(ViewIds.fontFileItem, parent, false));
    }

    @Override
    public int getItemCount() {
        return fontFiles.size();
    }

    /**
     * Non-static inner class; each view is looked up once per inflated row and reused on every
     * rebind.
     */
    public class FontFileViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView titleText;
        ShimmerFrameLayout shimmer;
        AppCompatImageView statusIcon;

        ProgressBar progressBar;
        AppCompatImageView downloadIcon;
        TextView priceText;

        public FontFileViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(ResourceIds.fontFileThumbnail);
            titleText = (TextView) itemView.findViewById(ResourceIds.fontFileName);
            shimmer=(ShimmerFrameLayout) itemView.findViewById(ResourceIds.fontFileShimmer);
            statusIcon=(AppCompatImageView) itemView.findViewById(ResourceIds.fontFileStatusIcon);

            progressBar=itemView.findViewById(ResourceIds.fontFileProgress);
            downloadIcon=(AppCompatImageView)itemView.findViewById(ResourceIds.fontFileDownloadIcon);
            priceText=itemView.findViewById(ResourceIds.fontFilePriceText);
        }
    }
}
