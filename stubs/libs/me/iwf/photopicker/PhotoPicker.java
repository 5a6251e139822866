// Stand-in for PhotoPicker (me.iwf.photopicker), written from the app's calls.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

/**
 * Photo selection through the system picker: {@code builder()...start(activity, requestCode)}
 * opens {@link PhotoPickerActivity}, which lets the user choose in the system image chooser
 * (Intent.ACTION_GET_CONTENT) and answers the request code with the chosen photos' file paths in
 * {@link #KEY_SELECTED_PHOTOS}. The system chooser has no camera entry or preview step, so those
 * two settings change nothing here.
 */
public class PhotoPicker {

    /** Request code the app uses for the picker result. */
    public static final int REQUEST_CODE = 233;

    /** Result extra holding the selected photo paths (ArrayList of String). */
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    /** Collects the picker settings; {@link #start(Activity, int)} opens the picker. */
    public static class PhotoPickerBuilder {

        private int photoCount = 9;
        private boolean showGif;

        /** Most photos to choose; more than one lets the user select several. */
        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            this.photoCount = photoCount;
            return this;
        }

        /** No effect: the system chooser decides itself whether it offers the camera. */
        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            return this;
        }

        /** Whether GIF images may be chosen. */
        public PhotoPickerBuilder setShowGif(boolean showGif) {
            this.showGif = showGif;
            return this;
        }

        /** No effect: the system chooser has no preview step. */
        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            if (!showGif) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES,
                        new String[]{"image/jpeg", "image/png", "image/webp", "image/bmp"});
            }
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, photoCount > 1);
            activity.startActivityForResult(new Intent(activity, PhotoPickerActivity.class)
                    .putExtra(PhotoPickerActivity.EXTRA_CHOOSER, intent), requestCode);
        }
    }
}
