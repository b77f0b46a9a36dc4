/*
 * Collects picker settings into one Intent and then launches it. create decides who gets the
 * result, and every setter writes an extra (or, for the listed ones, nothing) and returns the
 * builder for chaining. start fires the Intent with the request code. Setters called after start
 * do not reach a picker that is already open.
 */
package baby.photo.frame.baby.photo.editor.imagepicker.ui.imagepicker;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import baby.photo.frame.baby.photo.editor.picker.model.PickedImage;

import java.util.ArrayList;

/**
 * Opens ImagePickerActivity for a result: create(activity or fragment), the settings, then
 * start(). The caller's onActivityResult gets the request code and the picked pictures under
 * "ImagePickerImages".
 */
public class ImagePicker {

    public static ImagePickerBuilder create(Activity activity) {
        return new ImagePickerBuilder(activity, null);
    }

    /**
     * The result goes to the fragment's onActivityResult, not to the activity's.
     */
    public static ImagePickerBuilder create(Fragment fragment) {
        return new ImagePickerBuilder(fragment.getActivity(), fragment);
    }

    public static class ImagePickerBuilder {
        private final Activity activity;
        private final Fragment fragment;
        private final Intent intent;
        /**
         * Stays 0 unless setRequestCode is called.
         */
        private int requestCode;

        ImagePickerBuilder(Activity activity, Fragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
            this.intent = new Intent(activity, ImagePickerActivity.class);
        }

        /**
         * Shared by the string setters: it stores the value as a String extra under its key and
         * returns the builder for chaining.
         */
        private ImagePickerBuilder put(String key, String value) {
            intent.putExtra(key, value);
            return this;
        }

        /**
         * Colors are strings for Color.parseColor, such as "#3F51B5". The picker parses them in
         * onCreate, and a string it cannot read throws IllegalArgumentException there. A color
         * that is not set keeps the picker's default.
         */
        public ImagePickerBuilder setToolbarColor(String color) {
            return put("toolbarColor", color);
        }

        public ImagePickerBuilder setStatusBarColor(String color) {
            return put("statusBarColor", color);
        }

        public ImagePickerBuilder setToolbarTextColor(String color) {
            return put("toolbarTextColor", color);
        }

        public ImagePickerBuilder setToolbarIconColor(String color) {
            return put("toolbarIconColor", color);
        }

        public ImagePickerBuilder setBackgroundColor(String color) {
            return put("backgroundColor", color);
        }

        public ImagePickerBuilder setBottomBarColor(String color) {
            return put("bottomBarColor", color);
        }

        /**
         * Replaces the picker's toolbar title; if it is left unset, the layout's own title stays.
         */
        public ImagePickerBuilder setAlbumTitle(String title) {
            return put("albumTitle", title);
        }

        public ImagePickerBuilder setDoneTitle(String title) {
            return put("doneTitle", title);
        }

        /**
         * Shown as a toast when a multi-select pick would go past the limit.
         */
        public ImagePickerBuilder setLimitMessage(String message) {
            return put("limitMessage", message);
        }

        /**
         * Replaces the text shown when no pictures are found.
         */
        public ImagePickerBuilder setEmptyMessage(String message) {
            return put("emptyMessage", message);
        }

        /**
         * Off by default, and then a single tap returns that picture at once.
         */
        public ImagePickerBuilder setMultiSelect(boolean multiSelect) {
            intent.putExtra("multiSelect", multiSelect);
            return this;
        }

        /**
         * Counts only in multi-select. If it is unset, the picker uses Integer.MAX_VALUE, so any
         * number of pictures can be picked.
         */
        public ImagePickerBuilder setMaxLimit(int maxLimit) {
            intent.putExtra("maxLimit", maxLimit);
            return this;
        }

        /**
         * These pictures (matched by path) start out selected.
         */
        public ImagePickerBuilder setSelectedImages(ArrayList<PickedImage> images) {
            // PickedImage must be Parcelable to go into this extra.
            intent.putParcelableArrayListExtra("selectedImages", images);
            return this;
        }

        public ImagePickerBuilder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        // The picker shows the pictures of the device in one grid, with no camera, videos or
        // album list, and always closes when done, so these settings change nothing.
        public ImagePickerBuilder setShowCamera(boolean showCamera) {
            return this;
        }

        public ImagePickerBuilder setShowGallery(boolean showGallery) {
            return this;
        }

        public ImagePickerBuilder setShowVideo(boolean showVideo) {
            return this;
        }

        public ImagePickerBuilder setGalleryTitle(String title) {
            return this;
        }

        public ImagePickerBuilder setAllowMultiple(boolean allowMultiple) {
            return this;
        }

        public ImagePickerBuilder setFinishOnDone(boolean finishOnDone) {
            return this;
        }

        /**
         * A builder made for a fragment launches through that fragment, and otherwise through the
         * activity; requestCode is what onActivityResult gets back.
         */
        public void start() {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        }
    }
}
