// Stand-in for PhotoView (com.github.chrisbanes:PhotoView 2.x, JitPack only, not served here): an
// ImageView that zooms with a pinch gesture between 1x and the maximum scale, pans by dragging
// while zoomed, and resets on double tap.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    private boolean zoomable = true;
    private float maximumScale = 3f;
    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setZoom(scale * detector.getScaleFactor());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scale <= 1f) {
                    return false;
                }
                float maxX = getWidth() * (scale - 1f) / 2f;
                float maxY = getHeight() * (scale - 1f) / 2f;
                setTranslationX(clamp(getTranslationX() - dx, -maxX, maxX));
                setTranslationY(clamp(getTranslationY() - dy, -maxY, maxY));
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The library's double tap steps the zoom from minimum to medium to maximum scale
                // and back, but this stub always returns to 1x.
                setZoom(1f);
                return true;
            }
        });
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        if (!zoomable) {
            setZoom(1f);
        }
    }

    public void setMaximumScale(float maximumScale) {
        this.maximumScale = Math.max(1f, maximumScale);
        if (scale > this.maximumScale) {
            setZoom(this.maximumScale);
        }
    }

    private void setZoom(float value) {
        scale = clamp(value, 1f, maximumScale);
        // This stub scales the whole view with setScaleX/Y, while the library changes the image
        // matrix so the picture zooms inside the view's bounds.
        setScaleX(scale);
        setScaleY(scale);
        if (scale == 1f) {
            setTranslationX(0f);
            setTranslationY(0f);
        }
    }

    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomable) {
            return super.onTouchEvent(event);
        }
        boolean handled = scaleDetector.onTouchEvent(event);
        handled = gestureDetector.onTouchEvent(event) || handled;
        if (scale > 1f && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled || super.onTouchEvent(event);
    }
}
