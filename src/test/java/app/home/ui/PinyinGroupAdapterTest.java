package app.home.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.cynerix.android.ColorIds;
import com.cynerix.android.ResourceIds2;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pinyin groups of a name: the pinyin a user picks in a group stays picked when the list binds its row again. */
@RunWith(RobolectricTestRunner.class)
public class PinyinGroupAdapterTest {

    @Test
    public void aPickedPinyinStaysPickedWhenTheRowIsBoundAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(activity);
        PinyinGroupAdapter adapter = new PinyinGroupAdapter(activity, Arrays.asList("单"), Arrays.asList("dan,shan"));
        list.setAdapter(adapter);
        activity.setContentView(list);
        settle();

        // the user taps the second reading, SHAN
        pinyin(list, 1).performClick();
        settle();
        int picked = activity.getResources().getColor(ColorIds.pinyin_selected_text);
        assertEquals(picked, pinyin(list, 1).getCurrentTextColor());

        // the list binds its row again (a scroll or a refresh)
        adapter.notifyDataSetChanged();
        settle();
        assertEquals("SHAN", pinyin(list, 1).getText().toString());
        assertEquals("the pick is kept", picked, pinyin(list, 1).getCurrentTextColor());
        assertEquals(activity.getResources().getColor(ColorIds.pinyin_normal_text), pinyin(list, 0).getCurrentTextColor());
    }

    /** Lets the main looper run a few frames of its clock, so the lists lay out their rows. */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static TextView pinyin(ListView list, int position) {
        RecyclerView group = list.getChildAt(0).findViewById(ResourceIds2.rv_pinyin);
        return group.findViewHolderForAdapterPosition(position).itemView.findViewById(ResourceIds2.tv_pinyin);
    }
}
