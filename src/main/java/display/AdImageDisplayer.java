/*
 * Image-loader display step that sets the bitmap on its target and then fades the view in from
 * transparent over the configured duration.
 */
package display;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * 广告图片的显示方式：设置图片后按给定时长淡入
 */
public class AdImageDisplayer implements BitmapDisplayer {

    private final int durationMillis;

    public AdImageDisplayer(int durationMillis) {
        this.durationMillis = durationMillis;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        imageAware.setImageBitmap(bitmap);
        View view = imageAware.getWrappedView();
        // Memory-cache hits appear immediately with no fade, and a null wrapped view, which is
        // possible once the view has been collected, just skips the animation.
        if (view != null && loadedFrom != LoadedFrom.MEMORY_CACHE) {
            AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
            fadeIn.setDuration(durationMillis);
            fadeIn.setInterpolator(new DecelerateInterpolator());
            view.startAnimation(fadeIn);
        }
    }
}
