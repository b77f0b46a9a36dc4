/*
 * Loads the template categories from the server as JSON and pages them in a ViewPager2 whose tabs
 * carry the category names. When a poster page reports a template through onTemplateJsonReady, the
 * template JSON and its category tag go into SessionManager, and a dialog offers the camera or the
 * gallery. Either source ends in openBackgroundChanger, which places the bitmap in the static
 * BitmapHolder and starts BackGroundChangerActivity. A cancelled or failed pick opens nothing.
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.helper.UiUtils;
import app.resources.ApiClient;
import app.resources.AppConfig;
import app.resources.ArrayIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import app.ui.adapter.PageFragmentAdapter;
import baby.photo.frame.baby.photo.editor.Model.AllCategoryTemplates;
import callbacks.TemplateJsonCallback;
import prefs.BitmapHolder;
import prefs.SessionManager;

/**
 * The poster entry: the template categories from the server, one page of posters each. A chosen
 * poster's template is recorded in SessionManager, then the user takes or picks a photo, which goes
 * to the background changer through BitmapHolder.
 */
public class PosterItemActivity extends BaseActivity implements TemplateJsonCallback {
    /**
     * Set to the most recently created instance in onCreate and never cleared here.
     */
    public static Activity instance;
    private ViewPager2 pager;
    private TabLayout tabs;

    /**
     * Registered as field initializers so the launchers exist before the activity starts, as the
     * Activity Result API requires. TakePicturePreview hands back a small Bitmap, or null when the
     * user cancels.
     */
    private final ActivityResultLauncher<Void> cameraLauncher =
            registerForActivityResult(new ActivityResultContracts.TakePicturePreview(), this::openBackgroundChanger);
    private final ActivityResultLauncher<String> galleryLauncher =
            registerForActivityResult(new ActivityResultContracts.GetContent(), this::onGalleryResult);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ViewIds.posterItemActivity);
        instance = this;
        pager = findViewById(ResourceIds.viewPager);
        tabs = findViewById(ResourceIds.tabLayout);
        ApiClient.getInstance().requestJson(this, 1, AppConfig.domainUrl, "/api/get-templates", null, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(String response, String query) {
                // The response is parsed as a JSON array of category objects, and the fixed-size
                // Arrays.asList view is copied into an ArrayList.
                showCategories(new ArrayList<>(Arrays.asList(new Gson().fromJson(response, AllCategoryTemplates.Data[].class))));
            }

            @Override
            public void onError(String response, String query) {
            }
        });
    }

    /**
     * Keeps the categories for every screen that pages them, then pages them here under their names.
     */
    private void showCategories(List<AllCategoryTemplates.Data> categories) {
        SessionManager.getInstance().setCategoryNames(categories);
        pager.setAdapter(new PageFragmentAdapter(this, categories));
        // attach() creates one tab per adapter page, so the tab at position i is titled from
        // categories.get(i).
        new TabLayoutMediator(tabs, pager, (tab, position) -> tab.setText(categories.get(position).getCategoryName())).attach();
    }

    /**
     * Records the chosen template and its category, then asks for the photo.
     */
    @Override
    public void onTemplateJsonReady(String json, int tag) {
        SessionManager.getInstance().selectedCategory = tag;
        SessionManager.getInstance().templateJson = json;
        new AlertDialog.Builder(this)
                .setItems(getResources().getStringArray(ArrayIds.photoSources), (dialog, which) -> {
                    // Index 0 of the photoSources array means the camera and any other index the
                    // gallery, so the array's order must match.
                    if (which == 0) {
                        cameraLauncher.launch(null);
                    } else {
                        galleryLauncher.launch("image/*");
                    }
                })
                .show();
    }

    private void onGalleryResult(Uri uri) {
        // GetContent returns null when the user leaves the picker without choosing.
        if (uri == null) {
            return;
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        try {
            // The picture is scaled against the screen's pixel size rather than loaded at full
            // resolution.
            openBackgroundChanger(UiUtils.loadScaledBitmap(this, uri, metrics.widthPixels, metrics.heightPixels));
        } catch (IOException e) {
            // On a read error the trace is printed and no screen opens.
            e.printStackTrace();
        }
    }

    private void openBackgroundChanger(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // The bitmap is handed over through a static field, not through the intent.
        BitmapHolder.bitmap = bitmap;
        startActivity(new Intent(this, BackGroundChangerActivity.class));
    }
}
