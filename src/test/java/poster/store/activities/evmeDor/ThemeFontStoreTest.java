/*
 * Checks the theme-font chooser opened on a category id against the local server. Tapping an item
 * downloads its font, theme and thumbnail and finishes with their paths. The tests cover a retry
 * after a failed download, an item whose font is already on disk, and a theme collected with the
 * download icon that then shows in the collection's list.
 */
package poster.store.activities.evmeDor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.helper.Prefs;
import app.resources.AppConfig;
import app.resources.ResourceIds;

import java.io.File;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import poster.store.activities.StoreSetUp;

@RunWith(RobolectricTestRunner.class)
public class ThemeFontStoreTest extends StoreSetUp {
    /**
     * Builds the chooser for a folder id and waits until the first item is bound, so callers can
     * click it at once.
     */
    private ThemeFontChooserActivity openCategory(int id) throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ThemeFontChooserActivity.class).putExtra("FOLDER_ID", id).putExtra("IS_PRO", "0");
        ThemeFontChooserActivity chooser = Robolectric.buildActivity(ThemeFontChooserActivity.class, open).setup().get();
        waitFor(() -> chooser.binding.recyclerView.findViewHolderForAdapterPosition(0) != null);
        return chooser;
    }

    @Test
    public void afterAFailedDownloadTheNextOneStillDownloads() throws Exception {
        ThemeFontChooserActivity chooser = openCategory(1);
        // A server is started and stopped at once, so domainUrl points at an address where nothing
        // listens and the download fails.
        LocalServer gone = new LocalServer();
        AppConfig.domainUrl = gone.start(0);
        gone.stop();
        chooser.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // This holds as soon as the flag is unset or false, since false is the default.
        waitFor(() -> !Prefs.getBoolean("DownloadCompleted", false));

        // With base restored, tapping the same item again must still download all three files.
        AppConfig.domainUrl = base;
        chooser.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(chooser::isFinishing);
        Intent result = shadowOf(chooser).getResultIntent();
        assertTrue(new File(result.getStringExtra("finalFontsPath")).exists());
        assertTrue(new File(result.getStringExtra("finalThemePath")).exists());
        assertTrue(new File(result.getStringExtra("finalThemeThumbPath")).exists());
        // The extra named finalBorderThemeThumbPath carries the colour string #ff8800, not a path.
        assertEquals("#ff8800", result.getStringExtra("finalBorderThemeThumbPath"));
    }

    @Test
    public void anItemWhoseFontIsAlreadyOnDiskStillReturnsItsFiles() throws Exception {
        ThemeFontChooserActivity first = openCategory(1);
        first.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(first::isFinishing);
        // The font stays on disk; the theme and its thumbnail are gone.
        Intent earlier = shadowOf(first).getResultIntent();
        // Only the theme and the thumbnail are deleted, so the second tap meets a font that is on
        // disk and two files that are missing.
        new File(earlier.getStringExtra("finalThemePath")).delete();
        new File(earlier.getStringExtra("finalThemeThumbPath")).delete();

        ThemeFontChooserActivity chooser = openCategory(1);
        chooser.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(chooser::isFinishing);
        Intent result = shadowOf(chooser).getResultIntent();
        assertTrue(new File(result.getStringExtra("finalThemePath")).exists());
        assertTrue(new File(result.getStringExtra("finalThemeThumbPath")).exists());
    }

    @Test
    public void myThemeFontsListsACollectedTheme() throws Exception {
        ThemeFontChooserActivity chooser = openCategory(2);
        chooser.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(ResourceIds.downloadActionIconId).performClick();
        // thumbFile is tested for null first, since calling exists() on null would throw. The
        // chooser must stay open after collecting.
        waitFor(() -> chooser.thumbFile != null && chooser.thumbFile.exists() && chooser.fontsFile.exists() && chooser.themeFile.exists());
        assertTrue(!chooser.isFinishing());

        ThemeFontCollectionActivity collection = Robolectric.buildActivity(ThemeFontCollectionActivity.class).setup().get();
        RecyclerView mine = collection.evmeDorFragment.getView().findViewById(ResourceIds.recyclerView);
        waitFor(() -> mine.findViewHolderForAdapterPosition(0) != null);
        mine.findViewHolderForAdapterPosition(0).itemView.findViewById(ResourceIds.fontNameId).performClick();
        // The result is read right after the click, with no wait, so returning it must happen
        // during the click.
        Intent result = shadowOf(collection).getResultIntent();
        assertTrue(result.getStringExtra("finalFontsPath").endsWith("OceanOne.ttf"));
        assertTrue(result.getStringExtra("finalThemeThumbPath").endsWith("OceanOne.png"));
    }
}
