/*
 * Plays a GIF resource decoded into an android.graphics.Movie. onMeasure picks one downscale
 * factor so the movie fits the size limits, and onLayout centres the scaled movie. Each unpaused
 * onDraw sets the movie time from elapsed uptime, draws, and schedules the next frame. The
 * visibility and screen callbacks update `visible`, which stops or resumes that redraw loop.
 */
package com.cynerix.aoyouframework.loading;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.cynerix.aoyouframework.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Description:
 * 实现加载Gif图片的自定义View
 */
public class GifView extends View{

    /**
     * Null when no gif attribute was given; then nothing is drawn and measuring falls back to the
     * suggested minimums.
     */
    private Movie movie;
    private boolean visible = true;

    /**
     * When true, onDraw keeps drawing the current frame without advancing time or scheduling
     * redraws.
     */
    private volatile  boolean paused;
    /**
     * Zero means playback has not started; the first unpaused draw sets it.
     */
    private long startTime;
    private int movieTime;
    /**
     * Always at most 1, because onMeasure only shrinks and never enlarges.
     */
    private float scale;
    private int scaledWidth;
    private int scaledHeight;
    /**
     * Offsets are in view pixels; drawMovie divides them by scale because the canvas is scaled
     * first.
     */
    private float offsetX;
    private float offsetY;
    private int gifResource;


    public GifView(Context context) {
        this(context,null);
    }

    public GifView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.gifViewStyle);
    }

    public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Requests a redraw on the next animation frame. This chain from onDraw is what keeps playback
     * going.
     */
    private void invalidateIfVisible() {

        if (visible) {
            postInvalidateOnAnimation();
        }

    }

    private void drawMovie(Canvas canvas) {

        movie.setTime(movieTime);
        canvas.save();
        canvas.scale(scale, scale);
        // Example: scale 0.5 and offsetX 20 draw at 40 in scaled units, which lands at 20 view
        // pixels.
        movie.draw(canvas, offsetX / scale, offsetY / scale);
        canvas.restore();
    }

    private Movie decodeGif(int resource) {
        // The stream is closed in finally even if decoding throws; errors while closing are
        // ignored.
        InputStream is = getResources().openRawResource(resource);
        try {
            return Movie.decodeStream(is);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }


    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {

        // Software rendering, because Movie is drawn through a plain Canvas.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GifView,
                defStyleAttr, R.style.Widget_GifView);
        // -1 marks that no gif resource was set, and it is checked before decoding.
        gifResource = array.getResourceId(R.styleable.GifView_gif, -1);
        paused = array.getBoolean(R.styleable.GifView_paused, false);
        array.recycle();

        if (gifResource != -1) {
            //打开gif资源的输入流，再通过Movie.decodeStream将输入流解码成movie
            movie = decodeGif(gifResource);
        }

    }

    /**
     * Gets the resource of the gif image.
     *
     * @return The gif resource.
     */
    public int getGifResource() {
        return gifResource;
    }

    @Override
    public void onDraw(Canvas canvas) {

        if (movie != null) {
            // Paused draws a single frame and does not invalidate, so the view stays still until
            // something else redraws it.
            if (!this.paused) {
                updateFrameTime();
                drawMovie(canvas);
                invalidateIfVisible();
            } else {
                drawMovie(canvas);
            }
        }

    }

    private void updateFrameTime() {

        final long time = SystemClock.uptimeMillis();
        if (startTime == 0) {
            startTime = time;
        }
        final int duration = movie.duration();
        // 时长为0时按1000毫秒循环
        int loopDuration = duration == 0 ? 1000 : duration;
        // Elapsed time wraps modulo the duration. Example: duration 800 and 2000 ms elapsed give
        // frame time 400. A zero duration loops on 1000 ms, which avoids a modulo by zero.
        movieTime = (int) ((time - startTime) % loopDuration);
    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Centres the scaled movie. Example: width 300 and scaledWidth 200 give offsetX 50.
        offsetX = (getWidth() - scaledWidth) / 2.0f;
        offsetY = (getHeight() - scaledHeight) / 2.0f;
        visible = (getVisibility() == VISIBLE);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (movie != null) {

            final int movieWidth = movie.width();
            final int movieHeight = movie.height();
            float sx = 1.0f;

            // UNSPECIFIED sets no limit, so that axis keeps ratio 1; otherwise the spec size acts
            // as a maximum.
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                final int maximumWidth = MeasureSpec.getSize(widthMeasureSpec);
                if (movieWidth > maximumWidth) {
                    sx = (float) movieWidth / (float) maximumWidth;
                }
            }

            float sy = 1.0f;
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                final int maximumHeight = MeasureSpec.getSize(heightMeasureSpec);
                if (movieHeight > maximumHeight) {
                    sy = (float) movieHeight / (float) maximumHeight;
                }
            }

            // The larger ratio wins, which keeps the aspect ratio. Example: a 400x200 movie with
            // 200x200 limits gives sx 2 and sy 1, so scale 0.5 and 200x100.
            scale = 1.0f / Math.max(sx, sy);
            scaledWidth = (int) (movieWidth * scale);
            scaledHeight = (int) (movieHeight * scale);

            // The measured size is always the scaled movie size, even when the spec offers more
            // room.
            setMeasuredDimension(scaledWidth, scaledHeight);

        }
        else {
            setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
        }

    }

    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        // Turning the screen off stops the redraw loop; turning it back on restarts it through
        // invalidateIfVisible.
        visible = screenState == SCREEN_STATE_ON;
        invalidateIfVisible();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        visible = visibility == VISIBLE;
        invalidateIfVisible();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        visible = visibility == VISIBLE;
        invalidateIfVisible();
    }

    /**
     * Sets a new resource id for the gif drawable.
     *
     * @param gifResource
     *            The new gif resource id.
     */
    public void setGifResource(int gifResource) {
        // Decodes at once and requests layout, so onMeasure recomputes the scale. startTime is
        // kept, so the new movie's time continues from the same start.
        this.gifResource = gifResource;
        movie = decodeGif(this.gifResource);
        requestLayout();
    }
}
