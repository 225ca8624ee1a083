/*
 * Builds a new Glide RequestOptions on each call that crops the image to a circle.
 */
package app.cache;

import com.bumptech.glide.request.RequestOptions;

/**
 * 评论头像的 Glide 选项：裁剪为圆形（磁盘缓存策略由调用方另行设置）
 */
public class ProductCache {

    public RequestOptions circleCropOptions() {
        return new RequestOptions().circleCrop();
    }
}
