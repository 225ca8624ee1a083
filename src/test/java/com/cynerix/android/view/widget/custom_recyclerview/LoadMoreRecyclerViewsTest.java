/*
 * Checks that both load-more list widgets keep an adapter's two row kinds apart: position 0 is
 * built as a TextView title and position 1 as a Button product. Each test builds a bare activity,
 * gives the list a linear layout manager and RegionAdapter, switches on auto load-more, and sets
 * the list as the content view. It then runs the main looper so the rows are laid out before their
 * holders are looked up by adapter position.
 */
package com.cynerix.android.view.widget.custom_recyclerview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The load-more lists wrap a list whose rows are of two kinds (a region's title, then its products): each row gets its own kind of view. */
@RunWith(RobolectricTestRunner.class)
public class LoadMoreRecyclerViewsTest {

    @Test
    public void theLoadMoreListShowsATitleRowAndAProductRowEachInItsOwnView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadMoreRecyclerView list = new LoadMoreRecyclerView(activity, null);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RegionAdapter());
        // Auto load-more is switched on before the first layout, so the rows are checked with that
        // mode active.
        list.setAutoLoadMoreEnable(true);
        activity.setContentView(list);
        // findViewHolderForAdapterPosition returns null until the list has laid out, and the
        // lookups below would then throw.
        settle();

        // Button extends TextView, so this cast would also accept a product row; the text is what
        // tells the title apart here.
        assertEquals("日本", ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        // The Button cast checks the row's kind: a title holder here would fail with
        // ClassCastException.
        assertEquals("日本本州经典6日游", ((Button) list.findViewHolderForAdapterPosition(1).itemView).getText().toString());
    }

    @Test
    public void theSlidingLoadMoreListShowsATitleRowAndAProductRowEachInItsOwnView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadMoreAndSlideRecyclerView list = new LoadMoreAndSlideRecyclerView(activity, null);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RegionAdapter());
        list.setAutoLoadMoreEnable(true);
        activity.setContentView(list);
        settle();

        assertEquals("日本", ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        assertEquals("日本本州经典6日游", ((Button) list.findViewHolderForAdapterPosition(1).itemView).getText().toString());
    }

    /** Lets the main looper run a few frames of its clock, so the list lays out its rows. */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** A region's title (kind 0) above its product (kind 1), each kind with a holder of its own. */
    private static class RegionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        static class TitleHolder extends RecyclerView.ViewHolder {
            TitleHolder(TextView title) {
                super(title);
            }
        }

        static class ProductHolder extends RecyclerView.ViewHolder {
            ProductHolder(Button product) {
                super(product);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Only position 0 is kind 0; every later position is kind 1, so position 1 gives 1.
            return position == 0 ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any viewType other than 0 builds a product holder.
            return viewType == 0 ? new TitleHolder(new TextView(parent.getContext())) : new ProductHolder(new Button(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The kind is derived from the position again, so the holder casts hold only while
            // this agrees with getItemViewType.
            if (getItemViewType(position) == 0) {
                ((TextView) ((TitleHolder) holder).itemView).setText("日本");
            } else {
                ((Button) ((ProductHolder) holder).itemView).setText("日本本州经典6日游");
            }
        }

        @Override
        public int getItemCount() {
            // The list is fixed at two rows: one title and one product.
            return 2;
        }
    }
}
