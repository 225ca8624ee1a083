package video;

/**
 * A banner video that can be stopped (e.g. when it scrolls out of view); stop() may be called
 * repeatedly.
 */
public interface VideoController {
    void stop();
}
