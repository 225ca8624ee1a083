/*
 * Holds the six view references of one channel item, kept as the view tag by ChannelNavAdapter.
 */
package home;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ChannelNavHolder {
    LinearLayout topLayout;
    TextView topTitle;
    ImageView topIcon;
    LinearLayout bottomLayout;
    TextView bottomTitle;
    ImageView bottomIcon;
}
