/*
 * Runs with no screen of its own. onCreate reads the pick, builds the path list, clears the
 * masking flag, starts the editor and then finishes.
 */
package baby.photo.frame.baby.photo.editor.image_edit;

import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.helper.Prefs;
import baby.photo.frame.baby.photo.editor.ui.activity.BaseActivity;
import baby.photo.frame.baby.photo.editor.ui.activity.PhotoEditorActivity;
import decor.Decoration;
import enums.EditorType;
import baby.photo.frame.baby.photo.editor.picker.model.PickedImage;
import prefs.SessionManager;

/**
 * Turns the picked photos into file paths and opens the editor in collage mode with them: the
 * collage and scrapbook buttons give several photos, the photo-editor button (is_shape) one photo,
 * which the collage engine shows in a shape. The scrapbook has no engine of its own, so it opens
 * the same collage.
 */
public class CollageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ArrayList<String> paths = new ArrayList<>();
        // The extra is either a single path as a String, a list of picked images, or absent.
        Serializable selected = getIntent().getSerializableExtra("selected_image_path");
        if (selected instanceof String) {
            paths.add((String) selected);
        } else {
            // Scrapbook passes no list: its picks are the picker's selected items.
            List<PickedImage> images = selected != null ? (List<PickedImage>) selected : SessionManager.getInstance().getSelectedItems();
            for (PickedImage image : images) {
                paths.add(image.getPath());
            }
        }
        // A frame opened earlier leaves its masking on; a collage has no frame.
        Prefs.putString("is_masking", "False");
        Intent intent = new Intent(this, PhotoEditorActivity.class);
        intent.putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", EditorType.PHOTO_COLLAGE);
        // The grid style is the number of photos, so three picks ask for a three-photo grid and a
        // single shape photo asks for one.
        intent.putExtra("BUNDLE_KEY_GRID_STYLE", paths.size());
        // Editing starts at the first photo.
        intent.putExtra("BUNDLE_KEY_IMAGE_INDEX", 0);
        intent.putStringArrayListExtra("BUNDLE_KEY_LIST_IMG_PICK", paths);
        intent.putExtra("IS_SORT_TAB", false);
        intent.putExtra("BUNDLE_KEY_FIRST_TAB_NAME", Decoration.TATTOO);
        startActivity(intent);
        // Finishing here means that pressing back in the editor skips this empty screen.
        finish();
    }
}
