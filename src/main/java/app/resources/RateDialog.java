/*
 * Shows a five-star rating dialog whose stars animate one after another, lets the user choose a
 * rating, then sends five-star raters to the store page and everyone else to a free-text feedback
 * dialog. show() loads the layout, stores its views in fields and queues message 0 on handler.
 * StarHandler and playStar then chain messages 0 to 5 so each star plays in turn. Message 5, or
 * the first star tap, calls startStarAnimation, which resets every star to empty once per
 * instance. StarClickListener updates rating and the star images, then refreshState redraws texts,
 * icon and button from rating.
 */
package app.resources;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jaltanix.customadstimer.AppDataUtils;

import java.util.List;

import app.helper.Prefs;
import app.helper.UiUtils;
import logging.LogUtil;

public final class RateDialog {


    Activity activity;
    /**
     * Set the first time startStarAnimation runs, so the reset and the star5 swing happen once per
     * instance; show() never clears it.
     */
    boolean animationStarted;
    AppCompatTextView messageView;
    LottieAnimationView star1, star2, star3, star4, star5;
    /**
     * Current star count from 0 to 5. It is read by refreshState, by the submit listener and by
     * the feedback upload.
     */
    public int rating = 0;
    /**
     * Carries the intro sequence; StarHandler handles message codes 0 to 5, and show and playStar
     * queue them.
     */
    public Handler handler = new StarHandler(this);
    private ImageView iconView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView hintView;
    private Button submitButton;
    private ImageView badgeView;
    /**
     * These three animations are created on first use and reused by later calls.
     */
    private ScaleAnimation scaleAnim;
    private AlphaAnimation alphaAnim;
    private ObjectAnimator rotateAnim;
    
    public RateDialog() {
    }

    public final void show(final Activity activity) {
        this.activity = activity;
        // The activity is kept in a field because openPlayStore and showReviewDialog need it after
        // show() returns.
        final Dialog dialog = new Dialog(activity, StyleIds.dialogTheme);
        dialog.setContentView(ViewIds.rateDialogLayout);
        
        hintView = dialog.findViewById(ResourceIds.hintText);
        titleView = dialog.findViewById(ResourceIds.titleText);
        subtitleView = dialog.findViewById(ResourceIds.subtitleText);
        messageView = (AppCompatTextView) dialog.findViewById(ResourceIds.messageText);

        submitButton = (Button) dialog.findViewById(ResourceIds.submitButton);
        // Submit stays disabled until refreshState sees a rating of at least 1.
        submitButton.setEnabled(false);
        
        UiUtils.attachTouchAnimation(activity, submitButton);

        // The initial label is uppercased here only; refreshState later sets the label text as
        // loaded.
        submitButton.setText(activity.getString(StringIds.rateButtonLabel).toUpperCase());
        
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.debug("CustomRateDialog", "onClick: m value++" + rating);
                // Only a rating of 5 passes this test. It closes the dialog, opens the store,
                // stores isRated=1 and logs a Rate analytics event. Ratings 1 to 4 open the
                // feedback dialog instead, unless the activity is finishing, in which case the
                // click does nothing.
                if (rating > 4) {
                    dialog.dismiss();
                    openPlayStore();
                    Prefs.putInt("isRated", 1);
                    Bundle bundle = new Bundle();
                    bundle.putString("Rate", "rate");
                    FirebaseAnalytics.getInstance(activity).logEvent("Rate", bundle);
                } else if (!activity.isFinishing()) {
                    dialog.dismiss();
                    showReviewDialog();
                }

            }
        });


        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialogInterface) {
                // Drops queued intro messages so playStar and startStarAnimation do not keep
                // running on a dismissed dialog's views.
                handler.removeCallbacksAndMessages((Object) null);
                stopAnimation(star1);
                stopAnimation(star2);
                stopAnimation(star3);
                stopAnimation(star4);
                stopAnimation(star5);
            }
        });

        iconView = (ImageView) dialog.findViewById(ResourceIds.ratingIcon);
        badgeView = (ImageView) dialog.findViewById(ResourceIds.ratingBadge);

        star1 = (LottieAnimationView) dialog.findViewById(ResourceIds.starOne);
        star2 = (LottieAnimationView) dialog.findViewById(ResourceIds.starTwo);
        star3 = (LottieAnimationView) dialog.findViewById(ResourceIds.starThree);
        star4 = (LottieAnimationView) dialog.findViewById(ResourceIds.starFour);
        star5 = (LottieAnimationView) dialog.findViewById(ResourceIds.starFive);

        // Stars 1 to 4 share one Lottie file and star5 uses its own. Message 0 is queued only if
        // every setup call succeeds, so an exception here leaves the stars still and skips the
        // intro sequence.
        try {
            
            setupStar(star1);
            
            setupStar(star2);
            
            setupStar(star3);
            
            setupStar(star4);
            
            LottieAnimationView rateStar = star5;
            rateStar.setImageAssetsFolder("anim_res/");
            rateStar.setAnimation("anim_rate_star.json");
            rateStar.setRepeatCount(0);
            
            // Starts the chain 400 ms after setup: message 0 plays star1.
            this.handler.sendEmptyMessageDelayed(0, 400L);
        } catch (Exception e) {

        }
        
        // One listener serves all five stars and tells them apart by view id.
        StarClickListener starListener = new StarClickListener();
        star1.setOnClickListener(starListener);
        star2.setOnClickListener(starListener);
        star3.setOnClickListener(starListener);
        star4.setOnClickListener(starListener);
        star5.setOnClickListener(starListener);

        // The dialog is shown only while the activity is alive; the listeners above are attached
        // either way.
        if (!activity.isFinishing()) {
            dialog.show();
        }

    }

    /**
     * Accepts null. It cancels only an animation that is playing.
     */
    public static void stopAnimation(LottieAnimationView lottieAnimationView) {
        if (lottieAnimationView != null && lottieAnimationView.isAnimating()) {
            lottieAnimationView.cancelAnimation();
        }
    }
    
    /**
     * Loads the shared star animation from assets with no repeats but does not play it; playStar
     * starts it.
     */
    private static void setupStar(LottieAnimationView star) {
        star.setImageAssetsFolder("anim_res/");
        star.setAnimation("anim_star_1to4.json");
        star.setRepeatCount(0);
    }

    /**
     * Redraws the dialog from rating and runs after each star tap. With rating 0 it shows the tap
     * hint, hides title and subtitle, disables submit with dimmed text and returns early without
     * animating. Any other rating picks texts and icon, pops the icon in and enables submit.
     */
    static void refreshState(RateDialog dialogFragment, Context context) {
        int stars = dialogFragment.rating;
        String title, subtitle, hint, buttonText;

        if (stars == 0) {
            dialogFragment.iconView.setImageResource(DrawableResIds.ratingIconDefault);
            dialogFragment.hintView.setVisibility(View.VISIBLE);
            dialogFragment.hintView.setText(context.getResources().getString(StringIds.ratingTapHint));

            dialogFragment.titleView.setVisibility(View.INVISIBLE);
            dialogFragment.subtitleView.setVisibility(View.INVISIBLE);

            dialogFragment.submitButton.setEnabled(false);
            // The label is drawn in semi-transparent white while the button is disabled; full
            // white is set once a rating exists.
            dialogFragment.submitButton.setTextColor(0x88FFFFFF);
            return;
        }


        // Ratings 1 to 3 share the low title and message and differ only in icon. Rating 4
        // switches to the high title but keeps the low message and rate label. Only 5 uses the
        // store label and high message, and it hides the badge. StarClickListener only sets values
        // 0 to 5, so it never reaches the default branch.
        switch (stars) {

            case 1:
                title = context.getString(StringIds.ratingLowTitle);
                subtitle = context.getString(StringIds.ratingLowSubtitle);
                buttonText = context.getString(StringIds.rateButtonLabel);
                hint = context.getString(StringIds.ratingLowMessage);

                dialogFragment.badgeView.setVisibility(View.VISIBLE);
                dialogFragment.iconView.setImageResource(DrawableResIds.ratingIconOneStar);
                break;

            case 2:
                title = context.getString(StringIds.ratingLowTitle);
                subtitle = context.getString(StringIds.ratingLowSubtitle);
                buttonText = context.getString(StringIds.rateButtonLabel);
                hint = context.getString(StringIds.ratingLowMessage);

                dialogFragment.badgeView.setVisibility(View.VISIBLE);
                dialogFragment.iconView.setImageResource(DrawableResIds.ratingIconTwoStars);
                break;

            case 3:
                title = context.getString(StringIds.ratingLowTitle);
                subtitle = context.getString(StringIds.ratingLowSubtitle);
                buttonText = context.getString(StringIds.rateButtonLabel);
                hint = context.getString(StringIds.ratingLowMessage);

                dialogFragment.badgeView.setVisibility(View.VISIBLE);
                dialogFragment.iconView.setImageResource(DrawableResIds.ratingIconThreeStars);
                break;

            case 4:
                title = context.getString(StringIds.ratingHighTitle);
                subtitle = context.getString(StringIds.ratingHighSubtitle);
                buttonText = context.getString(StringIds.rateButtonLabel);
                hint = context.getString(StringIds.ratingLowMessage);

                dialogFragment.badgeView.setVisibility(View.VISIBLE);
                dialogFragment.iconView.setImageResource(DrawableResIds.ratingIconFourStars);
                break;

            case 5:
                title = context.getString(StringIds.ratingHighTitle);
                subtitle = context.getString(StringIds.ratingHighSubtitle);
                buttonText = context.getString(StringIds.rateOnStoreLabel);
                hint = context.getString(StringIds.ratingHighMessage);

                dialogFragment.badgeView.setVisibility(View.GONE);
                dialogFragment.iconView.setImageResource(DrawableResIds.ratingIconFiveStars);
                break;
            default:
                title = "";
                subtitle = "";
                buttonText = "";
                hint = "";
                break;

        }

        dialogFragment.titleView.setText(title);
        dialogFragment.subtitleView.setText(subtitle);
        dialogFragment.messageView.setText(hint);
        dialogFragment.submitButton.setText(buttonText);

        // The icon grows from half size around its center while it fades from 0.1 to full opacity.
        if (dialogFragment.scaleAnim == null)
            dialogFragment.scaleAnim = new ScaleAnimation(0.5f, 1f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        if (dialogFragment.alphaAnim == null)
            dialogFragment.alphaAnim = new AlphaAnimation(0.1f, 1.0f);

        // Passing false lets each child keep its own interpolator; setDuration then gives both
        // children 200 ms.
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(dialogFragment.scaleAnim);
        set.addAnimation(dialogFragment.alphaAnim);
        set.setDuration(200);

        dialogFragment.iconView.startAnimation(set);

        dialogFragment.hintView.setVisibility(View.INVISIBLE);
        dialogFragment.titleView.setVisibility(View.VISIBLE);
        dialogFragment.subtitleView.setVisibility(View.VISIBLE);

        dialogFragment.submitButton.setEnabled(true);
        dialogFragment.submitButton.setTextColor(0xFFFFFFFF);
    }
    
    // Plays the star animations one after another; message 5 ends the intro sequence.
    final class StarHandler extends Handler {
        final RateDialog owner;

        StarHandler(RateDialog dialog) {
            owner = dialog;
        }

        /**
         * Message n plays star n+1 through playStar, which then queues message n+1. So 0 starts
         * star1, 4 starts star5, and 5 hands over to startStarAnimation. Any other code is
         * ignored.
         */
        public final void handleMessage(Message message) {
            int what = message.what;
            if (what != 0) {
                if (what != 1) {
                    if (what != 2) {
                        if (what != 3) {
                            if (what != 4) {
                                if (what == 5) {
                                    RateDialog.startStarAnimation(owner);
                                }
                            } else {
                                playStar(owner, owner.star5, 5);
                            }
                        } else {
                            playStar(owner, owner.star4, 4);
                        }
                    } else {
                        playStar(owner, owner.star3, 3);
                    }
                } else {
                    playStar(owner, owner.star2, 2);
                }
            } else {
                playStar(owner, owner.star1, 1);
            }
        }
    }
    
    /**
     * Plays the star's Lottie animation and queues message which, so the handler moves on to the
     * next star. Stars 1 to 4 wait 400 ms; star 5 waits 1000 ms before message 5. For example,
     * which=3 plays star3 and sends 3 after 400 ms, which then plays star4. A which above 5 does
     * nothing.
     */
    static void playStar(RateDialog dialogFragment, LottieAnimationView star, int which) {
        if (which <= 5) {
            star.playAnimation();

            Handler handler = dialogFragment.handler;
            if (which < 5) {
                handler.sendEmptyMessageDelayed(which, 400L);
            } else {
                handler.sendEmptyMessageDelayed(which, 1000L);
            }
        }
    }

    /**
     * Runs its body only once per instance. It cancels any star animation still playing and puts
     * each star on its empty image, with star5 on its own empty image. Then it swings star5 to -50
     * degrees, to +50 and back over 800 ms with a bounce. It is called by message 5 and by every
     * star tap, so a tap during the intro resets the stars before the tap takes effect.
     */
    static void startStarAnimation(RateDialog dialogFragment) {
        if (!dialogFragment.animationStarted) {
            dialogFragment.animationStarted = true;

            RateDialog.stopAnimation(dialogFragment.star1);
            RateDialog.stopAnimation(dialogFragment.star2);
            RateDialog.stopAnimation(dialogFragment.star3);
            RateDialog.stopAnimation(dialogFragment.star4);
            RateDialog.stopAnimation(dialogFragment.star5);

            dialogFragment.star1.setImageResource(DrawableResIds.starEmpty);
            dialogFragment.star2.setImageResource(DrawableResIds.starEmpty);
            dialogFragment.star3.setImageResource(DrawableResIds.starEmpty);
            dialogFragment.star4.setImageResource(DrawableResIds.starEmpty);
            dialogFragment.star5.setImageResource(DrawableResIds.rateStarEmpty);
            dialogFragment.star5.setImageResource(DrawableResIds.rateStarEmpty);

            // The rotation animator is built once on star5 and restarted from the cached instance.
            if (dialogFragment.rotateAnim == null) {
                dialogFragment.rotateAnim = ObjectAnimator.ofFloat(dialogFragment.star5, "rotation", new float[]{0.0f, -50.0f, 50.0f, 0.0f});
            }
            
            dialogFragment.rotateAnim.setInterpolator(new BounceInterpolator());
            dialogFragment.rotateAnim.setDuration(800L);
            dialogFragment.rotateAnim.start();
        }
    }
    
    /**
     * Tapping a star other than the current rating sets rating to that star's number, fills stars
     * 1 to n and empties the rest. Tapping the star that equals the current rating lowers rating
     * by one and empties only that star. For example, rating 3 and a tap on star3 gives rating 2;
     * a second tap on star3 gives 3 again. Views with other ids return before refreshState.
     */
    class StarClickListener implements View.OnClickListener {
        public final void onClick(View view) {
            // Queued intro messages are cleared first so the sequence cannot redraw stars over the
            // user's choice.
            handler.removeCallbacksAndMessages((Object) null);
            startStarAnimation(RateDialog.this);

            int id = view.getId();
            LottieAnimationView targetStar;
            int drawableResource;
            if (id == ResourceIds.starOne) {
                if (rating == 1) {
                    rating = 0;
                    targetStar = star1;
                    drawableResource = DrawableResIds.starEmpty;
                    targetStar.setImageResource(drawableResource);
                } else {
                    rating = 1;
                    star1.setImageResource(DrawableResIds.starFilled);
                    star2.setImageResource(DrawableResIds.starEmpty);
                    star3.setImageResource(DrawableResIds.starEmpty);
                    star4.setImageResource(DrawableResIds.starEmpty);
                    targetStar = star5;
                    drawableResource = DrawableResIds.rateStarEmpty;
                    targetStar.setImageResource(drawableResource);
                }
            } else if (id == ResourceIds.starTwo) {
                if (rating == 2) {
                    rating = 1;
                    targetStar = star2;
                    drawableResource = DrawableResIds.starEmpty;
                    targetStar.setImageResource(drawableResource);
                } else {
                    rating = 2;
                    star1.setImageResource(DrawableResIds.starFilled);
                    star2.setImageResource(DrawableResIds.starFilled);
                    star3.setImageResource(DrawableResIds.starEmpty);
                    star4.setImageResource(DrawableResIds.starEmpty);
                    targetStar = star5;
                    drawableResource = DrawableResIds.rateStarEmpty;
                    targetStar.setImageResource(drawableResource);
                }
            } else if (id == ResourceIds.starThree) {
                if (rating == 3) {
                    rating = 2;
                    targetStar = star3;
                    drawableResource = DrawableResIds.starEmpty;
                    targetStar.setImageResource(drawableResource);
                } else {
                    rating = 3;
                    star1.setImageResource(DrawableResIds.starFilled);
                    star2.setImageResource(DrawableResIds.starFilled);
                    star3.setImageResource(DrawableResIds.starFilled);
                    star4.setImageResource(DrawableResIds.starEmpty);
                    targetStar = star5;
                    drawableResource = DrawableResIds.rateStarEmpty;
                    targetStar.setImageResource(drawableResource);
                }
            } else if (id == ResourceIds.starFour) {
                if (rating == 4) {
                    rating = 3;
                    targetStar = star4;
                    drawableResource = DrawableResIds.starEmpty;
                    targetStar.setImageResource(drawableResource);
                } else {
                    rating = 4;
                    star1.setImageResource(DrawableResIds.starFilled);
                    star2.setImageResource(DrawableResIds.starFilled);
                    star3.setImageResource(DrawableResIds.starFilled);
                    star4.setImageResource(DrawableResIds.starFilled);
                    targetStar = star5;
                    drawableResource = DrawableResIds.rateStarEmpty;
                    targetStar.setImageResource(drawableResource);
                }
            } else if (id == ResourceIds.starFive) {
                if (rating == 5) {
                    rating = 4;
                    targetStar = star5;
                    drawableResource = DrawableResIds.starEmpty;
                    targetStar.setImageResource(drawableResource);
                } else {
                    // Only a rating of 5 gives star5 the common filled image; lower ratings set
                    // its own empty image.
                    rating = 5;
                    star1.setImageResource(DrawableResIds.starFilled);
                    star2.setImageResource(DrawableResIds.starFilled);
                    star3.setImageResource(DrawableResIds.starFilled);
                    star4.setImageResource(DrawableResIds.starFilled);
                    targetStar = star5;
                    drawableResource = DrawableResIds.starFilled;
                    targetStar.setImageResource(drawableResource);
                }
            } else {
                return;
            }

            // Texts and button follow the new rating only after the star images have been updated.
            refreshState(RateDialog.this, view.getContext());

        }
    }
    
    /**
     * Opens the store listing for the running package through a market: URI. It calls
     * startActivity only if queryIntentActivities finds at least one handler. It relies on the
     * activity field set by show().
     */
    public void openPlayStore() {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
        List<ResolveInfo> list = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        if (list.size() >= 1)
            activity.startActivity(intent);

    }

    /**
     * Builds the feedback dialog on the activity from show(). Cancel marks the app as rated and
     * closes the dialog. Send with empty text only shows a warning toast; otherwise it closes the
     * dialog and uploads the lowercased text, the rating and a device string.
     */
    void showReviewDialog() {
        final Dialog dialog = new Dialog(activity, StyleIds.dialogTheme);
        dialog.setContentView(ViewIds.reviewDialogLayout);
        // getWindow() can return null, so the window animation is applied only when a window
        // exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().getAttributes().windowAnimations = StyleIds.dialogAnimation;
        }

        TextView cancelView = (TextView) dialog.findViewById(ResourceIds.reviewCancelButton);
        TextView sendView = (TextView) dialog.findViewById(ResourceIds.reviewSubmitButton);
        final EditText reviewInput = (EditText) dialog.findViewById(ResourceIds.reviewInput);
        cancelView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Prefs.putInt("isRated", 1);
                dialog.dismiss();


            }
        });
        sendView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!reviewInput.getText().toString().equals("")) {
                    dialog.dismiss();
                    final Bundle bundle = new Bundle();
                    bundle.putString("REVIEW", reviewInput.getText().toString().toLowerCase());

                    // Brand and model joined by an underscore, for example BRAND_MODEL.
                    String device_details = Build.BRAND + "_" + Build.MODEL;

                    // Only onSuccess stores isRated, logs the Review event with the lowercased
                    // text and shows a thank-you toast; onFailed leaves all state unchanged.
                    AppDataUtils.submitFeedback(activity, rating, device_details, reviewInput.getText().toString().toLowerCase(), "", new AppDataUtils.FeedbackCallback() {
                        @Override
                        public void onSuccess() {

                            Prefs.putInt("isRated", 1);
                            FirebaseAnalytics.getInstance(activity).logEvent("Review", bundle);
                            Toast.makeText(activity, activity.getResources().getString(StringIds.ratingHighSubtitle), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFailed() {

                        }
                    });


                } else {
                    Toast.makeText(activity, StringIds.reviewEmptyWarning, Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.show();
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

}
