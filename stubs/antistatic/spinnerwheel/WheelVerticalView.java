// Stand-in for android-spinnerwheel (antistatic.spinnerwheel, no Maven artifact): the concrete
// vertical wheel to use in layouts; all the behaviour is in AbstractWheel.
package antistatic.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;

public class WheelVerticalView extends AbstractWheel {

    public WheelVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
