/*
 * Animatable drawable that paints twelve capsule-shaped bars around its centre, each more opaque
 * than the one before, and turns them in steps while a ValueAnimator runs. Each animator tick goes
 * to onAnimationUpdate, which stores a rotation snapped to 30 degrees and requests a redraw. draw
 * then rotates the canvas by that angle. start registers this drawable as the update listener and
 * stop removes it, so each running animation has one registration.
 */
package app.widget.spinner;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

public class RotatingSpinnerDrawable extends BasePaintDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
    protected ValueAnimator animator;
    protected int cachedWidth = 0;
    protected int cachedHeight = 0;
    protected int rotation = 0;
    protected Path path;

    public RotatingSpinnerDrawable() {
        this.path = new Path();
        // Values run linearly from 30 to 3600 over 10 seconds and restart, which is ten full turns
        // per cycle. After snapping, the spinner advances one 30-degree step about every 84 ms.
        this.animator = ValueAnimator.ofInt(30,3600);
        animator.setDuration(10000);
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect rect = getBounds();
        int width = rect.width();
        int height = rect.height();
        // One bar is built at the right edge with thickness width/22, but at least 1, and the path
        // is rebuilt only when the bounds size changes. For a width of 44 the thickness is 2, so
        // the caps are centred at x 34 and 42 at half height.
        float strokeWidth = Math.max(1,width / 22f);
        if (cachedWidth != width || cachedHeight != height) {
            path.reset();
            path.addCircle(width - strokeWidth,height / 2f, strokeWidth,Path.Direction.CW);
            path.addRect(width-5 * strokeWidth,height / 2f-strokeWidth,width-strokeWidth,height/2f+strokeWidth,Path.Direction.CW);
            path.addCircle(width-5 * strokeWidth,height / 2f,strokeWidth,Path.Direction.CW);

            cachedWidth = width;
            cachedHeight = height;
        }

        canvas.save();
        canvas.rotate(rotation,width / 2f,height / 2f);
        for (int i = 0; i < 12; i++) {
            // Alpha rises from 68 on the first bar to 255 on the twelfth. Each bar is drawn after
            // a further 30-degree turn, so the twelve cover the full circle.
            paint.setAlpha((i + 4) * 17);
            canvas.rotate(30,width / 2f,height / 2f);
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // snap the rotation to whole 30 degree steps
        rotation = ((int) animation.getAnimatedValue()) / 30 * 30;
        // For example, an animated value of 359 becomes 330. invalidateSelf asks the host to call
        // draw again with the new angle.
        invalidateSelf();
    }

    @Override
    public void start() {
        if (!animator.isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            // All listeners are removed so that no further updates reach this drawable. start adds
            // the update listener back, and its isRunning guard prevents a duplicate registration.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }
}
