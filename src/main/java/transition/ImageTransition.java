package transition;

import com.bumptech.glide.request.transition.Transition;

/**
 * Wraps the Glide transition handed to an image target (may be null).
 */
public class ImageTransition {
    private final Transition<?> transition;

    public ImageTransition(Transition<?> transition) {
        this.transition = transition;
    }

    public Transition<?> getTransition() {
        return transition;
    }
}
