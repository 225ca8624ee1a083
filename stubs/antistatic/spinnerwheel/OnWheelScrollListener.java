// Stand-in for android-spinnerwheel (antistatic.spinnerwheel, no Maven artifact): told when a wheel
// starts and stops scrolling.
package antistatic.spinnerwheel;

public interface OnWheelScrollListener {
    void onScrollingStarted(AbstractWheel wheel);

    void onScrollingFinished(AbstractWheel wheel);
}
