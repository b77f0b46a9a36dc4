/*
 * Shows poster thumbnails in a RecyclerView, loading each image from AppConfig.domainUrl with
 * Glide, sizing its card from the template ratio and highlighting the selected row. A tap
 * serializes the poster's template list to JSON with Gson and passes it to
 * OnTemplateSelectedListener. When AdFacade.isEnabled() is false, a pro poster whose badge is
 * showing opens a dialog that offers a rewarded ad instead. A rewarded result adds the poster's
 * first template id to SessionManager's unlocked list and then selects the poster. The selected
 * index is kept in SessionManager.selectedPosterPosition as well as in this adapter, so a new
 * adapter starts with the same highlight.
 */
package app.ui.adapter;

import app.resources.ViewIds;
import app.resources.StringIds;
import app.resources.StyleIds;
import app.resources.ArrayIds;
import app.resources.AppConfig;
import app.resources.ResourceIds;
import ads.AdFacade;
import ads.AdPlacements;
import app.helper.UiUtils;
import app.ui.binding.DialogBinding;
import prefs.DialogUtils;
import prefs.PrefsHelper;
import prefs.SessionManager;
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

public class PosterFrameAdapter extends RecyclerView.Adapter  {

    /**
     * Each element is cast to AllCategoryTemplates.Poster wherever it is read; getItemCount
     * reports this list's size.
     */
    List posters;
    private final Activity activity;
    /**
     * -1 means no row is highlighted; the constructor replaces this value with the one stored in
     * SessionManager.
     */
    private int selectedPosition = -1;
    /**
     * Holds the highlighted row from just before a selection change, so that row can be redrawn
     * without its overlay.
     */
    int previousSelected;
    /**
     * Reloaded from SessionManager on each pro bind and on each reward, so it only caches the last
     * read.
     */
    ArrayList unlockedTemplateIds;
    int spanCount;
    int layoutMode;

    /**
     * Overwritten on every bind; the Glide request reads it right away, before the next bind
     * changes it.
     */
    String posterUrl = null;
    DisplayMetrics screenMetrics;
    OnTemplateSelectedListener templateListener;

    public PosterFrameAdapter(Activity activity, List posterList, int type, int spanCount, OnTemplateSelectedListener listener) {
        this.activity = activity;
        this.templateListener = listener;
        this.posters = posterList;
        this.layoutMode = type;
        this.spanCount = spanCount;

        // Restores the highlight from the shared session, so recreating the adapter keeps the
        // previous choice.
        this.selectedPosition = SessionManager.getInstance().selectedPosterPosition;

        this.screenMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(this.screenMetrics);
    }

    public interface OnTemplateSelectedListener {
        /**
         * Receives the Gson JSON of the poster's whole template list, not a single template.
         */
        void onTemplateSelected(String json);
    }

    /**
     * Returns early, changing nothing, when the poster holds the template already selected in
     * SessionManager. Otherwise it picks one of three branches; all of them notify the listener
     * and move the highlight, except a locked pro poster, which only opens the unlock dialog.
     */
    private void onPosterClick(int position,PosterViewHolder holder,View view) {
        boolean alreadySelected = false;
        // Compares each template id with the session's selected template id; a single match is
        // enough to ignore the tap.
        for (int i=0;i<((AllCategoryTemplates.Poster)posters.get(position)).getTemplate().size();i++){
            if (SessionManager.getInstance().getSelectedTemplateId()==((AllCategoryTemplates.Template)((AllCategoryTemplates.Poster)posters.get(position)).getTemplate().get(i)).getId()){
                alreadySelected = true;
                break;
            }
        }
        if (alreadySelected){
            return;
        }
        // Saved before any branch runs, so the reward path in showUnlockAd can still refresh the
        // row that was highlighted when the dialog opened.
        this.previousSelected = this.selectedPosition;

        String json = new Gson().toJson(((AllCategoryTemplates.Poster)posters.get(position)).getTemplate());

        if (AdFacade.isEnabled()){
            this.templateListener.onTemplateSelected(json);

            // Uses the holder's current adapter position, while the session stores the position
            // captured at bind time.
            this.selectedPosition = holder.getAdapterPosition();
            SessionManager.getInstance().selectedPosterPosition = position;

            if (this.previousSelected != -1) {
                notifyItemChanged(this.previousSelected);
            }
        }else if(((AllCategoryTemplates.Poster)posters.get(position)).getIsPro()==1) {

            // The badge is visible only when bindPoster found this poster's first template id
            // missing from the unlocked list, so a visible badge means the poster is locked.
            if (holder.proBadge.getVisibility()==View.VISIBLE){
                showProDialog(position,this.selectedPosition,json);
                return;
            }

            this.templateListener.onTemplateSelected(json);

            this.selectedPosition = holder.getAdapterPosition();
            SessionManager.getInstance().selectedPosterPosition = position;

            if (this.previousSelected != -1) {
                notifyItemChanged(this.previousSelected);
            }
        }else {
            //free template clicked
            this.templateListener.onTemplateSelected(json);

            this.selectedPosition = holder.getAdapterPosition();
            SessionManager.getInstance().selectedPosterPosition = position;

            if (this.previousSelected != -1) {
                notifyItemChanged(this.previousSelected);
            }
        }

        // Redraws the newly selected row so its overlay appears; the previous row was refreshed in
        // the branch above.
        notifyItemChanged(this.selectedPosition);
    }

    /**
     * Handles the "later" button: closes the pro dialog and stores IS_FROM_SPLASH as false through
     * PrefsHelper.
     */
    private void onSplashDialogDismiss(Dialog dialog, View view) {
        dialog.dismiss();
        PrefsHelper.saveBoolean(this.activity,"IS_FROM_SPLASH",Boolean.FALSE);
    }

    /**
     * The dialog is closed before the ad request starts, so the loading dialog from showUnlockAd
     * is not layered over it.
     */
    private void onWatchAdClicked(Dialog dialog, int position,String json ,View view) {
        dialog.dismiss();
        showUnlockAd(position,json);
    }

    private static void onCancelClicked(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private static void onDismissDialogClicked(Dialog dialog, View view) {
        dialog.dismiss();
        // Clears the non-focusable flag on the window after dismissing it.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPoster((PosterViewHolder) holder, position);
    }

    // Sizes the card from the template's aspect ratio, based on an 80dp side (90dp for 3:4)
    void applyRatioLayout(PosterViewHolder holder,String ratio){
        int baseW = UiUtils.dpToPx(this.activity, 80);
        int width = baseW;
        int height = baseW;

        // Height stays baseW except for "3:4", and width is scaled with integer division. For
        // example, if 80dp is 240px, "16:9" gives 240*16/9 = 426px wide and 240px high. Any
        // unlisted ratio, such as "1:1", keeps a square card. A null ratio makes the switch throw
        // a NullPointerException.
        switch (ratio) {
            case "2:1":
                width = baseW * 2;
                break;
            case "2:3":
                width = (baseW * 2) / 3;
                break;
            case "3:1":
                width = baseW * 3;
                break;
            case "3:2":
                width = (baseW * 3) / 2;
                break;
            case "3:4":
                width = (UiUtils.dpToPx(this.activity, 90) * 3) / 4;
                height = UiUtils.dpToPx(this.activity, 90);
                break;
            case "4:3":
                width = (baseW * 4) / 3;
                break;
            case "16:7":
                width = (baseW * 16) / 7;
                break;
            case "16:9":
                width = (baseW * 16) / 9;
                break;
            case "9:16":
                width = (baseW * 9) / 16;
                break;
            default:
                break;
        }
        holder.cardView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
    }

    /**
     * A loading dialog is shown first, and each ad callback dismisses it. The onLoading callback
     * is handled as "no ad": it shows the message dialog on the UI thread. Only onFinished(true)
     * unlocks and selects the poster; a false result leaves everything unchanged.
     */
    public void showUnlockAd(final int position,String json) {
        UiUtils.getInstance().showLoadingDialog(this.activity);
        AdFacade.showAppOpenAd(this.activity, AdPlacements.rewardPoster, new AppDataUtils.LoaderCallback() {
            @Override
            public void onLoading() {
                UiUtils.getInstance().dismissMessageDialog();
                activity.runOnUiThread(() -> showFallbackDialog());
            }

            private void showFallbackDialog() {
                showNoAdDialog();
            }

            @Override
            public void onAdLoaded() {
                UiUtils.getInstance().dismissMessageDialog();
            }

            @Override
            public void onFinished(boolean rewarded) {
                if (rewarded) {

                    SessionManager.getInstance().setRewardUnlocked(true);

                    // A null list from the session is replaced with an empty one, so the first
                    // unlock can still be added.
                    unlockedTemplateIds = SessionManager.getInstance().getUnlockedTemplateIds();
                    if (unlockedTemplateIds==null){
                        unlockedTemplateIds=new ArrayList<>();
                    }
                    // Only the first template's id is recorded, matching the get(0) check in
                    // bindPoster that decides whether the badge is shown.
                    unlockedTemplateIds.add(((AllCategoryTemplates.Template)((AllCategoryTemplates.Poster)posters.get(position)).getTemplate().get(0)).getId());
                    // Writing the list back persists the unlock, so later binds hide the badge for
                    // this poster.
                    SessionManager.getInstance().setUnlockedTemplateIds(unlockedTemplateIds);

                    SessionManager.getInstance().selectedPosterPosition = position;
                    templateListener.onTemplateSelected(json);
                    // Set from the position captured when the dialog opened, not from holder.getAdapterPosition()
                    // as in onPosterClick.
                    selectedPosition=position;

                    if(previousSelected!=-1) {
                        notifyItemChanged(previousSelected);
                    }

                    notifyItemChanged(selectedPosition);
                }
            }
        });
    }

    /**
     * Loads the image, sizes the card, sets the pro badge and the selection overlay, and attaches
     * the click handler for one row.
     */
    public void bindPoster(PosterViewHolder holder, int position) {

        posterUrl = AppConfig.domainUrl + "/" + ((AllCategoryTemplates.Poster)posters.get(position)).getPosterImage();
        holder.loadingBar.setVisibility(View.VISIBLE);

        // Pick a random color from the color array
        int[] colors = this.activity.getResources().getIntArray(ArrayIds.placeholderColors);
        // A fresh random placeholder color is picked on every bind, so a row can change background
        // color when it is rebound or recycled.
        int color = colors[new Random().nextInt(colors.length)];
        holder.posterImage.setBackgroundColor(color);

        // All Glide listener callbacks return false, so Glide still places the image or error
        // result into the view; the listener only hides the progress bar.
        Glide.with(this.activity)
                .load(this.posterUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .addListener(new RequestListener() {

                    // Receives onResourceReady's result after it is cast to Drawable.
                    public boolean handleResourceReady(Drawable drawable, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        holder.loadingBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        holder.loadingBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        return handleResourceReady((Drawable) resource, model, target, dataSource, isFirstResource);
                    }
                })
                .into(holder.posterImage);

        // Each call replaces the card's layout params, so the last template's ratio sets the final
        // size. With an empty template list, a recycled holder keeps whatever size it had before.
        for (int i=0;i<((AllCategoryTemplates.Poster)posters.get(position)).getTemplate().size();i++){
            applyRatioLayout(holder,((AllCategoryTemplates.Template)((AllCategoryTemplates.Poster)posters.get(position)).getTemplate().get(i)).getRatio());
        }

        holder.cardView.setRadius(7.0F);

        // When AdFacade.isEnabled() is true, the badge is always hidden. onPosterClick then takes
        // its first branch, so no pro dialog can appear.
        if (AdFacade.isEnabled()) {
            holder.proBadge.setVisibility(View.GONE);
        } else if(((AllCategoryTemplates.Poster)posters.get(position)).getIsPro()==1){
            unlockedTemplateIds = SessionManager.getInstance().getUnlockedTemplateIds();
            // Uses get(0) when the poster is pro, so a pro poster needs at least one template
            // here.
            if (unlockedTemplateIds!=null&&unlockedTemplateIds.size()>0&&unlockedTemplateIds.contains(((AllCategoryTemplates.Template)((AllCategoryTemplates.Poster)posters.get(position)).getTemplate().get(0)).getId())){
                holder.proBadge.setVisibility(View.GONE);
            }else {
                holder.proBadge.setVisibility(View.VISIBLE);
            }
        } else {
            holder.proBadge.setVisibility(View.GONE);
        }

        // Every bind sets the overlay explicitly, so recycled holders don't keep a stale
        // highlight.
        holder.selectedOverlay.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        // The lambda captures the position from this bind; onPosterClick uses it for list lookups
        // and for the session value.
        holder.itemView.setOnClickListener(view -> onPosterClick(position,holder,view));
    }

    @Override
    public PosterViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with attachToRoot set to false, because RecyclerView attaches the row itself.
        return new PosterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(ViewIds.itemPoster, viewGroup, false));
    }

    /**
     * The window is marked non-focusable and its system UI visibility is set before show(). Focus
     * is allowed again only after show() returns. Only position and json reach the button
     * handlers.
     */
    void showProDialog(int position,int prevSelectedPosition, String json) {
        final Dialog dialog = new Dialog(this.activity);
        DialogBinding binding = DialogBinding.inflate(LayoutInflater.from(this.activity));

        if (dialog.getWindow() != null) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.getWindow().getDecorView().setSystemUiVisibility(5890);
        }

        DialogUtils.setupDialog(dialog);
        dialog.setContentView(binding.getRoot());
        // The dialog is cancelable, so back or an outside tap closes it just as the close button
        // does, without unlocking anything.
        dialog.setCancelable(true);
        if (dialog.getWindow() != null) {
            dialog.getWindow().getAttributes().windowAnimations = StyleIds.dialogAnimation;
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }

        UiUtils.attachTouchAnimation(activity, binding.btnWatchAd);
        UiUtils.attachTouchAnimation(activity, binding.btnLater);

        binding.btnLater.setOnClickListener(view -> onSplashDialogDismiss(dialog, view));
        binding.btnWatchAd.setOnClickListener(view -> onWatchAdClicked(dialog,position,json, view));
        binding.btnClose.setOnClickListener(view -> onCancelClicked(dialog, view));

        dialog.show();

        if (dialog.getWindow() != null) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    /**
     * Runs when no rewarded ad can be shown. The dialog is not cancelable, so its dismiss button
     * is the only way to close it.
     */
    void showNoAdDialog() {
        final Dialog dialog = new Dialog(this.activity, StyleIds.dialogTheme);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.getWindow().getDecorView().setSystemUiVisibility(5890);
        }

        DialogUtils.setupDialog(dialog);
        dialog.setContentView(ViewIds.dialogMessage);
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().getAttributes().windowAnimations = StyleIds.dialogAnimation;
        }

        TextView title = (TextView) dialog.findViewById(ResourceIds.txtDialogTitle);
        TextView content = (TextView) dialog.findViewById(ResourceIds.txtDialogMessage);
        ImageView icon = (ImageView) dialog.findViewById(ResourceIds.imgDialogIcon);
        TextView dismiss = (TextView) dialog.findViewById(ResourceIds.btnDialogDismiss);
        TextView negativeButton = (TextView) dialog.findViewById(ResourceIds.btnDialogNegative);
        TextView neutralButton = (TextView) dialog.findViewById(ResourceIds.btnDialogNeutral);

        // The shared message layout also has an icon and two more buttons; this dialog shows only
        // the dismiss button.
        icon.setVisibility(View.GONE);
        negativeButton.setVisibility(View.GONE);
        neutralButton.setVisibility(View.GONE);
        dismiss.setVisibility(View.VISIBLE);

        content.setText(this.activity.getResources().getString(StringIds.adNotAvailableMessage));
        title.setText(this.activity.getResources().getString(StringIds.adNotAvailableTitle));

        UiUtils.attachTouchAnimation(activity, dismiss);

        dismiss.setOnClickListener(view -> onDismissDialogClicked(dialog, view));
        dialog.show();

        // The dialog becomes focusable again after it is shown, as in showProDialog.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    @Override
    public int getItemCount() {
        return this.posters.size();
    }

    /**
     * Looks up its child views once when the row is inflated, so bindPoster reuses these
     * references on every rebind.
     */
    static class PosterViewHolder extends RecyclerView.ViewHolder {

        ImageView posterImage;
        CardView cardView;
        View selectedOverlay;
        ImageView proBadge;
        ProgressBar loadingBar;
        RelativeLayout posterContainer;

        public PosterViewHolder(View itemView) {
            super(itemView);
            this.posterImage = (ImageView) itemView.findViewById(ResourceIds.imgPoster);
            this.cardView = (CardView) itemView.findViewById(ResourceIds.cardPoster);
            this.selectedOverlay = itemView.findViewById(ResourceIds.viewSelected);
            this.proBadge = (ImageView) itemView.findViewById(ResourceIds.imgPro);
            this.loadingBar = (ProgressBar) itemView.findViewById(ResourceIds.progressPoster);
            this.posterContainer = (RelativeLayout) itemView.findViewById(ResourceIds.layoutPoster);
        }
    }

}
