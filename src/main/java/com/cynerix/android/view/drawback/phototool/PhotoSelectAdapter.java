/*
 * Backs a photo picker grid: an optional camera cell at position 0, followed by one thumbnail cell
 * per ImageItem. Each thumbnail is sized to a square whose edge is the screen width divided by the
 * column count. getCount, getItem and getItemViewType all shift positions by one while the camera
 * cell is shown. The adapter keeps the set of selected items: toggleSelection and selectPaths
 * change it, setImages replaces the images and clears it, and each bind draws the check icon from
 * it. Thumbnail and check taps are reported to an optional OnPhotoSelectListener, which decides
 * what to toggle.
 */
package com.cynerix.android.view.drawback.phototool;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.squareup.picasso.Picasso;

import app.storage.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PhotoSelectAdapter extends BaseAdapter {

    private List images = new ArrayList();
    /**
     * Selection is checked and changed with contains and remove, so it depends on how ImageItem
     * defines equality.
     */
    private List selectedImages = new ArrayList();
    private Context context;
    private LayoutInflater inflater;

    private boolean showCamera = true;
    private boolean showSelectBox = true;

    /**
     * Thumbnail edge in pixels. For example, a 1080-pixel-wide display with 4 columns gives 270.
     * Division by zero throws, so the column count must be above 0.
     */
    final int itemSize;
    private OnPhotoSelectListener listener;

    public interface OnPhotoSelectListener {
         void  onSelectChanged(ImageItem imageItem, int position);
         void  onPreview(List images, ImageItem imageItem, int position);
    }

    public void setListener(OnPhotoSelectListener listener) {
        this.listener = listener;
    }


    public PhotoSelectAdapter(Context context, boolean showCamera, int colunmNumber) {
        this.context = context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.showCamera = showCamera;

        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int width = point.x;
        itemSize = width / colunmNumber;



    }

    /**
     * Returns the first image whose path matches ignoring case, or null when none matches or the
     * list is empty.
     */
    private ImageItem findImage(String path) {
        if (images != null && images.size() > 0) {
            Iterator ite = images.iterator();
            while (ite.hasNext()) {
                ImageItem item = (ImageItem) ite.next();
                if (item.path.equalsIgnoreCase(path)) {
                    return item;
                }
            }
        }
        return null;
    }


    @Override
    public ImageItem getItem(int position) {
        if (showCamera) {
            if (position == 0) {
                return null;
            }
            return (ImageItem)images.get(position - 1);
        }
        return (ImageItem)images.get(position);
    }

    public boolean isShowCamera() {
        return showCamera;
    }


    @Override
    public int getCount() {
        if (showCamera) {
            return images.size() + 1;
        }
        return images.size();
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Two view types keep camera cells and photo cells in separate recycle pools, so a recycled
     * view passed to the photo branch carries a PhotoHolder tag.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (showCamera && position == 0) {
            return 0;
        }

        return 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        PhotoHolder holder = null;
        if(isShowCamera()){
            if (position == 0) {
                // The camera cell is inflated fresh each time and skips the holder, since it has
                // no bound data.
                convertView = inflater.inflate(ResourceIdsMain.photoSelectCameraItem, parent, false);
                return convertView;
            }
        }
        if (convertView == null) {
            convertView = inflater.inflate(ResourceIdsMain.photoSelectImageItem, parent, false);
            holder = new PhotoHolder(convertView);
        } else {
            holder = (PhotoHolder) convertView.getTag();
        }

        if (holder != null) {
            // Listeners get the adapter position, which includes the camera offset. onPreview also
            // receives the whole image list.
            holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.onPreview(images, getItem(position), position);
                }
            });
            holder.checkIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.onSelectChanged(getItem(position), position);
                }
            });
            holder.bind(getItem(position));
        }
        return convertView;
    }


    /**
     * Adds the item if it is absent or removes it if it is present, then redraws so that bind
     * updates the check icons.
     */
    public void  toggleSelection(ImageItem item) {
        if (selectedImages.contains(item)) {
            selectedImages.remove(item);
        } else {
            selectedImages.add(item);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears the selection. A non-empty list is stored by reference. A null or empty one keeps the
     * old list object and empties it in place.
     */
    public void setImages(List imgs){
        selectedImages.clear();

        if(imgs != null && imgs.size()>0){
            images = imgs;
        }else{
            images.clear();
        }
        notifyDataSetChanged();

    }

    /**
     * Marks each path found among the current images, so it needs setImages to have run first.
     * Paths that match no image are skipped, and the grid refreshes only when the selection is
     * non-empty afterwards.
     */
    public void selectPaths(ArrayList paths) {
        Iterator ite = paths.iterator();
        while (ite.hasNext()) {
            ImageItem item = findImage((String)ite.next());
            if (item != null) {
                selectedImages.add(item);
            }
        }
        if (selectedImages.size() > 0) {
            notifyDataSetChanged();
        }
    }


    public void setShowCamera(boolean b){
        if(showCamera == b) return;

        showCamera = b;
        notifyDataSetChanged();
    }

    /**
     * Triggers no refresh, so the change appears on the next bind.
     */
    public void setShowSelectBox(boolean showSelectBox) {
        this.showSelectBox = showSelectBox;
    }

    class PhotoHolder {
        ImageView thumbnail;
        View mask;
        ImageView checkIcon;

        PhotoHolder(View v) {
            thumbnail = (ImageView)v.findViewById(ResourceIds2.thumbnail);
            checkIcon = (ImageView)v.findViewById(ResourceIds2.checkIcon);
            mask = v.findViewById(ResourceIds2.mask);
            v.setTag(this);
        }

        /**
         * A null item, which is the camera slot, is skipped. Otherwise the check icon shows the
         * selected or unselected image according to the selection set.
         */
        void bind(ImageItem img) {
            if (img == null) {
                return;
            }
            if (showSelectBox) {
                checkIcon.setVisibility(View.VISIBLE);
                if (selectedImages.contains(img)) {
                    checkIcon.setImageResource(ResourceIds.resourceIdLowerB5);
                    mask.setVisibility(View.GONE);
                } else {
                    checkIcon.setImageResource(ResourceIds.resourceIdLowerC5);
                    mask.setVisibility(View.GONE);
                }
            } else {
                checkIcon.setVisibility(View.GONE);
            }

            // A missing file gets the placeholder directly, with no load. An existing file is
            // resized to an itemSize square, center-cropped and tagged, so Picasso can pause or
            // cancel these requests as a group.
            File imageFile = new File(img.path);
            if (imageFile.exists()) {
                Picasso.get().load(imageFile)
                        .placeholder(ResourceIds.resourceIdLowerE5)
                        .tag("MultiImageSelectorFragment")
                        .resize(itemSize, itemSize)
                        .centerCrop()
                        .into(thumbnail);
            } else {
                thumbnail.setImageResource(ResourceIds.resourceIdLowerE5);
            }
        }
    }
}
