/*
 * Starts Glide loads of a URL into an ImageView, bound to the view's Context, with a fallback
 * image and optionally a placeholder.
 */
package image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 用Glide加载网络图片
 */
public class ImageLoadHelper {

    /**
     * @param defaultImg 加载失败或链接为空时显示的图片
     */
    public void load(String imgURL, ImageView img, int defaultImg) {
        Glide.with(img.getContext()).load(imgURL).error(defaultImg).into(img);
    }

    /**
     * @param defaultImg 加载失败或链接为空时显示的图片
     * @param loadImg 加载中显示的图片
     */
    public void loadWithOptions(String imgURL, ImageView img, int defaultImg, int loadImg) {
        // The placeholder shows until the request finishes, and then either the loaded image or
        // the error image replaces it.
        Glide.with(img.getContext()).load(imgURL).placeholder(loadImg).error(defaultImg).into(img);
    }
}
