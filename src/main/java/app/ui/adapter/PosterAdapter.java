/*
 * Binds the poster grid and handles selecting, locking and unlocking posters. bindPoster loads
 * each image over a random placeholder colour, sizes the card from the poster's template ratios
 * and decides whether the badge shows. A tap then goes to onPosterClick, which selects the poster
 * or, for a locked pro poster, opens the pro dialog or defers to ProLockListener. Unlocking from
 * that dialog runs unlockTemplate, which shows an ad placement and, on success, records the first
 * template id in SessionManager before selecting the poster. selectedPosition ties taps, unlocks
 * and row refreshes together.
 */
package app.ui.adapter;

import app.resources.AppConfig;
import app.resources.ArrayIds;
import app.resources.DimenResIds;
import app.resources.LayoutIds;
import app.resources.PermissionUtils;
import app.resources.StringIds;
import app.resources.StyleIds;
import app.resources.ViewIds;

import app.helper.UiUtils;
import app.ui.binding.DialogBinding;
import prefs.DialogUtils;
import prefs.PrefsHelper;
import prefs.SessionManager;
import ads.AdFacade;
import ads.AdPlacements;
import com.google.gson.Gson;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import baby.photo.frame.baby.photo.editor.Model.AllCategoryTemplates;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jaltanix.customadstimer.AppDataUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Adapter for the poster grid. The list holds AllCategoryTemplates.Poster items. Each row can show a
 * pro badge, and selecting a row hands the poster's template list, as JSON, to the
 * TemplateSelectListener.
 */
public class PosterAdapter extends RecyclerView.Adapter {
    final private Activity activity;
    TemplateSelectListener templateSelectListener;
    /**
     * Raw list of AllCategoryTemplates.Poster items, cast on each access.
     */
    List posters;
    boolean showAds;
    /**
     * Holds the list SessionManager returned on the latest successful unlock, with the new id
     * appended.
     */
    ArrayList selectedTemplateIds;
    /**
     * Adapter position of the selected poster, or -1 before any selection. Both the old and the
     * new row are refreshed when it changes.
     */
    private int selectedPosition = -1;
    /**
     * Rewritten on each bind; only that bind's Glide request uses it.
     */
    String posterUrl = null;
    DisplayMetrics displayMetrics;
    private ProLockListener proLockListener;

    public PosterAdapter(Activity activity, List list, boolean showAds, TemplateSelectListener templateSelectListener, ProLockListener listener) {
        this.activity = activity;
        this.templateSelectListener = templateSelectListener;
        this.posters = list;
        this.showAds = showAds;
        this.proLockListener = listener;
        DisplayMetrics metrics = new DisplayMetrics();
        this.displayMetrics = metrics;
        // Fills the metrics from the default display of the activity's window when the adapter is
        // built.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    /**
     * Sets the card size for one ratio string using the same string-to-index-to-height mapping as
     * the category adapter, with two differences. "1:1" gives a fixed 180 by 180 dp card instead
     * of full width, and "9:16" gives 300 dp. Example: "3:2" maps to index 4 and a full-width card
     * 120 dp high, and an unlisted ratio gets 110. The ratio must not be null, as a switch on a
     * null String throws NullPointerException.
     */
    void applyRatioLayout(PosterViewHolder holder, String ratio) {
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
                holder.cardView.setLayoutParams(new RelativeLayout.LayoutParams(UiUtils.dpToPx(this.activity, 180), UiUtils.dpToPx(this.activity, 180)));
                break;
            case 1:
                holder.cardView.setLayoutParams(new RelativeLayout.LayoutParams(-1, UiUtils.dpToPx(this.activity, 90)));
                break;
            case 2:
                holder.cardView.setLayoutParams(new RelativeLayout.LayoutParams(-1, UiUtils.dpToPx(this.activity, 270)));
                break;
            case 3:
                holder.cardView.setLayoutParams(new RelativeLayout.LayoutParams(-1, UiUtils.dpToPx(this.activity, 60)));
                break;
            case 4:
                holder.cardView.setLayoutParams(new RelativeLayout.LayoutParams(-1, UiUtils.dpToPx(this.activity, 120)));
                break;
            case 5:
                holder.cardView.setLayoutParams(new RelativeLayout.LayoutParams(-1, UiUtils.dpToPx(this.activity, 240)));
                break;
            case 6:
                holder.cardView.setLayoutParams(new RelativeLayout.LayoutParams(-1, UiUtils.dpToPx(this.activity, 135)));
                break;
            case 7:
                holder.cardView.setLayoutParams(new RelativeLayout.LayoutParams(-1, UiUtils.dpToPx(this.activity, 80)));
                break;
            case 8:
                holder.cardView.setLayoutParams(new RelativeLayout.LayoutParams(-1, UiUtils.dpToPx(this.activity, 101)));
                break;
            case 9:
                holder.cardView.setLayoutParams(new RelativeLayout.LayoutParams(-1, UiUtils.dpToPx(this.activity, 300)));
                break;
            default:
                holder.cardView.setLayoutParams(new RelativeLayout.LayoutParams(-1, UiUtils.dpToPx(this.activity, 110)));
                break;
        }
        // On every call, whatever the ratio, the badge width and height are written into its
        // existing LayoutParams from the proBadgeSize dimension.
        ViewGroup.LayoutParams params = holder.proBadge.getLayoutParams();
        params.width = this.activity.getResources().getDimensionPixelSize(DimenResIds.proBadgeSize);
        params.height = this.activity.getResources().getDimensionPixelSize(DimenResIds.proBadgeSize);
    }

    /**
     * Runs the reward flow for one poster. A loading dialog is shown first, and whichever callback
     * arrives dismisses it. pos must point to a poster with a non-empty template list, since the
     * first template's id is the one stored.
     */
    public void unlockTemplate(int pos, String templateJson) {
        UiUtils.getInstance().showLoadingDialog(this.activity);
        AdFacade.showAppOpenAd(this.activity, AdPlacements.rewardPoster, new AppDataUtils.LoaderCallback() {
            @Override
            public void onAdLoaded() {
                UiUtils.getInstance().dismissMessageDialog();
            }

            @Override
            public void onLoading() {
                UiUtils.getInstance().dismissMessageDialog();
                // runOnUiThread runs the dialog code at once when already on the UI thread and
                // posts it there otherwise.
                PosterAdapter.this.activity.runOnUiThread(() -> showWatchAdDialog());
            }

            // Forwards to the adapter's method, because an unqualified call inside this anonymous
            // class would resolve to this helper itself.
            private void showWatchAdDialog() {
                PosterAdapter.this.showWatchAdDialog();
            }

            @Override
            public void onFinished(boolean isUnlocked) {
                // Nothing changes when the placement reports isUnlocked as false.
                if (isUnlocked) {
                    SessionManager.getInstance().setAdUnlocked(true);
                    PosterAdapter.this.selectedTemplateIds = SessionManager.getInstance().getSelectedTemplateIds();
                    // A null result from SessionManager starts a new list, so the first unlock
                    // still saves one id.
                    if (PosterAdapter.this.selectedTemplateIds == null) {
                        PosterAdapter.this.selectedTemplateIds = new ArrayList();
                    }
                    // Appends the id of the poster's first template; an id already in the list is
                    // added again.
                    PosterAdapter.this.selectedTemplateIds.add(Integer.valueOf(((AllCategoryTemplates.Template) ((AllCategoryTemplates.Poster) PosterAdapter.this.posters.get(pos)).getTemplate().get(0)).getId()));
                    SessionManager.getInstance().saveSelectedTemplateIds(PosterAdapter.this.selectedTemplateIds);
                    SessionManager.getInstance().position = pos;
                    PosterAdapter.this.templateSelectListener.onTemplateSelected(templateJson);
                    PosterAdapter.this.selectedPosition = pos;
                    if (pos != -1) {
                        PosterAdapter.this.notifyItemChanged(pos);
                    }
                    PosterAdapter.this.notifyItemChanged(PosterAdapter.this.selectedPosition);
                }
            }
        });
    }

    /**
     * Builds a non-cancelable full-screen notice with only the OK button visible, and OK dismisses
     * it. The window is marked not focusable while the system UI flags are set and show() runs.
     * The flag is cleared right after show() so the dialog can take focus.
     */
    void showWatchAdDialog() {
        Dialog bookingDialog = new Dialog(this.activity, StyleIds.fullScreenDialog);
        if (bookingDialog.getWindow() != null) {
            bookingDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            bookingDialog.getWindow().getDecorView().setSystemUiVisibility(5890);
        }
        DialogUtils.setupDialog(bookingDialog);
        bookingDialog.setContentView(LayoutIds.alertDialog);
        bookingDialog.setCancelable(false);
        if (bookingDialog.getWindow() != null) {
            bookingDialog.getWindow().getAttributes().windowAnimations = StyleIds.dialogAnimation;
        }
        TextView title = (TextView) bookingDialog.findViewById(ViewIds.dialogTitle);
        TextView msg = (TextView) bookingDialog.findViewById(ViewIds.dialogMessage);
        ImageView img = (ImageView) bookingDialog.findViewById(ViewIds.dialogImage);
        TextView btnOk = (TextView) bookingDialog.findViewById(ViewIds.dialogOkButton);
        TextView btnCancel = (TextView) bookingDialog.findViewById(ViewIds.dialogCancelButton);
        TextView btnIgnore = (TextView) bookingDialog.findViewById(ViewIds.dialogIgnoreButton);
        img.setVisibility(View.GONE);
        btnCancel.setVisibility(View.GONE);
        btnIgnore.setVisibility(View.GONE);
        btnOk.setVisibility(View.VISIBLE);
        msg.setText(this.activity.getResources().getString(StringIds.alertMessage));
        title.setText(this.activity.getResources().getString(StringIds.alertTitle));
        UiUtils.attachTouchAnimation(this.activity, btnOk);
        btnOk.setOnClickListener(view -> dismissFullscreenDialog(bookingDialog, view));
        bookingDialog.show();
        bookingDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    public void bindPoster(PosterViewHolder holder, int pos) {
        // Example: a poster image of "p.jpg" gives AppConfig.domainUrl followed by "/p.jpg".
        posterUrl = AppConfig.domainUrl + "/" + ((AllCategoryTemplates.Poster) this.posters.get(pos)).getPosterImage();
        holder.progressBar.setVisibility(View.VISIBLE);

        // A new Random picks a colour from placeholderColors on every bind, so the background
        // behind a loading poster can change each time the row is rebound. The array must not be
        // empty, since nextInt(0) throws IllegalArgumentException.
        final int[] colorArray = this.activity.getResources().getIntArray(ArrayIds.placeholderColors);
        Random random = new Random();
        int randomColor = colorArray[random.nextInt(colorArray.length)];
        holder.posterImage.setBackgroundColor(randomColor);

        // The image is decoded at 400 by 400 pixels and cached on disk in both original and
        // transformed form. The listener hides the progress bar on success and on failure, and
        // returning false leaves Glide to update the ImageView.
        Glide.with(this.activity)
                .load(posterUrl)
                .override(400, 400)
                .transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .addListener(new RequestListener() {
                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        return onResourceLoaded((Drawable) resource, model, target, dataSource, isFirstResource);
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    public boolean onResourceLoaded(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(holder.posterImage);

        // Each template's ratio is applied in turn, so only the last one decides the card size.
        // Example: ratios "1:1" then "16:9" end with a full-width card 101 dp high. An empty
        // template list leaves the card at whatever size this holder's previous bind gave it.
        for (int i = 0; i < ((AllCategoryTemplates.Poster) this.posters.get(pos)).getTemplate().size(); i++) {
            applyRatioLayout(holder, ((AllCategoryTemplates.Template) ((AllCategoryTemplates.Poster) this.posters.get(pos)).getTemplate().get(i)).getRatio());
        }
        // The badge shows only when AdFacade.isEnabled() is false and isPro is exactly 1; any
        // other isPro value hides it.
        if (AdFacade.isEnabled() || ((AllCategoryTemplates.Poster) this.posters.get(pos)).getIsPro() != 1) {
            holder.proBadge.setVisibility(View.GONE);
        } else {
            holder.proBadge.setVisibility(View.VISIBLE);
        }
        // The bound position is captured for the JSON and for SessionManager. selectedPosition, by
        // contrast, comes from holder.getAdapterPosition() at tap time.
        holder.itemView.setOnClickListener(view -> onPosterClick(pos, holder, view));
    }

    /**
     * The same position choice is made in three branches. The locked-pro branches return early, so
     * the final notifyItemChanged() call runs only after a selection.
     */
    private void onPosterClick(int pos, PosterViewHolder holder, View view) {
        // The whole click is ignored when UiUtils.isClickAllowed() returns false.
        if (UiUtils.isClickAllowed()) {
            String templateJson = new Gson().toJson(((AllCategoryTemplates.Poster) this.posters.get(pos)).getTemplate());
            // Kept so the previously selected row can be redrawn after selectedPosition changes.
            int oldPosition = this.selectedPosition;
            if (AdFacade.isEnabled()) {
                this.templateSelectListener.onTemplateSelected(templateJson);
                this.selectedPosition = holder.getAdapterPosition();
                SessionManager.getInstance().position = pos;
                if (oldPosition != -1) {
                    notifyItemChanged(oldPosition);
                }
            } else if (((AllCategoryTemplates.Poster) this.posters.get(pos)).getIsPro() == 1) {
                // 0 is View.VISIBLE, so a pro poster whose badge is not visible is selected like a
                // free one.
                if (holder.proBadge.getVisibility() != 0) {
                    this.templateSelectListener.onTemplateSelected(templateJson);
                    this.selectedPosition = holder.getAdapterPosition();
                    SessionManager.getInstance().position = pos;
                    if (oldPosition != -1) {
                        notifyItemChanged(oldPosition);
                    }
                } else if (PermissionUtils.hasStoragePermission(this.activity)) {
                    showProDialog(pos, templateJson);
                    return;
                } else {
                    // With no ProLockListener set, tapping a locked pro poster without the
                    // permission does nothing.
                    ProLockListener listener = this.proLockListener;
                    if (listener != null) {
                        listener.onProTemplateClicked(pos, this.selectedPosition, templateJson);
                    }
                    return;
                }
            } else {
                this.templateSelectListener.onTemplateSelected(templateJson);
                this.selectedPosition = holder.getAdapterPosition();
                SessionManager.getInstance().position = pos;
                if (oldPosition != -1) {
                    notifyItemChanged(oldPosition);
                }
            }
            notifyItemChanged(this.selectedPosition);
        }
    }

    /**
     * Shows the cancelable pro dialog over a transparent background (ColorDrawable(0)). Later
     * dismisses it and saves IS_FROM_SPLASH as false. Unlock dismisses it and starts
     * unlockTemplate with the same pos and JSON, and close only dismisses it.
     */
    public void showProDialog(int pos, String templateJson) {
        final Dialog dialog = new Dialog(this.activity);
        DialogBinding binding = DialogBinding.inflate(LayoutInflater.from(this.activity));

        if (dialog.getWindow() != null) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.getWindow().getDecorView().setSystemUiVisibility(5890);
        }
        DialogUtils.setupDialog(dialog);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(true);
        if (dialog.getWindow() != null) {
            dialog.getWindow().getAttributes().windowAnimations = StyleIds.dialogAnimation;
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        UiUtils.attachTouchAnimation(this.activity, binding.unlockButton);
        UiUtils.attachTouchAnimation(this.activity, binding.laterButton);

        binding.laterButton.setOnClickListener(view -> dismissSplashDialog(dialog, view));
        binding.unlockButton.setOnClickListener(view -> onProDialogUnlock(dialog, pos, templateJson, view));
        binding.closeButton.setOnClickListener(view -> dismissDialog(dialog, view));
        dialog.show();
        if (dialog.getWindow() != null) {
            // Cleared after show(), as in showWatchAdDialog, so the shown dialog can take focus.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    private void dismissSplashDialog(Dialog dialog, View view) {
        dialog.dismiss();
        PrefsHelper.saveBoolean(this.activity, "IS_FROM_SPLASH", Boolean.valueOf(false));
    }

    private void onProDialogUnlock(Dialog dialog, int pos, String templateJson, View view) {
        dialog.dismiss();
        unlockTemplate(pos, templateJson);
    }

    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Clears the not-focusable flag on the window after dismissing, undoing the flag set when the
     * dialog was built.
     */
    private static void dismissFullscreenDialog(Dialog dialog, View view) {
        dialog.dismiss();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    @Override
    public int getItemCount() {
        return this.posters.size();
    }

    @Override
    public PosterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PosterViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemPoster, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPoster((PosterViewHolder) holder, position);
    }

    /**
     * Receives the tapped position, the selection from before the tap and the template JSON of a
     * locked pro poster.
     */
    public interface ProLockListener {
        void onProTemplateClicked(int position, int selectedPosition, String templateJson);
    }

    /**
     * Receives the poster's template list, serialized by Gson as JSON.
     */
    public interface TemplateSelectListener {
        void onTemplateSelected(String templateJson);
    }

    /**
     * Holds the views of the poster item layout; bindPoster, applyRatioLayout and onPosterClick
     * use the card, image, badge and progress bar.
     */
    static class PosterViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        ImageView posterImage;
        ImageView proBadge;
        ProgressBar progressBar;
        RelativeLayout rootLayout;
        View overlay;

        public PosterViewHolder(View view) {
            super(view);
            this.posterImage = view.findViewById(ViewIds.posterImage);
            this.cardView = view.findViewById(ViewIds.posterCard);
            this.overlay = view.findViewById(ViewIds.posterOverlay);
            this.proBadge = view.findViewById(ViewIds.proBadge);
            this.progressBar = view.findViewById(ViewIds.posterProgress);
            this.rootLayout = view.findViewById(ViewIds.posterRoot);
        }
    }
}
