/*
 * Plays a GIF resource through android.graphics.Movie. setGifImage decodes it, showAnimation and
 * showCover switch between looping and the first frame, and onDraw picks the frame from the time
 * since playback began. While animating, each draw schedules the next one. Size comes from
 * setShowDimension when both values are positive, otherwise from the GIF itself.
 */
package com.cynerix.gif;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * 播放 GIF 资源的控件（下拉刷新的加载动画）：
 * showCover 只画第一帧，showAnimation 循环播放；setShowDimension 指定显示的宽高（像素）。
 */
@SuppressWarnings("deprecation")
public class GifView extends View {

    /** 解码时的显示方式：COVER 先显示第一帧 */
    public enum GifImageType {
        WAIT_FINISH, SYNC_DECODER, COVER
    }

    /**
     * Null until setGifImage succeeds; onDraw draws nothing while it is null.
     */
    private Movie movie;
    private GifImageType imageType = GifImageType.COVER;
    private boolean animating;
    /**
     * Zero means playback has not started yet; the first animated draw sets the real start time.
     */
    private long startTime;
    /**
     * -1 means no fixed size, and onMeasure falls back to the GIF's own size.
     */
    private int showWidth = -1;
    private int showHeight = -1;

    public GifView(Context context) {
        super(context);
        // The view is drawn on a software layer, since Movie drawing is not supported by
        // hardware-accelerated canvases.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setGifImageType(GifImageType type) {
        this.imageType = type;
    }

    public GifImageType getGifImageType() {
        return imageType;
    }

    /**
     * 读入 GIF 资源（raw/drawable 中的 gif 文件）
     */
    public void setGifImage(int resId) {
        // A missing resource id makes openRawResource throw. A stream that cannot be decoded
        // leaves movie null.
        InputStream in = getResources().openRawResource(resId);
        try {
            movie = Movie.decodeStream(in);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
        // Resetting the start makes a running animation restart from frame 0 with the new image.
        startTime = 0;
        // The GIF's size can change the measured size, so layout is redone.
        requestLayout();
        invalidate();
    }

    public void setShowDimension(int width, int height) {
        this.showWidth = width;
        this.showHeight = height;
        requestLayout();
    }

    /** 停在第一帧 */
    public void showCover() {
        animating = false;
        invalidate();
    }

    /** 开始循环播放 */
    public void showAnimation() {
        animating = true;
        startTime = 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (showWidth > 0 && showHeight > 0) {
            // A fixed size ignores the parent's specs completely.
            setMeasuredDimension(showWidth, showHeight);
        } else if (movie != null) {
            // resolveSize limits the GIF size to the spec, so a 100 px wide GIF under AT_MOST 80
            // measures 80.
            setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec), resolveSize(movie.height(), heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (movie == null || movie.width() == 0 || movie.height() == 0) {
            return;
        }
        int time = 0;
        if (animating) {
            long now = SystemClock.uptimeMillis();
            if (startTime == 0) {
                startTime = now;
            }
            // A duration of 0, as given by single-frame GIFs, would make the modulo divide by
            // zero, so 1000 ms is used instead.
            int duration = movie.duration() > 0 ? movie.duration() : 1000;
            // For example, a start at 1000, now 3500 and duration 1000 give frame time 500.
            time = (int) ((now - startTime) % duration);
        }
        // When not animating, time stays 0, so showCover always shows the first frame.
        movie.setTime(time);
        float scaleX = (float) getWidth() / movie.width();
        float scaleY = (float) getHeight() / movie.height();
        canvas.save();
        // The frame is stretched to the view on each axis separately. A 100x50 GIF in a 200x100
        // view scales by 2 and 2, and aspect ratio is not kept.
        canvas.scale(scaleX, scaleY);
        movie.draw(canvas, 0, 0);
        canvas.restore();
        if (animating) {
            // Redraws on the next animation frame only while animating, so showCover stops the
            // loop.
            postInvalidateOnAnimation();
        }
    }
}
