/*
 * Shows downloadable font themes from a list of ThemeFontFileModel entries and sends taps to a
 * DownloadListener. On each bind, a row is marked as downloaded when a matching thumbnail file
 * exists under the themes directory. The remote preview then loads through Glide, with a shimmer
 * shown until the load ends, and two click targets are wired. Every tap goes through one of six
 * near-identical handlers that read the tapped model and forward its fields to the listener. When
 * the stored "DownloadCompleted" preference is true, the handler shows only a toast instead. The
 * adapter keeps the caller's list reference, so outside edits need a notify call.
 */
package poster.fonts.ui;

import app.helper.Prefs;
import app.resources.AppConfig;
import app.resources.DrawableResIds;
import app.resources.MiscResIds;
import app.resources.ResourceIds;
import app.resources.StoragePaths;
import app.resources.ViewIds;

import ads.AdFacade;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.io.File;
import java.util.List;

import poster.model.ThemeFontFileModel;

/**
 * The raw List is expected to hold ThemeFontFileModel items; every access casts, so any other
 * element type fails with ClassCastException at bind or click time.
 */
public class DownloadFontAdapter extends RecyclerView.Adapter {
    Context context;
    List fonts;
    DownloadListener listener;
    /**
     * Layout mode "0" hides the pro badge; any other value leaves the badge as it was. The value
     * must not be null, because bindItem calls equals on it.
     */
    String layoutMode;

    /**
     * Argument order: image path, font, masking image, name, pro flag, a boolean that is true for
     * icon taps and false for row taps, the row's progress bar, its subtitle text, then border and
     * shadow colors.
     */
    public interface DownloadListener {
        void onFontDownload(String str, String str2, String str3, String str4, String str5, boolean z, ProgressBar progressBar, TextView textView, String str6, String str7);
    }

    /**
     * Looks up the row's child views once at inflation, so binds don't repeat findViewById calls.
     */
    public static class DownloadViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView actionIcon;
        ShimmerFrameLayout loadingShimmer;
        TextView nameText;
        AppCompatImageView proBadge;
        ProgressBar progressBar;
        ImageView thumbnail;
        TextView subtitleText;

        public DownloadViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(ResourceIds.downloadThumbnailId);
            nameText = itemView.findViewById(ResourceIds.downloadNameId);
            actionIcon = itemView.findViewById(ResourceIds.downloadActionIconId);
            progressBar = itemView.findViewById(ResourceIds.downloadProgressId);
            proBadge = itemView.findViewById(ResourceIds.downloadProBadgeId);
            subtitleText = itemView.findViewById(ResourceIds.downloadSubtitleId);
            loadingShimmer = itemView.findViewById(ResourceIds.downloadShimmerId);
        }
    }

    public DownloadFontAdapter(Context context, List list, String str, DownloadListener downloadListener) {
        this.context = context;
        this.fonts = list;
        this.listener = downloadListener;
        this.layoutMode = str;
    }

    /**
     * Icon handler in layout mode "0" with ads disabled. It passes true as the boolean so the
     * listener can tell icon taps from row taps. While the "DownloadCompleted" preference is true,
     * only a toast appears and nothing is forwarded.
     */
    private void openFontPrimary(int i, DownloadViewHolder downloadViewHolder, View view) {
        if (!Prefs.getBoolean("DownloadCompleted", false)) {
            this.listener.onFontDownload(((ThemeFontFileModel) this.fonts.get(i)).getImage(), ((ThemeFontFileModel) this.fonts.get(i)).getFont(), ((ThemeFontFileModel) this.fonts.get(i)).getMaskingImage(), ((ThemeFontFileModel) this.fonts.get(i)).getName(), ((ThemeFontFileModel) this.fonts.get(i)).getIsPro(), true, downloadViewHolder.progressBar, downloadViewHolder.subtitleText, ((ThemeFontFileModel) this.fonts.get(i)).getBorderColor(), ((ThemeFontFileModel) this.fonts.get(i)).getShadowColor());
        } else {
            Toast.makeText(this.context, "Please wait while one complete.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Row-tap counterpart of openFontPrimary; it is identical except that it passes false.
     */
    private void openFontSecondary(int i, DownloadViewHolder downloadViewHolder, View view) {
        if (!Prefs.getBoolean("DownloadCompleted", false)) {
            this.listener.onFontDownload(((ThemeFontFileModel) this.fonts.get(i)).getImage(), ((ThemeFontFileModel) this.fonts.get(i)).getFont(), ((ThemeFontFileModel) this.fonts.get(i)).getMaskingImage(), ((ThemeFontFileModel) this.fonts.get(i)).getName(), ((ThemeFontFileModel) this.fonts.get(i)).getIsPro(), false, downloadViewHolder.progressBar, downloadViewHolder.subtitleText, ((ThemeFontFileModel) this.fonts.get(i)).getBorderColor(), ((ThemeFontFileModel) this.fonts.get(i)).getShadowColor());
        } else {
            Toast.makeText(this.context, "Please wait while one complete.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Icon handler for layout modes other than "0"; it forwards the same fields with true, behind
     * the same preference check.
     */
    private void openFontAlt(int i, DownloadViewHolder downloadViewHolder, View view) {
        if (!Prefs.getBoolean("DownloadCompleted", false)) {
            this.listener.onFontDownload(((ThemeFontFileModel) this.fonts.get(i)).getImage(), ((ThemeFontFileModel) this.fonts.get(i)).getFont(), ((ThemeFontFileModel) this.fonts.get(i)).getMaskingImage(), ((ThemeFontFileModel) this.fonts.get(i)).getName(), ((ThemeFontFileModel) this.fonts.get(i)).getIsPro(), true, downloadViewHolder.progressBar, downloadViewHolder.subtitleText, ((ThemeFontFileModel) this.fonts.get(i)).getBorderColor(), ((ThemeFontFileModel) this.fonts.get(i)).getShadowColor());
        } else {
            Toast.makeText(this.context, "Please wait while one complete.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Row handler for modes other than "0"; it matches openFontAlt but passes false.
     */
    private void openFontAltSecondary(int i, DownloadViewHolder downloadViewHolder, View view) {
        if (!Prefs.getBoolean("DownloadCompleted", false)) {
            this.listener.onFontDownload(((ThemeFontFileModel) this.fonts.get(i)).getImage(), ((ThemeFontFileModel) this.fonts.get(i)).getFont(), ((ThemeFontFileModel) this.fonts.get(i)).getMaskingImage(), ((ThemeFontFileModel) this.fonts.get(i)).getName(), ((ThemeFontFileModel) this.fonts.get(i)).getIsPro(), false, downloadViewHolder.progressBar, downloadViewHolder.subtitleText, ((ThemeFontFileModel) this.fonts.get(i)).getBorderColor(), ((ThemeFontFileModel) this.fonts.get(i)).getShadowColor());
        } else {
            Toast.makeText(this.context, "Please wait while one complete.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Icon handler used when AdFacade reports ads enabled; it forwards with true behind the same
     * preference check.
     */
    private void openFontLocked(int i, DownloadViewHolder downloadViewHolder, View view) {
        if (!Prefs.getBoolean("DownloadCompleted", false)) {
            this.listener.onFontDownload(((ThemeFontFileModel) this.fonts.get(i)).getImage(), ((ThemeFontFileModel) this.fonts.get(i)).getFont(), ((ThemeFontFileModel) this.fonts.get(i)).getMaskingImage(), ((ThemeFontFileModel) this.fonts.get(i)).getName(), ((ThemeFontFileModel) this.fonts.get(i)).getIsPro(), true, downloadViewHolder.progressBar, downloadViewHolder.subtitleText, ((ThemeFontFileModel) this.fonts.get(i)).getBorderColor(), ((ThemeFontFileModel) this.fonts.get(i)).getShadowColor());
        } else {
            Toast.makeText(this.context, "Please wait while one complete.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Row handler used when ads are enabled; it passes false.
     */
    private void openFontLockedSecondary(int i, DownloadViewHolder downloadViewHolder, View view) {
        if (!Prefs.getBoolean("DownloadCompleted", false)) {
            this.listener.onFontDownload(((ThemeFontFileModel) this.fonts.get(i)).getImage(), ((ThemeFontFileModel) this.fonts.get(i)).getFont(), ((ThemeFontFileModel) this.fonts.get(i)).getMaskingImage(), ((ThemeFontFileModel) this.fonts.get(i)).getName(), ((ThemeFontFileModel) this.fonts.get(i)).getIsPro(), false, downloadViewHolder.progressBar, downloadViewHolder.subtitleText, ((ThemeFontFileModel) this.fonts.get(i)).getBorderColor(), ((ThemeFontFileModel) this.fonts.get(i)).getShadowColor());
        } else {
            Toast.makeText(this.context, "Please wait while one complete.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The cast relies on onCreateViewHolder returning a DownloadViewHolder for every view type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindItem((DownloadViewHolder) holder, i);
    }

    /**
     * Resets the icon image, shimmer, placeholder color, thumbnail, name and click handlers on
     * each bind, because holders are recycled. The pro badge outside mode "0" and the icon's
     * visibility in the ads-enabled branch are left as they were. The image name must contain a
     * dot, or indexing the split result throws. For "a.b.png" the extension used is "b".
     */
    public void bindItem(DownloadViewHolder downloadViewHolder, int i) {
        // the part after the first dot of the image name is used as the local file extension
        String str = ((ThemeFontFileModel) this.fonts.get(i)).getImage().split("\\.")[1];
        // The collected thumbnail is expected at packageThemesDir/<name>.<ext>; for example, name
        // "Roboto" with image "roboto.png" checks ".../Roboto.png". The icon is reset on every
        // bind so recycled rows show the right state.
        if (new File(StoragePaths.packageThemesDir + "/" + ((ThemeFontFileModel) this.fonts.get(i)).getName() + "." + str).exists()) {
            downloadViewHolder.actionIcon.setImageResource(DrawableResIds.downloadedIcon);
        } else {
            downloadViewHolder.actionIcon.setImageResource(DrawableResIds.downloadIcon);
        }
        // The shimmer and placeholder color stay until Glide reports success or failure; the
        // listener below undoes both.
        downloadViewHolder.loadingShimmer.setVisibility(View.VISIBLE);
        downloadViewHolder.thumbnail.setBackgroundColor(this.context.getResources().getColor(MiscResIds.placeholderColor));
        // Loads domainUrl + "/" + image, starting with a 5%-size thumbnail request and
        // cross-fading to the full image. override(210, 210) asks Glide for a 210 by 210 pixel
        // result instead of sizing to the view.
        RequestBuilder request = Glide.with(this.context.getApplicationContext()).load(AppConfig.domainUrl + "/" + ((ThemeFontFileModel) this.fonts.get(i)).getImage()).thumbnail(0.05f).transition(DrawableTransitionOptions.withCrossFade()).listener(new RequestListener<Drawable>() {
            // Returning false lets Glide carry on with its normal failure handling on the target
            // after the shimmer is hidden.
            @Override
            public boolean onLoadFailed(GlideException glideException, Object obj, Target<Drawable> target, boolean z) {
                downloadViewHolder.loadingShimmer.setVisibility(View.GONE);
                downloadViewHolder.thumbnail.setBackgroundColor(DownloadFontAdapter.this.context.getResources().getColor(MiscResIds.loadedColor));
                return false;
            }

            // Shared success path; it is not a Glide override and is reached only through
            // onResourceReady.
            public boolean onLoadDone(Drawable drawable, Object obj, Target target, DataSource dataSource, boolean z) {
                downloadViewHolder.loadingShimmer.setVisibility(View.GONE);
                downloadViewHolder.thumbnail.setBackgroundColor(DownloadFontAdapter.this.context.getResources().getColor(MiscResIds.loadedColor));
                return false;
            }

            // Returning false, through onLoadDone, lets Glide still place the drawable into the
            // thumbnail view.
            @Override
            public boolean onResourceReady(Drawable obj, Object obj2, Target<Drawable> target, DataSource dataSource, boolean z) {
                return onLoadDone(obj, obj2, target, dataSource, z);
            }
        }).override(210, 210);
        // into() replaces any earlier request on this ImageView, so a recycled row stops loading
        // the previous item's image.
        request.into(downloadViewHolder.thumbnail);
        downloadViewHolder.nameText.setText(((ThemeFontFileModel) this.fonts.get(i)).getName());

        // There are three wiring branches: ads disabled with mode "0", ads disabled with another
        // mode, and ads enabled. In each branch the icon gets a handler passing true and the whole
        // row gets one passing false.
        if (!AdFacade.isEnabled()) {
            if (this.layoutMode.equals("0")) {
                downloadViewHolder.proBadge.setVisibility(View.GONE);
                downloadViewHolder.actionIcon.setVisibility(View.VISIBLE);
                // The lambdas capture the bind-time position i; if the list changes without a
                // rebind, a tap forwards whatever entry now sits at that index.
                downloadViewHolder.actionIcon.setOnClickListener(v -> openFontPrimary(i, downloadViewHolder, v));
                downloadViewHolder.itemView.setOnClickListener(v -> openFontSecondary(i, downloadViewHolder, v));
            } else {
                downloadViewHolder.actionIcon.setVisibility(View.VISIBLE);
                downloadViewHolder.actionIcon.setOnClickListener(v -> openFontAlt(i, downloadViewHolder, v));
                downloadViewHolder.itemView.setOnClickListener(v -> openFontAltSecondary(i, downloadViewHolder, v));
            }
        } else {
            downloadViewHolder.actionIcon.setOnClickListener(v -> openFontLocked(i, downloadViewHolder, v));
            downloadViewHolder.itemView.setOnClickListener(v -> openFontLockedSecondary(i, downloadViewHolder, v));
        }
    }

    /**
     * The view type is ignored, so every row uses the same layout.
     */
    @Override
    public DownloadViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new DownloadViewHolder(LayoutInflater.from(this.context).inflate(ViewIds.downloadItemLayout, viewGroup, false));
    }

    /**
     * The count reads the shared list directly, so it tracks outside edits once the adapter is
     * notified.
     */
    @Override
    public int getItemCount() {
        return this.fonts.size();
    }
}
