// Stand-in for PhotoPicker: opens PhotoPickerActivity for result with the chosen image paths.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class PhotoPicker {

    public static final int REQUEST_CODE = 233;
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    static final String EXTRA_SHOW_GIF = "SHOW_GIF";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {

        private final Intent intent = new Intent();

        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            intent.putExtra(EXTRA_MAX_COUNT, photoCount);
            return this;
        }

        /** The picker lists files only; there is no camera cell. */
        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            // Ignored here; in the library, true adds a camera cell to the grid.
            return this;
        }

        public PhotoPickerBuilder setShowGif(boolean showGif) {
            intent.putExtra(EXTRA_SHOW_GIF, showGif);
            return this;
        }

        /** The picker has no preview. */
        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
            // Ignored here; in the library, tapping a photo then opens a full-size preview.
            return this;
        }

        public PhotoPickerBuilder setSelected(ArrayList<String> selected) {
            intent.putStringArrayListExtra(KEY_SELECTED_PHOTOS, selected);
            return this;
        }

        public void start(Activity activity, int requestCode) {
            activity.startActivityForResult(new Intent(intent).setClass(activity, PhotoPickerActivity.class), requestCode);
        }
    }
}
