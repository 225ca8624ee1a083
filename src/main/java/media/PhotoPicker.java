/*
 * Collects picker options and packs them into the Intent that start sends to PhotoPickerActivity.
 * The defaults are: camera shown, up to 9 pictures, crop on, and nothing preselected. Configure
 * the options first, then call start. The package-private extra keys are shared with
 * PhotoPickerActivity, which reads them back.
 */
package media;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder that opens PhotoPickerActivity for choosing up to maxCount pictures from the device.
 * The chosen file paths come back to onActivityResult as a String list under "select_result".
 */
public class PhotoPicker {

    public static final String EXTRA_RESULT = "select_result";
    static final String EXTRA_MAX_COUNT = "max_count";
    static final String EXTRA_SHOW_CAMERA = "show_camera";
    static final String EXTRA_SELECTED = "selected_paths";
    static final String EXTRA_CROP = "crop";

    private boolean showCamera = true;
    private int maxCount = 9;
    private boolean crop = true;
    private ArrayList<String> selected = new ArrayList<String>();

    private PhotoPicker() {
    }

    public static PhotoPicker create(Activity activity) {
        return new PhotoPicker();
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void disableCrop() {
        this.crop = false;
    }

    /**
     * Replaces any earlier selection, and null clears it. Every element is turned into text with
     * String.valueOf, so a null element becomes the string "null".
     */
    public void setSelected(List paths) {
        selected = new ArrayList<String>();
        if (paths != null) {
            for (Object path : paths) {
                selected.add(String.valueOf(path));
            }
        }
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, PhotoPickerActivity.class);
        intent.putExtra(EXTRA_SHOW_CAMERA, showCamera);
        intent.putExtra(EXTRA_MAX_COUNT, maxCount);
        intent.putExtra(EXTRA_CROP, crop);
        intent.putStringArrayListExtra(EXTRA_SELECTED, selected);
        // The result arrives in the activity's onActivityResult with the same requestCode.
        activity.startActivityForResult(intent, requestCode);
    }
}
