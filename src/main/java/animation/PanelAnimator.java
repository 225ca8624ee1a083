/*
 * Wraps one ValueAnimator created by ofInt and relays its frame updates and lifecycle events to
 * this class's own listener lists, passing itself rather than the platform animator. Listeners and
 * duration should be set before start, since start hands straight to ValueAnimator.start. On each
 * frame, update listeners call getAnimatedValue to read the new int.
 */
package animation;

import android.animation.Animator;
import android.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Animates an int value (the top edge of a sliding panel) over android.animation.ValueAnimator
 * and reports each frame and the start/end to its listeners.
 */
public class PanelAnimator extends AnimatorBase {

    public interface UpdateListener {
        void onAnimationUpdate(PanelAnimator animator);
    }

    private final ValueAnimator valueAnimator;
    private final List<UpdateListener> updateListeners = new ArrayList<>();

    private PanelAnimator(ValueAnimator valueAnimator) {
        this.valueAnimator = valueAnimator;
        // Each frame iterates over a copy of updateListeners, so a listener may add another during
        // dispatch without a ConcurrentModificationException; the added one runs from the next
        // frame.
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                for (UpdateListener listener : new ArrayList<>(updateListeners)) {
                    listener.onAnimationUpdate(PanelAnimator.this);
                }
            }
        });
        // Lifecycle events go to the listeners list inherited from AnimatorBase, also through
        // copies, so a listener that registers another while being notified does not break the
        // loop.
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                for (AnimatorListener listener : new ArrayList<>(listeners)) {
                    listener.onAnimationStart(PanelAnimator.this);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                for (AnimatorListener listener : new ArrayList<>(listeners)) {
                    listener.onAnimationEnd(PanelAnimator.this);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                for (AnimatorListener listener : new ArrayList<>(listeners)) {
                    listener.onAnimationCancel(PanelAnimator.this);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                for (AnimatorListener listener : new ArrayList<>(listeners)) {
                    listener.onAnimationRepeat(PanelAnimator.this);
                }
            }
        });
    }

    public static PanelAnimator ofInt(int... values) {
        return new PanelAnimator(ValueAnimator.ofInt(values));
    }

    /**
     * Unlike AnimatorBase.addListener, this keeps duplicates, so adding one listener twice makes
     * it run twice each frame; null is ignored.
     */
    public void addUpdateListener(UpdateListener listener) {
        if (listener != null) {
            updateListeners.add(listener);
        }
    }

    /** The current value (an Integer for ofInt). */
    public Object getAnimatedValue() {
        return valueAnimator.getAnimatedValue();
    }

    @Override
    public PanelAnimator setDuration(long duration) {
        valueAnimator.setDuration(duration);
        return this;
    }

    @Override
    public void start() {
        valueAnimator.start();
    }
}
