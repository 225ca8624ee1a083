/*
 * Serializable holder of one image path; the no-argument constructor leaves path null until it is
 * set.
 */
package app.storage;

import java.io.Serializable;

/**
 * 相册里的一张图片（本地文件路径）
 */
public class ImageItem implements Serializable {

    public String path;

    public ImageItem() {
    }

    public ImageItem(String path) {
        this.path = path;
    }
}
