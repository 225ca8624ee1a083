// Stand-in for android-spinnerwheel (antistatic.spinnerwheel, no Maven artifact): told when the
// current item of a wheel changes.
package antistatic.spinnerwheel;

public interface OnWheelChangedListener {
    void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
