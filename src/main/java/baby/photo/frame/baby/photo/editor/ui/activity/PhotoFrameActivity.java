/*
 * Shows one category's frame list in a single-page, swipe-free pager and returns the chosen frame
 * to the calling screen as an activity result. A selection either finds the frame file already
 * stored under filesDir, or starts DownloadFrameActivity with request 106 and forwards that
 * screen's result. Both ways end in returnFrame, which adds the frame number taken from the intent
 * and the one-item selection list, sets RESULT_OK and finishes. Back and Home close the screen
 * without setting a result.
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import ads.AdFacade;
import ads.AdPlacements;

import app.frame.fragment.PhotoFrameListFragment;

import baby.photo.frame.baby.photo.editor.Model.FrameCategory;
import baby.photo.frame.baby.photo.editor.Model.ImagesModel;
import baby.photo.frame.baby.photo.editor.R;
import baby.photo.frame.baby.photo.editor.ui.custom.NonSwipeableViewPager;

import com.jaltanix.customadstimer.AppDataUtils;

import events.FrameEvent;

import models.FrameSelectListener;

import java.io.File;
import java.util.ArrayList;

/**
 * The frames of one category (extras "frame", "folder" and "framenumber"). A frame already in
 * filesDir/<folder>/.image_<n>.png is returned at once; any other is fetched by
 * DownloadFrameActivity first. The caller gets BUNDLE_KEY_FRAME_PATH, foldername, framenumber and
 * BUNDLE_KEY_FRAME_SELECTED.
 */
public class PhotoFrameActivity extends BaseActivity implements FrameSelectListener {
    LinearLayout btnBack;
    ImageView btnHome;
    LinearLayout linear_ad;
    NonSwipeableViewPager mViewPager;
    TextView textTitle;
    String folder;
    String frameNumber;
    ArrayList<ImagesModel> selectedFrames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_frame);
        // btnBack, btnHome, linear_ad, mViewPager and textTitle are assigned nowhere else in this
        // class, so this binding must run before they are used below.
        new PhotoFrameActivity_ViewBinding(this, getWindow().getDecorView());
        FrameCategory frame = (FrameCategory) getIntent().getSerializableExtra("frame");
        folder = getIntent().getStringExtra("folder");
        frameNumber = getIntent().getStringExtra("framenumber");
        // A missing frame extra only leaves the title unset.
        if (frame != null) {
            textTitle.setText(frame.getTitle());
        }
        btnBack.setOnClickListener(v -> onBackPressed());
        btnHome.setOnClickListener(v -> {
            startActivity(new Intent(this, MainHomeActivity.class));
            finish();
        });
        // The one fragment is made once and returned for every getItem call; this activity is
        // passed as its FrameSelectListener, so taps come back to onItemSelected.
        Fragment page = PhotoFrameListFragment.newInstance(this, null, folder, frameNumber, this);
        // Behavior 1 resumes only the current fragment; with a count of 1 the pager does nothing
        // but host the list.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), 1) {
            @Override
            public Fragment getItem(int position) {
                return page;
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
        AdFacade.loadBannerAd(this, linear_ad, null, AdPlacements.bannerPhotoFrameActivity, AppDataUtils.BannerSize.BANNER, null);
    }

    @Override
    public void onItemSelected(FrameEvent event, ImagesModel item, int position, String folder) {
        // Cleared first so the result always carries exactly the frame just chosen.
        selectedFrames.clear();
        selectedFrames.add(item);
        // Uses the folder parameter, not the field. Positions start at 0 and file numbers at 1, so
        // position 2 looks for .image_3.png.
        File frameFile = new File(getFilesDir().getAbsolutePath() + "/" + folder + "/.image_" + (position + 1) + ".png");
        if (frameFile.exists()) {
            Intent result = new Intent();
            result.putExtra("BUNDLE_KEY_FRAME_PATH", frameFile.getAbsolutePath());
            result.putExtra("foldername", folder);
            returnFrame(result);
        } else {
            Intent intent = new Intent(this, DownloadFrameActivity.class);
            intent.putExtra("FOLDERNAME", folder);
            // The 1-based number, matching the file name checked above.
            intent.putExtra("POSITION", position + 1);
            startActivityForResult(intent, 106);
        }
    }

    /** Adds the frame count and the chosen item to the result and closes. */
    private void returnFrame(Intent result) {
        result.putExtra("framenumber", frameNumber);
        result.putExtra("BUNDLE_KEY_FRAME_SELECTED", selectedFrames);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The download screen's path and folder are passed on to the caller.
        if (requestCode == 106 && resultCode == RESULT_OK && data != null) {
            returnFrame(data);
        }
    }

    @Override
    public void onBackPressed() {
        // When isEnabled() is true the screen closes at once; otherwise finish runs as
        // loadInterstitialAd's callback.
        if (AdFacade.isEnabled()) {
            finish();
        } else {
            AdFacade.loadInterstitialAd(this, AdPlacements.interstitialPhotoFrameActivity, this::finish);
        }
    }
}
