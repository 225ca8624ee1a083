/*
 * Describes one image by path, thumbnail path and id, plus a selection flag; Serializable so it
 * can be passed as bytes.
 */
package com.cynerix.android.image;

import java.io.Serializable;

public class ImageItem implements Serializable {
    private static final long serialVersionUID = 4023133602700924873L;
    public String imagePath;
    public String thumbnailPath;
    public String imageId;
    /**
     * Every new item starts unselected.
     */
    public boolean isSelected = false;
}
