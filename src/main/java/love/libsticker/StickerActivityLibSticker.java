/*
 * Control runs onCreate, then loadCategories issues a GET whose success parses the reply into
 * categories, reorders them in sortCategories and builds pager and tabs in showPages. Both inner
 * adapters read the shared categories list, so they are created only after it is filled. A tap
 * goes to onStickerTapped, which uses the cached file or downloads it, then returnSticker records
 * the current page, sets the result and finishes. Every network callback touches views, so the
 * request and download libraries must call back on the main thread.
 */
package love.libsticker;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.helper.Prefs;
import app.resources.ApiClient;
import app.resources.AppConfig;
import app.resources.StoragePaths;
import app.resources.StringIds;

import baby.photo.frame.baby.photo.editor.Model.ListSticker;
import baby.photo.frame.baby.photo.editor.R;
import baby.photo.frame.baby.photo.editor.ui.activity.BaseActivity;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import decor.Decoration;

import downloader.DownloadCallback;
import downloader.DownloadError;
import downloader.Downloader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The editor's sticker picker. Loads the sticker categories from the server list named by
 * BUNDLE_KEY_URL_STICKER into one page each, with the category icons as tabs, and opens at
 * BUNDLE_KEY_STICKER_INDEX_PAGE. With IS_SORT_TAB the category named by BUNDLE_KEY_FIRST_TAB_NAME
 * comes first. A tapped sticker is downloaded (once) and its file path returned under
 * BUNDLE_KEY_STICKER_PATH; the page is remembered in Prefs "STICKER_INDEX_PAGE".
 */
public class StickerActivityLibSticker extends BaseActivity {

    private ViewPager viewPager;
    private TabIconIndicatorLibSticker tabIndicator;
    private ProgressBar progressBar;
    /**
     * Replaced wholesale when the reply arrives; empty until then, and the pager gets its adapter
     * only after that.
     */
    private List<ListSticker> categories = new ArrayList<>();
    /**
     * Page background colours from the intent; may be null, and each entry must be a string
     * Color.parseColor accepts.
     */
    private String[] colorItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_lib_sticker);
        viewPager = findViewById(R.id.stickerPager);
        tabIndicator = findViewById(R.id.stickerTabs);
        progressBar = findViewById(R.id.stickerProgress);
        // Finishing without setResult leaves the caller with RESULT_CANCELED and no path.
        findViewById(R.id.stickerBack).setOnClickListener(v -> finish());
        colorItems = getIntent().getStringArrayExtra("BUNDLE_KEY_COLOR_ITEMS");
        // The request is asynchronous; until it answers, the pager has no adapter and the tab
        // strip has no icons.
        loadCategories(getIntent().getStringExtra("BUNDLE_KEY_URL_STICKER"));
    }

    private void loadCategories(String url) {
        // The extra is appended to the configured domain after a slash; no parameters are sent.
        ApiClient.getInstance().requestJson(this, Request.Method.GET, AppConfig.domainUrl, "/" + url, null,
                new ApiClient.ResponseCallback() {
                    @Override
                    public void onSuccess(String response, String query) {
                        // The reply must be a JSON array of ListSticker; Arrays.asList is
                        // fixed-size, so it is copied into an ArrayList that sortCategories can
                        // remove from and insert into.
                        categories = new ArrayList<>(Arrays.asList(new Gson().fromJson(response, ListSticker[].class)));
                        sortCategories();
                        showPages();
                    }

                    @Override
                    public void onError(String response, String query) {
                        // The pager stays empty; the user can only go back.
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), StringIds.noInternetConnection, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void sortCategories() {
        Decoration firstTab = (Decoration) getIntent().getSerializableExtra("BUNDLE_KEY_FIRST_TAB_NAME");
        // Reordering needs both the flag and the Decoration extra; if either is missing the server
        // order stays.
        if (!getIntent().getBooleanExtra("IS_SORT_TAB", false) || firstTab == null) {
            return;
        }
        for (int i = 0; i < categories.size(); i++) {
            // Matched by exact, case-sensitive equality with the decoration's label.
            if (categories.get(i).getName().equals(firstTab.getLabel())) {
                // Only the first match moves, and the others keep their order: [A, B, C] with
                // label C becomes [C, A, B].
                categories.add(0, categories.remove(i));
                return;
            }
        }
    }

    private void showPages() {
        progressBar.setVisibility(View.GONE);
        // Tab icons are taken in the same order as the pages, so icon i heads page i.
        String[] icons = new String[categories.size()];
        for (int i = 0; i < icons.length; i++) {
            icons[i] = categories.get(i).getIcon();
        }
        // The adapter is set before the strip is bound to the pager.
        viewPager.setAdapter(new CategoryPagerAdapter());
        tabIndicator.setFolderIcon(icons);
        // The strip stays hidden until its pager is bound: measuring it re-selects the current tab.
        tabIndicator.setVisibility(View.VISIBLE);
        tabIndicator.setLayoutHeight(tabIndicator.getLayoutParams().height);
        tabIndicator.setViewPager(viewPager);
        // An index outside the list, such as 5 with 3 categories or a negative one, is ignored and
        // the pager stays on page 0.
        int page = getIntent().getIntExtra("BUNDLE_KEY_STICKER_INDEX_PAGE", 0);
        if (page >= 0 && page < categories.size()) {
            tabIndicator.setCurrentItem(page);
        }
    }

    /**
     * Files are numbered from 1 while grid positions start at 0: position 0 is 1.webp, position 11
     * is 12.webp.
     */
    private static String stickerName(int position) {
        return (position + 1) + ".webp";
    }

    private void onStickerTapped(ListSticker category, int position) {
        // The local folder is named after the server folder, so a sticker downloaded once is found
        // here on later taps.
        String dir = StoragePaths.stickerPath + category.getFolder();
        String name = stickerName(position);
        File file = new File(dir, name);
        // A cached file returns at once, without the network and without showing the progress bar.
        if (file.exists()) {
            returnSticker(file.getPath());
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        // The download is written into dir under the same name the existence check uses, so
        // file.getPath() points at it when the download completes.
        Downloader.download(AppConfig.domainUrl + "/Sticker/" + category.getFolder() + "/" + name, dir, name).build()
                .start(new DownloadCallback() {
                    @Override
                    public void onDownloadComplete() {
                        // The progress bar stays up because the activity finishes right away.
                        returnSticker(file.getPath());
                    }

                    @Override
                    public void onError(DownloadError error) {
                        // The picker stays open, so the same tap can be retried.
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), StringIds.noInternetConnection, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void returnSticker(String path) {
        // Saved under a Prefs key, separate from the intent extra the page is opened with; this
        // class only writes it.
        Prefs.putInt("STICKER_INDEX_PAGE", viewPager.getCurrentItem());
        Intent result = new Intent();
        result.putExtra("BUNDLE_KEY_STICKER_PATH", path);
        // setResult comes before finish so the caller receives RESULT_OK with the path.
        setResult(RESULT_OK, result);
        finish();
    }

    /** One grid of sticker thumbnails per category. */
    class CategoryPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Reads the live list, so the count always matches what showPages displayed.
            return categories.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).getName();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The category is captured for the click lambda, so a tap always refers to this page's
            // category.
            ListSticker category = categories.get(position);
            GridView grid = new GridView(StickerActivityLibSticker.this);
            grid.setNumColumns(4);
            if (colorItems != null && colorItems.length > 0) {
                // Colours repeat in a cycle: with 3 colours, page 4 uses colorItems[1].
                grid.setBackgroundColor(Color.parseColor(colorItems[position % colorItems.length]));
            }
            grid.setAdapter(new StickerGridAdapter(category));
            grid.setOnItemClickListener((AdapterView<?> parent, View view, int index, long id) -> onStickerTapped(category, index));
            container.addView(grid);
            // The grid itself is the page key, which isViewFromObject compares by identity and
            // destroyItem removes.
            return grid;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    class StickerGridAdapter extends BaseAdapter {
        private final ListSticker category;

        StickerGridAdapter(ListSticker category) {
            this.category = category;
        }

        @Override
        public int getCount() {
            // Cell count comes from the category; positions 0 to count-1 map to files 1.webp to
            // count.webp.
            return category.getCount();
        }

        @Override
        public Object getItem(int position) {
            // Clicks use only the position, so no item object is needed.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a cell the grid hands back and creates new ones in the grid's context.
            ImageView image = convertView != null ? (ImageView) convertView : new ImageView(parent.getContext());
            // Four equal columns: a 1080-pixel-wide grid gives 270-pixel square cells; before
            // layout the width is 0.
            int size = parent.getWidth() / 4;
            // A cell the grid hands back keeps its layout params, with the flag the grid set on the
            // cell it measured; only their size follows the grid's width.
            if (convertView == null) image.setLayoutParams(new GridView.LayoutParams(0, 0));
            // Before the grid has a width, cells fall back to wrap-content width and a height of
            // 200 pixels.
            image.getLayoutParams().width = size > 0 ? size : ViewGroup.LayoutParams.WRAP_CONTENT;
            image.getLayoutParams().height = size > 0 ? size : 200;
            // Uses the same URL pattern as the download, so the thumbnail shows the file a tap
            // returns; loading into a reused view replaces its earlier Glide request.
            Glide.with(image).load(AppConfig.domainUrl + "/Sticker/" + category.getFolder() + "/" + stickerName(position)).into(image);
            return image;
        }
    }
}
