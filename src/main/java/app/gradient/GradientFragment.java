/*
 * Lets the user build a two-colour gradient background, preview it and hand it back to the poster
 * screen. Both colours live in Prefs under COLOR_1 and COLOR_2. Every control changes shared
 * fields (orientation, gradientType, radiusPercent) or those Prefs and then calls applyGradient,
 * which redraws the preview at the aspect ratio given in the arguments. Saving goes through an
 * interstitial ad request whose callback is sendResultToActivity. That callback scales the
 * preview's drawing cache to the size of the poster's photo view, stores it in AppConfig,
 * broadcasts a USER_ACTION intent and finishes the activity.
 */
package app.gradient;

import app.resources.AttrIds;
import app.resources.DrawableResIds;
import app.resources.MiscResIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import app.resources.AppConfig;

import ads.AdFacade;
import ads.AdPlacements;

import app.helper.FileUtils;
import app.helper.Prefs;

import app.helper.UiUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import baby.photo.frame.baby.photo.editor.ui.activity.CutOutFramesActivity;

import com.google.android.material.imageview.ShapeableImageView;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * The fragment itself is the click listener for every control and the listener for the radius seek
 * bar, so onClick and onProgressChanged dispatch all user input.
 */
public class GradientFragment extends Fragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    FragmentActivity activity;
    String firstArg;
    String secondArg;
    RelativeLayout tlBrContainer, trBlContainer;
    ImageView startColorView;
    ImageView endColorView;
    TextView linearTab;
    TextView radialTab;

    LinearLayout linearPanel;
    LinearLayout radialPanel;
    ImageView topBottomButton;
    ImageView leftRightButton;
    ImageView tlBrButton;
    ImageView trBlButton;
    /**
     * Index order is top-bottom, left-right, top-left/bottom-right, top-right/bottom-left;
     * highlightOrientation relies on this order when it picks which container gets the selected
     * background.
     */
    ImageView[] orientationButtons = new ImageView[4];
    ImageView swapButton;

    SeekBar sizeSeekBar;
    /**
     * Percentage of the preview's shorter side used as the radial radius; onProgressChanged keeps
     * it at 2 or more.
     */
    private int radiusPercent = 50;
    ShapeableImageView previewImage;
    /**
     * Only read by applyGradient and syncOrientationSelection; onViewCreated resets it to
     * TOP_BOTTOM each time the view is built.
     */
    GradientDrawable.Orientation gradientOrientation;
    /**
     * Either "LINEAR" or "RADIAL"; any other value would make applyGradient take the radial path.
     */
    String gradientType = "LINEAR";

    Animation linearAnimation;
    Animation radialAnimation;

    /**
     * Expected as "first:second" integers; cropBitmap treats the first part as the width share and
     * the second as the height share.
     */
    String ratio = "1:1";
    String source;

    /**
     * Filled from the poster's photo view just before the preview is scaled to that size.
     */
    float posterWidth;
    float posterHeight;

    ImageView saveButton;

    public GradientFragment() {
    }

    /**
     * The host passes its save button in here. When the system recreates the fragment it uses the
     * no-argument constructor, and bindViews finds the host's button by its id instead.
     */
    public GradientFragment(ImageView imageView) {
        this.saveButton = imageView;
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            this.firstArg = getArguments().getString("param1");
            this.secondArg = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(ViewIds.fragmentGradient, viewGroup, false);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            source = getArguments().getString("From");
            ratio = getArguments().getString("RATIO");
            Log.e("SELECT_SIZE", "startPosterScreen: " + ratio);
        }
        // bindViews and highlightTab both use activity, so it must be set before bindViews runs.
        activity = getActivity();
        bindViews(view);

        // Until a colour has been picked or swapped, these fallback values are shown and used for
        // the gradient.
        startColorView.setBackgroundColor(Prefs.getInt("COLOR_1", Color.parseColor("#623DAF")));
        endColorView.setBackgroundColor(Prefs.getInt("COLOR_2", Color.parseColor("#AF95F1")));

        updateHexLabels();

        gradientOrientation = GradientDrawable.Orientation.TOP_BOTTOM;

        // bindViews has already registered the seek-bar listener, so moving the progress from 0 to
        // 50 runs onProgressChanged and draws the first preview; gradientOrientation is set on the
        // line above for that reason.
        sizeSeekBar.setProgress(radiusPercent);
        sizeSeekBar.setMax(100);

        // gradientType keeps its value if the view is rebuilt on the same instance, so the tab and
        // panel shown here match the last choice.
        if (gradientType.equals("LINEAR")) {
            highlightTab(1);
            linearPanel.setVisibility(View.VISIBLE);
            linearPanel.setAnimation(linearAnimation);
            radialPanel.setVisibility(View.GONE);
        } else {
            highlightTab(2);
            linearPanel.setVisibility(View.GONE);
            radialPanel.setVisibility(View.VISIBLE);
            radialPanel.setAnimation(radialAnimation);
        }

        // Highlights the button that matches the orientation reset above.
        syncOrientationSelection(gradientOrientation);
    }

    private void bindViews(View root) {
        previewImage = root.findViewById(ResourceIds.gradientPreview);
        startColorView = root.findViewById(ResourceIds.startColorView);
        endColorView = root.findViewById(ResourceIds.endColorView);
        linearPanel = root.findViewById(ResourceIds.linearLayout);
        radialPanel = root.findViewById(ResourceIds.radialLayout);
        sizeSeekBar = root.findViewById(ResourceIds.radiusSeekBar);
        linearTab = root.findViewById(ResourceIds.linearTab);
        radialTab = root.findViewById(ResourceIds.radialTab);
        startHexText = root.findViewById(ResourceIds.startColorText);
        endHexText = root.findViewById(ResourceIds.endColorText);
        topBottomButton = root.findViewById(ResourceIds.topBottom);
        leftRightButton = root.findViewById(ResourceIds.leftRight);
        tlBrButton = root.findViewById(ResourceIds.topLeftBottomRight);
        trBlButton = root.findViewById(ResourceIds.topRightBottomLeft);
        swapButton = root.findViewById(ResourceIds.swapColors);
        tlBrContainer = root.findViewById(ResourceIds.topLeftBottomRightContainer);
        trBlContainer = root.findViewById(ResourceIds.topRightBottomLeftContainer);

        // Shows the linear tab as selected by default; onViewCreated corrects this afterwards if
        // gradientType is radial.
        highlightTab(1);
        orientationButtons[0] = topBottomButton;
        orientationButtons[1] = leftRightButton;
        orientationButtons[2] = tlBrButton;
        orientationButtons[3] = trBlButton;

        startColorView.setOnClickListener(this);
        endColorView.setOnClickListener(this);
        linearTab.setOnClickListener(this);
        radialTab.setOnClickListener(this);
        topBottomButton.setOnClickListener(this);
        leftRightButton.setOnClickListener(this);
        tlBrButton.setOnClickListener(this);
        trBlButton.setOnClickListener(this);
        swapButton.setOnClickListener(this);
        sizeSeekBar.setOnSeekBarChangeListener(this);

        linearAnimation = AnimationUtils.loadAnimation(getContext(), AttrIds.linearPanelIn);
        radialAnimation = AnimationUtils.loadAnimation(getContext(), AttrIds.radialPanelIn);

        // A fragment recreated by the system has no injected button, so the host activity's
        // trailing icon is looked up by id instead.
        if (saveButton == null) {
            saveButton = activity.findViewById(ResourceIds.id_icon_trailing);
        }
        if (saveButton != null) {
            saveButton.setOnClickListener(this::onSaveClick);
        }
    }

    private void onSaveClick(View v) {
        requestAndSave();
    }

    private float computeHeight(int keepRatioH, int keepRatioW, float f2, float f3) {
        // Height that keeps the ratio at the bitmap's current width: second part times width over
        // first part; for 16:9 on a 160-wide bitmap this gives 90.
        return (keepRatioW * f2) / keepRatioH;
    }

    private float computeWidth(int keepRatioH, int keepRatioW, float f2, float f3) {
        // Width that keeps the ratio at the bitmap's current height: first part times height over
        // second part; for 9:16 on a 160-high bitmap this gives 90.
        return (keepRatioH * f3) / keepRatioW;
    }

    // Crops the bitmap around its centre to the given aspect ratio.
    public Bitmap cropBitmap(Bitmap bitmap, int maxHeight, int maxWidth) {
        Bitmap bitmap2 = null;
        // An empty bitmap is returned unchanged rather than divided by zero.
        if (bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return bitmap;
        }
        try {
            float width = bitmap.getWidth();
            float height = bitmap.getHeight();
            // maxHeight and maxWidth actually receive the ratio's first and second parts, as
            // applyGradient passes them.
            float height2 = computeHeight(maxHeight, maxWidth, width, height);
            float width2 = computeWidth(maxHeight, maxWidth, width, height);
            // Example: a 160x160 bitmap at 9:16 gives width2 90, so a 90x160 strip starting at x
            // 35 is cut; at 16:9 height2 is 90 and the next branch cuts a 160x90 strip starting at
            // y 35.
            if (width2 <= width && width2 < width) {
                bitmap2 = Bitmap.createBitmap(bitmap, (int) ((width - width2) / 2.0f), 0, (int) width2, (int) height);
            }
            if (height2 <= height && height2 < height) {
                bitmap2 = Bitmap.createBitmap(bitmap, 0, (int) ((height - height2) / 2.0f), (int) width, (int) height2);
            }
            // For 1:1 on a square bitmap both targets equal the source size and the original
            // bitmap is returned.
            return (width2 == width && height2 == height) ? bitmap : bitmap2;
        } catch (Exception e) {
            e.printStackTrace();
            return bitmap;
        }
    }

    @Override
    public void onClick(View view) {
        // Each branch returns after handling its view; a click from an unknown id does nothing.
        int id = view.getId();
        if (id == ResourceIds.startColorView) {
            pickColor("start");
            return;
        }
        if (id == ResourceIds.topBottom) {
            gradientOrientation = GradientDrawable.Orientation.TOP_BOTTOM;
            highlightOrientation(ResourceIds.topBottom);
            applyGradient();
            return;
        }
        if (id == ResourceIds.leftRight) {
            gradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT;
            highlightOrientation(ResourceIds.leftRight);
            applyGradient();
            return;
        }
        if (id == ResourceIds.topLeftBottomRight) {
            gradientOrientation = GradientDrawable.Orientation.TL_BR;
            highlightOrientation(ResourceIds.topLeftBottomRight);
            applyGradient();
            return;
        }
        if (id == ResourceIds.topRightBottomLeft) {
            gradientOrientation = GradientDrawable.Orientation.TR_BL;
            highlightOrientation(ResourceIds.topRightBottomLeft);
            applyGradient();
        } else if (id == ResourceIds.endColorView) {
            pickColor("end");
        } else {
            if (id == ResourceIds.swapColors) {
                // Holds the old start colour so that it survives the overwrite of COLOR_1 below;
                // the views and labels are then refreshed from Prefs.
                int color = Prefs.getInt("COLOR_1", Color.parseColor("#623DAF"));
                Prefs.putInt("COLOR_1", Prefs.getInt("COLOR_2", Color.parseColor("#AF95F1")));
                Prefs.putInt("COLOR_2", color);


                startColorView.setBackgroundColor(Prefs.getInt("COLOR_1", Color.parseColor("#623DAF")));
                endColorView.setBackgroundColor(Prefs.getInt("COLOR_2", Color.parseColor("#AF95F1")));
                updateHexLabels();
                applyGradient();
                return;
            }
            // Reached only for the two tab ids; any other id returns without redrawing.
            if (id != ResourceIds.linearTab) {
                if (id == ResourceIds.radialTab) {
                    highlightTab(2);
                    gradientType = "RADIAL";
                    linearPanel.setVisibility(View.GONE);
                    radialPanel.setVisibility(View.VISIBLE);
                    radialPanel.startAnimation(radialAnimation);
                    applyGradient();
                    return;
                }
                return;
            }
            highlightTab(1);
            gradientType = "LINEAR";
            linearPanel.setVisibility(View.VISIBLE);
            linearPanel.startAnimation(linearAnimation);
            radialPanel.setVisibility(View.GONE);
            applyGradient();
        }
    }

    private void applyGradient() {
        // A missing or empty RATIO argument falls back to a square preview; a value without a
        // colon or with non-numeric parts makes the parsing below throw.
        if (ratio == null || "".equals(ratio)) {
            ratio = "1:1";
        }
        GradientDrawable gradientDrawable = new GradientDrawable(this.gradientOrientation, new int[]{Prefs.getInt("COLOR_1", Color.parseColor("#623DAF")), Prefs.getInt("COLOR_2", Color.parseColor("#AF95F1"))});
        gradientDrawable.mutate();
        if (this.gradientType.equals("LINEAR")) {
            // 0 is GradientDrawable's linear type: the gradient is drawn at 160x160 and then
            // cropped to the ratio.
            gradientDrawable.setGradientType(0);
            Bitmap recycledViewPool = FileUtils.drawableToBitmap(gradientDrawable, 160, 160);
            String[] split = ratio.split(":");
            // If the drawable cannot be converted, the preview keeps its previous image.
            if (recycledViewPool != null) {
                previewImage.setImageBitmap(
                        this.cropBitmap(recycledViewPool, Integer.parseInt(split[0]), Integer.parseInt(split[1]))
                );
                return;
            }
            return;
        }
        // The radial path crops an empty 160x160 bitmap only to learn the target width and height,
        // then draws the gradient directly at that size.
        Bitmap createBitmap = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);
        String[] split2 = ratio.split(":");
        Bitmap p = this.cropBitmap(createBitmap, Integer.parseInt(split2[0]), Integer.parseInt(split2[1]));
        gradientDrawable.setGradientType(1);
        // Radius is the shorter side times radiusPercent over 100 in integer maths; for 16:9
        // (160x90) at 50 it is 45.
        gradientDrawable.setGradientRadius(((p.getWidth() > p.getHeight() ? p.getHeight() : p.getWidth()) * this.radiusPercent) / 100);
        previewImage.setImageBitmap(
                FileUtils.drawableToBitmap(gradientDrawable, p.getWidth(), p.getHeight())
        );
    }

    public void requestAndSave() {
        if (activity != null) {
            // Saving runs as the callback passed to AdFacade.loadInterstitialAd. activity is only set in
            // onViewCreated, so before that nothing happens.
            AdFacade.loadInterstitialAd(activity, AdPlacements.interstitialGradientBackground, this::sendResultToActivity);
        }
    }

    public void sendResultToActivity() {
        // source comes from the "From" argument and must be set when this callback runs; only the
        // poster screen is handled.
        if (source.equals("POSTERACTIVITY") && activity != null) {
            View photoView = CutOutFramesActivity.photoView;
            if (photoView != null) {
                posterWidth = photoView.getWidth();
                posterHeight = CutOutFramesActivity.photoView.getHeight();
                // The preview's drawing cache is what gets exported, so the saved image is the
                // on-screen preview rather than a new render.
                previewImage.setDrawingCacheEnabled(true);
                if (previewImage.getDrawingCache() != null) {
                    // The cached bitmap is scaled to the photo view's size, passing height before
                    // width as the helper takes them.
                    AppConfig.cachedOverlayBitmap = UiUtils.getInstance().scaleBitmap(
                            previewImage.getDrawingCache(),
                            (int) posterHeight,
                            (int) posterWidth
                    );
                    // The action string is prefixed with the app's package name; the extras tell
                    // the receiver to load the stored image as the user frame.
                    Intent intent = new Intent(activity.getPackageName() + ".USER_ACTION");
                    intent.putExtra("profile", "no");
                    intent.putExtra("value", "image");
                    intent.putExtra("loadUserFrame", true);
                    activity.sendBroadcast(intent);
                    // Closes the host activity after the broadcast; if the photo view or drawing
                    // cache is missing, nothing is sent and the screen stays open.
                    activity.finish();
                }
            }
        }
    }

    TextView startHexText;
    TextView endHexText;

    /**
     * Resets both tabs to unselected, then marks tab 1 (linear) or, for any other value, the
     * radial tab.
     */
    public void highlightTab(int i) {
        linearTab.setBackground(ContextCompat.getDrawable(activity, DrawableResIds.unselectedBackground));
        radialTab.setBackground(ContextCompat.getDrawable(activity, DrawableResIds.unselectedBackground));
        linearTab.setTextColor(activity.getResources().getColor(MiscResIds.unselectedTextColor));
        radialTab.setTextColor(activity.getResources().getColor(MiscResIds.unselectedTextColor));
        if (i == 1) {
            linearTab.setBackground(ContextCompat.getDrawable(activity, DrawableResIds.selectedBackground));
            linearTab.setTextColor(activity.getResources().getColor(MiscResIds.selectedColor));
        } else {
            radialTab.setBackground(ContextCompat.getDrawable(activity, DrawableResIds.selectedBackground));
            radialTab.setTextColor(activity.getResources().getColor(MiscResIds.selectedColor));
        }
    }

    public void updateHexLabels() {
        // Masking with 0xFFFFFF drops the alpha byte so the label shows six hex digits, for
        // example 0xFF623DAF becomes #623DAF.
        String str = String.format("#%06X", Integer.valueOf(Prefs.getInt("COLOR_1", Color.parseColor("#623DAF")) & 16777215));
        startHexText.setText(str);
        String str2 = String.format("#%06X", Integer.valueOf(16777215 & Prefs.getInt("COLOR_2", Color.parseColor("#AF95F1"))));
        endHexText.setText(str2);
    }

    public void highlightOrientation(int i) {
        orientationButtons[0].setColorFilter(getResources().getColor(MiscResIds.unselectedIconColor));
        orientationButtons[0].setBackground(ContextCompat.getDrawable(activity, DrawableResIds.unselectedBackground));
        orientationButtons[1].setColorFilter(getResources().getColor(MiscResIds.unselectedIconColor));
        orientationButtons[1].setBackground(ContextCompat.getDrawable(activity, DrawableResIds.unselectedBackground));
        orientationButtons[2].setColorFilter(getResources().getColor(MiscResIds.unselectedIconColor));
        // The two diagonal buttons show their selected state on their surrounding containers, not
        // on the button backgrounds.
        tlBrContainer.setBackground(ContextCompat.getDrawable(activity, DrawableResIds.unselectedBackground));
        orientationButtons[3].setColorFilter(getResources().getColor(MiscResIds.unselectedIconColor));
        trBlContainer.setBackground(ContextCompat.getDrawable(activity, DrawableResIds.unselectedBackground));
        if (orientationButtons[0].getId() == i) {
            orientationButtons[0].setColorFilter(getResources().getColor(MiscResIds.selectedColor));
            orientationButtons[0].setBackground(ContextCompat.getDrawable(activity, DrawableResIds.selectedBackground));
        } else if (orientationButtons[1].getId() == i) {
            orientationButtons[1].setColorFilter(getResources().getColor(MiscResIds.selectedColor));
            orientationButtons[1].setBackground(ContextCompat.getDrawable(activity, DrawableResIds.selectedBackground));
        } else if (orientationButtons[2].getId() == i) {
            orientationButtons[2].setColorFilter(getResources().getColor(MiscResIds.selectedColor));
            tlBrContainer.setBackground(ContextCompat.getDrawable(activity, DrawableResIds.selectedBackground));
        } else {
            orientationButtons[3].setColorFilter(getResources().getColor(MiscResIds.selectedColor));
            trBlContainer.setBackground(ContextCompat.getDrawable(activity, DrawableResIds.selectedBackground));
        }
    }

    private void syncOrientationSelection(GradientDrawable.Orientation orientation) {
        // Maps the enum back to its button id; any orientation other than the first three maps to
        // the top-right/bottom-left button.
        int selectedId = orientation == GradientDrawable.Orientation.TOP_BOTTOM ? ResourceIds.topBottom :
                orientation == GradientDrawable.Orientation.LEFT_RIGHT ? ResourceIds.leftRight :
                        orientation == GradientDrawable.Orientation.TL_BR ? ResourceIds.topLeftBottomRight :
                                ResourceIds.topRightBottomLeft;
        highlightOrientation(selectedId);
    }

    private void pickColor(final String str) {
        int defaultColor;
        String key;
        if (str.equals("start")) {
            defaultColor = Color.parseColor("#623DAF");
            key = "COLOR_1";
        } else {
            defaultColor = Color.parseColor("#AF95F1");
            key = "COLOR_2";
        }
        // The dialog opens on the stored colour for the chosen end, and the true flag asks it to
        // offer alpha; cancelling leaves everything unchanged.
        new AmbilWarnaDialog(getContext(), Prefs.getInt(key, defaultColor), true, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int i) {
                GradientFragment.this.applyPickedColor(i, str);
            }
        }).show();
    }

    public void applyPickedColor(int i, String str) {
        // Formats the picked colour with its alpha as #AARRGGBB, which Color.parseColor reads back
        // into the same colour.
        String format = String.format("#%08X", new Object[]{i});
        if (str.equals("start")) {
            Prefs.putInt("COLOR_1", i);
            startColorView.setBackgroundColor(Color.parseColor(format));
        } else {
            Prefs.putInt("COLOR_2", i);
            endColorView.setBackgroundColor(Color.parseColor(format));
        }
        updateHexLabels();
        applyGradient();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        radiusPercent = i;
        // Progress 0 or 1 is raised to 2, so the radial radius is never set to zero.
        if (i <= 1) {
            radiusPercent = 2;
        }
        applyGradient();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
