/*
 * Supplies wheel picker rows from an array: each index becomes a centred, single-line black
 * TextView showing the element's toString, and views handed back by the wheel are reused when they
 * are TextViews.
 */
package couponImage;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynerix.android.view.widget.wheelPicker.adapters.WheelViewAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮（省 / 市选择）的文字适配器：每一项显示数组中的一个字符串。
 */
public class ArrayWheelAdapter2<T> implements WheelViewAdapter {

    /** 文字大小（sp） */
    private static final int TEXT_SIZE = 16;
    /** 上下留白（dp） */
    private static final int PADDING = 8;

    private final Context context;
    private final T[] items;
    /**
     * Created only when the first observer registers, so an adapter that nobody observes holds no
     * list.
     */
    private List<DataSetObserver> observers;

    public ArrayWheelAdapter2(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // An out-of-range index or a null array returns null rather than throwing, e.g. index 3 on
        // a three-item array.
        if (index < 0 || items == null || index >= items.length) {
            return null;
        }
        // A recycled TextView keeps its styling and only gets new text; any other view type is
        // replaced by a fresh one.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : createTextView();
        T item = items[index];
        // Null elements show as an empty row instead of the text "null".
        textView.setText(item == null ? "" : item.toString());
        return textView;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : createTextView();
        textView.setText("");
        return textView;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (observers == null) {
            observers = new LinkedList<DataSetObserver>();
        }
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observers != null) {
            observers.remove(observer);
        }
    }

    private TextView createTextView() {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE);
        // Padding in dp is converted to pixels with the display density, e.g. 8dp at density 2.0
        // gives 16px above and below.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PADDING,
                context.getResources().getDisplayMetrics());
        textView.setPadding(0, padding, 0, padding);
        textView.setLines(1);
        return textView;
    }
}
