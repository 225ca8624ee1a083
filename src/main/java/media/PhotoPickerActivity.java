/*
 * Shows the device's pictures in a three-column grid under a done button, keeps its own list of
 * selected paths, and returns that list when the button is pressed. The maximum and any
 * preselected paths come from the Intent that PhotoPicker builds. Preselected paths are
 * deduplicated and marked in the adapter after the images are loaded. Each check-box change goes
 * through onSelectChanged, which enforces the limit before telling the adapter to flip the item,
 * so selectedPaths and the adapter's checked state change together.
 */
package media;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.cynerix.android.view.drawback.phototool.PhotoSelectAdapter;

import app.storage.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the device's pictures (newest first). Tapping a picture's check box selects it, up to the
 * max count; "完成" returns the selected paths under PhotoPicker.EXTRA_RESULT.
 */
public class PhotoPickerActivity extends Activity {

    private PhotoSelectAdapter adapter;
    private final ArrayList<String> selectedPaths = new ArrayList<String>();
    private int maxCount;
    private Button doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses 9 when the Intent carries no maximum.
        maxCount = getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        doneButton = new Button(this);
        root.addView(doneButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        // Height 0 with weight 1 makes the grid fill the space left below the button.
        root.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        adapter = new PhotoSelectAdapter(this, false, 3);
        grid.setAdapter(adapter);
        adapter.setImages(loadImages());
        ArrayList<String> preselected = getIntent().getStringArrayListExtra(PhotoPicker.EXTRA_SELECTED);
        if (preselected != null) {
            for (String path : preselected) {
                if (!selectedPaths.contains(path)) {
                    selectedPaths.add(path);
                }
            }
            // The adapter receives a copy, so nothing it does to that list alters selectedPaths.
            // Preselected paths can outnumber maxCount; adding is then blocked until enough paths
            // are removed.
            adapter.selectPaths(new ArrayList(selectedPaths));
        }
        adapter.setListener(new PhotoSelectAdapter.OnPhotoSelectListener() {
            @Override
            public void onSelectChanged(ImageItem imageItem, int position) {
                if (imageItem == null) {
                    return;
                }
                // Removing a picture is always allowed, but adding stops at the limit. Example:
                // with maxCount 3 and three pictures selected, a fourth tap shows the toast,
                // returns before toggleSelection, and the button stays at 完成(3/3).
                if (selectedPaths.contains(imageItem.path)) {
                    selectedPaths.remove(imageItem.path);
                } else if (selectedPaths.size() >= maxCount) {
                    Toast.makeText(PhotoPickerActivity.this, "最多选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    selectedPaths.add(imageItem.path);
                }
                adapter.toggleSelection(imageItem);
                updateDoneButton();
            }

            @Override
            public void onPreview(List images, ImageItem imageItem, int position) {
                // A preview tap is handled as a selection toggle.
                onSelectChanged(imageItem, position);
            }
        });
        doneButton.setOnClickListener(v -> {
            Intent data = new Intent();
            // A copy of the list is returned. Leaving with the back key instead gives
            // RESULT_CANCELED and no data.
            data.putStringArrayListExtra(PhotoPicker.EXTRA_RESULT, new ArrayList<String>(selectedPaths));
            setResult(RESULT_OK, data);
            finish();
        });
        updateDoneButton();
    }

    private void updateDoneButton() {
        doneButton.setText("完成(" + selectedPaths.size() + "/" + maxCount + ")");
    }

    private List<ImageItem> loadImages() {
        List<ImageItem> images = new ArrayList<ImageItem>();
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            // Rows with a null path are skipped, and a null cursor yields an empty list.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) {
                    images.add(new ImageItem(path));
                }
            }
        } catch (SecurityException e) {
            // Without storage permission the query throws; the user sees a toast and the grid
            // stays empty.
            Toast.makeText(this, "无法读取相册", Toast.LENGTH_SHORT).show();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return images;
    }
}
