/*
 * Wraps NumberPicker so that any list is shown by index: setData maps item i to value i and shows
 * String.valueOf of each item. The picker's value is therefore the list position. Value changes
 * from scrolling are passed to OnSelectedListener together with the whole list, and
 * setSelectedPosition and getSelectedItem use the same index.
 */
package com.cynerix.android.pickerscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直滚动显示一组文字，停在中间的一项为选中项，选中变化时回调 OnSelectedListener
 */
public class PickerScrollView extends NumberPicker {

    public interface OnSelectedListener {
        void onSelected(List list, int position);
    }

    private List data = new ArrayList();
    private OnSelectedListener onSelectedListener;

    public PickerScrollView(Context context) {
        super(context);
        init();
    }

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Blocking descendant focus keeps NumberPicker's inner text field from taking focus and
        // opening the keyboard.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // The wheel stops at the first and last item instead of looping.
        setWrapSelectorWheel(false);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (onSelectedListener != null) {
                    // NumberPicker calls this for changes the user makes. setValue called from
                    // code does not trigger it, so setSelectedPosition does not reach the
                    // listener.
                    onSelectedListener.onSelected(data, newVal);
                }
            }
        });
    }

    /** 设置要显示的各项（取各项的 toString） */
    public void setData(List list) {
        // The list is kept by reference, and null becomes a new empty list so later calls never
        // see null.
        data = list == null ? new ArrayList() : list;
        // The displayed values are cleared before the range changes, so NumberPicker never pairs a
        // new, larger range with the old, shorter array.
        setDisplayedValues(null);
        setMinValue(0);
        if (data.isEmpty()) {
            // With no items the range is 0 to 0 and no labels are set.
            setMaxValue(0);
            return;
        }
        String[] values = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            values[i] = String.valueOf(data.get(i));
        }
        // Example: three items give a range of 0 to 2 and three labels. The max is set before the
        // labels so that the array length matches the range.
        setMaxValue(values.length - 1);
        setDisplayedValues(values);
    }

    public void setSelectedPosition(int position) {
        // Positions outside the current range are ignored without notice.
        if (position >= getMinValue() && position <= getMaxValue()) {
            setValue(position);
        }
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.onSelectedListener = listener;
    }

    /** 当前选中项的文字，没有数据时为空串 */
    public String getSelectedItem() {
        if (data.isEmpty()) {
            return "";
        }
        // getValue stays within 0 to size-1 as long as the list is not changed after setData.
        return String.valueOf(data.get(getValue()));
    }
}
