/*
 * Builds the banner's video page as a FrameLayout whose first child is a center-cropped cover
 * image, which bind fills through Glide. It also acts as the playback controller: performAction
 * and stop both clear the playing flag that isEnabled reports. container remembers only the most
 * recently created page.
 */
package com.cynerix.android.videopicturebanner;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cynerix.android.videopicturebanner.banner.loader.VideoLoader;

import app.callback.ActionCallback;
import video.VideoController;
import videolistener.VideoStateListener;

/**
 * 轮播视频页：显示视频封面；performAction 停止当前播放（离开页面/返回键时调用），
 * isEnabled 表示是否仍有视频在播放（返回键时为 true 则只停止播放，不关闭页面）。
 */
public class MyVideoLoader extends VideoLoader implements ActionCallback, VideoController {

    /**
     * transient keeps the view and the flag out of Java serialization of this loader.
     */
    private transient FrameLayout container;
    private transient boolean playing;

    @Override
    public View createView(Context context) {
        container = new FrameLayout(context);
        ImageView cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        container.addView(cover, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        return container;
    }

    @Override
    public void bind(Context context, Object data, Object extField, View view, VideoStateListener listener) {
        // bind relies on the layout from createView, a FrameLayout with the cover at index 0. Any
        // other view is left untouched.
        if (context == null || !(view instanceof FrameLayout) || ((FrameLayout) view).getChildCount() == 0) {
            return;
        }
        View cover = ((FrameLayout) view).getChildAt(0);
        if (cover instanceof ImageView) {
            Glide.with(context).load(data).into((ImageView) cover);
        }
    }

    @Override
    public void performAction() {
        playing = false;
    }

    @Override
    public void stop() {
        playing = false;
    }

    @Override
    public boolean isEnabled() {
        return playing;
    }
}
