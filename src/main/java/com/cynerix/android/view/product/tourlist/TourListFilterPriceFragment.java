/*
 * Builds, in code, a price-range panel with two numeric fields for the minimum and maximum price
 * and a "清除" text. Text watchers and the clear listener each receive this fragment. Data flows
 * from the condition into the fields in initData and from the fields back into the condition's min
 * and max price in submit. checkChange shows the clear text only while either field has text.
 */
package com.cynerix.android.view.product.tourlist;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cynerix.android.model.FilterConditionView;
import com.cynerix.android.model.FilterProductFilterPara;

/**
 * 跟团游列表的价格区间筛选：最低价/最高价两个整数输入框（LowPriceTextWatcher / HeightPriceTextWatcher 去掉小数点），
 * “清除”按钮清空两者；有输入时显示清除按钮。submit 把区间写入 FilterConditionView。
 */
public class TourListFilterPriceFragment extends Fragment implements IFilterControl {

    /**
     * Key under which newInstance stores the parameter object; onCreateView reads it back.
     */
    private static final String ARG_PARA = "filter_para";

    /**
     * Created in onCreateView together with the maximum-price field below, so a non-null check on
     * this one stands for both.
     */
    EditText editLowPriceText;
    EditText editHeightPriceText;
    private TextView clearView;
    private FilterProductFilterPara filterProductFilterPara;

    /**
     * The parameter goes into both the field and the bundle; the bundle is read only when the
     * field is null.
     */
    public static TourListFilterPriceFragment newInstance(FilterProductFilterPara para) {
        TourListFilterPriceFragment fragment = new TourListFilterPriceFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARA, para);
        fragment.setArguments(args);
        fragment.filterProductFilterPara = para;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Recovery from the bundle happens here rather than in onCreate, so it runs just before
        // the fields that need it exist.
        if (filterProductFilterPara == null && getArguments() != null) {
            filterProductFilterPara = (FilterProductFilterPara) getArguments().getSerializable(ARG_PARA);
        }
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        editLowPriceText = new EditText(getActivity());
        // TYPE_CLASS_NUMBER without the decimal flag asks for a whole-number keyboard.
        editLowPriceText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editLowPriceText.setHint("最低价");
        editHeightPriceText = new EditText(getActivity());
        editHeightPriceText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editHeightPriceText.setHint("最高价");
        clearView = new TextView(getActivity());
        clearView.setText("清除");
        clearView.setPadding(24, 16, 24, 16);
        // Zero width with weight 1 lets the two fields share the remaining width equally, while
        // the clear text keeps its own width.
        layout.addView(editLowPriceText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(editHeightPriceText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(clearView);
        editLowPriceText.addTextChangedListener(new LowPriceTextWatcher(this));
        editHeightPriceText.addTextChangedListener(new HeightPriceTextWatcher(this));
        clearView.setOnClickListener(new ClearPriceClickListener(this));
        // Fills the fields from any existing range and sets the clear text's visibility before the
        // view is shown.
        initData();
        return layout;
    }

    /**
     * 输入变化后：有任一价格时显示清除按钮
     */
    void checkChange() {
        // Before onCreateView has run there are no views to check.
        if (clearView == null) {
            return;
        }
        // Example: a minimum of "500" with an empty maximum shows the clear text, and two empty
        // fields hide it with GONE.
        boolean hasText = editLowPriceText.getText().length() > 0 || editHeightPriceText.getText().length() > 0;
        clearView.setVisibility(hasText ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideSign() {
        checkChange();
    }

    @Override
    public void reset() {
        if (editLowPriceText != null) {
            editLowPriceText.setText("");
            editHeightPriceText.setText("");
        }
        // With both fields now empty, the clear text is hidden.
        hideSign();
    }

    /**
     * 按已有的价格区间填入输入框
     */
    @Override
    public void initData() {
        // Even without data, the clear text's visibility is still refreshed before returning.
        if (editLowPriceText == null || filterProductFilterPara == null
                || filterProductFilterPara.getSearchProductFilterPara() == null) {
            checkChange();
            return;
        }
        FilterConditionView condition = filterProductFilterPara.getSearchProductFilterPara().getFilterConditionView();
        if (condition != null) {
            // Zero or negative prices show as empty, and the int cast drops fractions, so 1299.9
            // is shown as "1299".
            editLowPriceText.setText(condition.getMinPrice() > 0 ? String.valueOf((int) condition.getMinPrice()) : "");
            editHeightPriceText.setText(condition.getMaxPrice() > 0 ? String.valueOf((int) condition.getMaxPrice()) : "");
        }
        checkChange();
    }

    /**
     * 写回价格区间（空为 0，即不限）；参数缺失时返回 false
     */
    public boolean submit() {
        if (filterProductFilterPara == null || filterProductFilterPara.getSearchProductFilterPara() == null
                || editLowPriceText == null) {
            return false;
        }
        FilterConditionView condition = filterProductFilterPara.getSearchProductFilterPara().getFilterConditionView();
        if (condition == null) {
            condition = new FilterConditionView();
            filterProductFilterPara.getSearchProductFilterPara().setFilterConditionView(condition);
        }
        // Each field is parsed separately; an empty field stores 0, which means no limit on that
        // side.
        condition.setMinPrice(parse(editLowPriceText.getText().toString()));
        condition.setMaxPrice(parse(editHeightPriceText.getText().toString()));
        return true;
    }

    /**
     * Empty text and text that Double.parseDouble rejects both yield 0; for example "800" gives
     * 800.0.
     */
    private static double parse(String text) {
        try {
            return text.length() == 0 ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
