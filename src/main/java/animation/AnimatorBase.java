package animation;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the panel animators (ShareView, ShareBar): keeps the listeners told when an
 * animation starts, ends, is cancelled or repeats.
 */
public abstract class AnimatorBase {

    public interface AnimatorListener {
        void onAnimationStart(AnimatorBase animator);

        void onAnimationEnd(AnimatorBase animator);

        void onAnimationCancel(AnimatorBase animator);

        void onAnimationRepeat(AnimatorBase animator);
    }

    protected final List<AnimatorListener> listeners = new ArrayList<>();

    public void addListener(AnimatorListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public abstract AnimatorBase setDuration(long duration);

    public abstract void start();
}
