/*
 * Shows a popup, anchored at the bottom, holding one or two scrolling wheels of label/value pairs.
 * The rows come from a LinkedHashMap of int keys to labels, or from an integer range
 * minValue..maxValue. A constructor stores the mode and data and inflates the layout.
 * generatePicker then fills parallel label/value arrays, binds them to the wheels, wires the
 * buttons and creates the PopupWindow, and showPicker can only display it after that. Scroll
 * listeners keep firstValIndex and secondValIndex matched to the wheels. OK passes the selection
 * to the OnPositiveButtonClick listener and records it as confirmed, and Cancel restores the last
 * confirmed positions.
 */
package com.cynerix.aoyouframework.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.OnWheelScrollListener;
import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;

import com.cynerix.aoyouframework.R;
import com.cynerix.aoyouframework.core.Utility;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class WheelDataPicker {

    // 上下文环境
    private Context context;
    /**
     * Used only in the constructor, to scale the 210 window height to the device.
     */
    private Utility utility;

    // 整个视图
    private View rootLayout;
    // child views

    private AbstractWheel secondDataPicker;
    /**
     * Made VISIBLE only in two-wheel mode; in single mode it keeps whatever visibility the layout
     * gives it.
     */
    private LinearLayout secondPickerLayout;
    /**
     * btnOK and btnCancel are looked up in initComponent, not findViews, so they stay null until
     * generatePicker has run.
     */
    private TextView pickerTitle, minLabel, maxLabel, btnOK, btnCancel;
    /**
     * Null until generatePicker runs; showPicker and both button handlers check for null before
     * using it.
     */
    private PopupWindow window;

    // 为数据选择器中的数据定义的属性
    private AbstractWheel firstDataPicker;
    /**
     * firstLable and firstValue are parallel arrays: wheel row i shows firstLable[i] and reports
     * firstValue[i]. initData rebuilds them.
     */
    private String firstLable[];
    private int[] firstValue;

    /**
     * Same parallel-array layout as the first wheel, used only in two-wheel mode.
     */
    private String secondLabel[];
    private int secondValue[];
    /**
     * firstValIndex and secondValIndex are the rows taken as the current selection. They are
     * updated when a scroll finishes, not on every intermediate change.
     */
    private int firstValIndex;
    private int secondValIndex;
    /**
     * Iteration order of the LinkedHashMap gives the wheel row order; its keys become the reported
     * values and its values become the labels.
     */
    private LinkedHashMap<Integer, String> firstPickerData;
    private LinkedHashMap<Integer, String> secondPickerData;
    /**
     * initData compares these keys with intValue() when hasSetDefaultValue is true and map data is
     * used, so they must be non-null in that case or unboxing throws NullPointerException.
     */
    private Integer firstDefaultDataKey;
    private Integer secondDefaultDataKey;

    // Wheel scrolled flag
    private boolean scrolling = false;

    // 窗口的尺寸参数
    private int windowWidth = -1;
    /**
     * Set in the constructor to 210 scaled by Utility.
     */
    private int windowHeight;

    // 显示类型：包括单数据、双数据
    private int pickerType;
    // 标题的显示内容
    private String title;
    // 是否可得到焦点
    private boolean focusable = false;

    // 设置数据选择器能否相等、大于的属性
    private boolean canEquals = false;
    private boolean canGreaterThan = false;

    // 控制数据选择器的最大值和最小值问题，在范围内的才会正常显示
    private int minValue = 0;
    private int maxValue = 10;

    // 设置默认显示值
    private int defaultValue;
    // 是否已经初始默认值
    private boolean hasSetDefaultValue;

    /**
     * Positions at the last confirmation (or at initialisation); Cancel rolls the wheels back to
     * these.
     */
    private int lastFirstValIndex;
    private int lastSecondValIndex;

    private OnPositiveButtonClick onPositiveButtonClick;

    /**
     * 默认的构造函数
     */
    private WheelDataPicker(Context context, int pickerType, String title) {
        this.context = context;
        this.pickerType = pickerType;
        this.title = title;
        this.hasSetDefaultValue = false;

        // 初始化
        this.utility = new Utility(this.context);
        this.windowHeight = this.utility.getScaleValue(210);
        // 初始化控件
        findViews();
    }

    /**
     * 单项的选择器构造函数
     */
    public WheelDataPicker(Context context, String title,
                           LinkedHashMap<Integer, String> firstPickerData) {
        // Single-wheel mode. hasSetDefaultValue stays false, so row 0 is selected unless
        // setShowedData is called after generatePicker.
        this(context, WheelPickerShowSingleData, title);
        this.firstPickerData = firstPickerData;
    }

    /**
     * 数值范围的选择器构造函数：pickerType 为 1（单个）或 2（两个），
     * 可选 minValue 到 maxValue，默认选中 defaultValue
     */
    public WheelDataPicker(Context context, int pickerType, String title,
                           int minValue, int maxValue, int defaultValue) {
        // The map field stays null here, so the wheels list the numbers from minValue to maxValue,
        // and defaultValue selects the initial row.
        this(context, pickerType, title);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.defaultValue = defaultValue;
        this.hasSetDefaultValue = true;
    }

    /**
     * 检查数据选择器的数据是否合法
     */
    private void checkDataLegal() {
        if (this.pickerType == WheelPickerShowDoubleData) {
            if (this.canGreaterThan == false) {
                if (this.firstValIndex >= this.secondValIndex) {
                    if (this.canEquals) {
                        this.secondValIndex = this.firstValIndex;
                    } else {
                        if (this.firstValIndex >= this.secondValue.length - 1) {
                            this.secondValIndex = this.secondValue.length - 1;
                            if (this.secondValue.length > 1)
                                this.firstValIndex = this.secondValue.length - 2;
                            else
                                this.secondValIndex = this.firstValIndex;
                        } else {
                            this.secondValIndex = this.firstValIndex + 1;
                        }
                    }
                }

                // Both wheels animate to the corrected rows, so a wheel the user did not touch can
                // move.
                this.firstDataPicker.setCurrentItem(this.firstValIndex, true);
                this.secondDataPicker.setCurrentItem(this.secondValIndex, true);
            }
        }
    }

    /**
     * 寻找所有控件
     */
    private void findViews() {
        this.rootLayout = View.inflate(this.context,
                R.layout.widget_wheel_data_picker, null);

        this.secondPickerLayout = (LinearLayout) this.rootLayout
                .findViewById(R.id.second_data_picker_layout);
        this.pickerTitle = (TextView) this.rootLayout
                .findViewById(R.id.picker_title);
        this.minLabel = (TextView) this.rootLayout
                .findViewById(R.id.picker_min_label_title);
        this.maxLabel = (TextView) this.rootLayout
                .findViewById(R.id.picker_max_label_title);
    }

    /**
     * 初始化各个组件内容
     */
    private void initComponent() {
        // 初始化数据
        initData();
        this.scrolling = false;

        this.pickerTitle.setText(this.title);

        switch (this.pickerType) {
            case WheelPickerShowSingleData:
                initFirstComponent();
                break;
            case WheelPickerShowDoubleData:
                this.secondPickerLayout.setVisibility(View.VISIBLE);
                initSecondComponent();
                initFirstComponent();
                break;
            default:
                break;
        }

        // 初始化完成后检查数据是否合法
        if (this.pickerType == WheelPickerShowDoubleData) {
            if (this.canGreaterThan == false) {
                if (this.firstValIndex >= this.secondValIndex) {
                    if (this.canEquals) {
                        this.secondValIndex = this.firstValIndex;
                    } else {
                        if (this.firstValIndex >= this.secondValue.length - 1) {
                            this.secondValIndex = this.secondValue.length - 1;
                            if (this.secondValue.length > 1)
                                this.firstValIndex = this.secondValue.length - 2;
                            else
                                this.secondValIndex = this.firstValIndex;
                        } else {
                            this.secondValIndex = this.firstValIndex + 1;
                        }
                    }
                }

                if (this.firstDataPicker != null)
                    this.firstDataPicker.setCurrentItem(this.firstValIndex);
                if (this.secondDataPicker != null)
                    this.secondDataPicker.setCurrentItem(this.secondValIndex);
            }
        }

        // 记录上次选中
        this.lastFirstValIndex = this.firstValIndex;
        this.lastSecondValIndex = this.secondValIndex;

        // 以下为显示该组件的逻辑
        final Handler handler = new Handler() {

        };
        // 按钮逻辑
        // 确定
        this.btnOK = (TextView) this.rootLayout.findViewById(R.id.btn_ok);
        this.btnCancel = (TextView) this.rootLayout.findViewById(R.id.btn_cancel);
        // The callback receives labels and values read at the stored indices, then the indices
        // become the new baseline for Cancel.
        this.btnOK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A click during a scroll is ignored entirely, including the dismiss, because the
                // index is only refreshed when the scroll finishes.
                if (WheelDataPicker.this.scrolling == false
                        && WheelDataPicker.this.window != null) {
                    if (WheelDataPicker.this.onPositiveButtonClick != null) {
                        // 发送消息通知
                        switch (WheelDataPicker.this.pickerType) {
                            case WheelPickerShowSingleData:
                                String firstLable = WheelDataPicker.this.firstLable[WheelDataPicker.this.firstValIndex];
                                int firstValue = WheelDataPicker.this.firstValue[WheelDataPicker.this.firstValIndex];
                                WheelDataPicker.this.onPositiveButtonClick
                                        .onReceivedSingleResult(
                                                WheelDataPicker.this.firstLable[WheelDataPicker.this.firstValIndex],
                                                WheelDataPicker.this.firstValue[WheelDataPicker.this.firstValIndex]);
                                WheelDataPicker.this.lastFirstValIndex = WheelDataPicker.this.firstValIndex;
                                break;
                            case WheelPickerShowDoubleData:
                                WheelDataPicker.this.onPositiveButtonClick
                                        .onReceivedDoubleResult(
                                                WheelDataPicker.this.firstLable[WheelDataPicker.this.firstValIndex],
                                                WheelDataPicker.this.secondLabel[WheelDataPicker.this.secondValIndex],
                                                WheelDataPicker.this.firstValue[WheelDataPicker.this.firstValIndex],
                                                WheelDataPicker.this.secondValue[WheelDataPicker.this.secondValIndex]);
                                WheelDataPicker.this.lastFirstValIndex = WheelDataPicker.this.firstValIndex;
                                WheelDataPicker.this.lastSecondValIndex = WheelDataPicker.this.secondValIndex;
                                break;
                            default:
                                break;
                        }
                    }
                    // postAtTime takes an absolute SystemClock.uptimeMillis time; 10 ms after boot
                    // has always passed, so the dismiss runs on the handler's next queue pass,
                    // after this click handler returns.
                    handler.postAtTime(new Runnable() {

                        @Override
                        public void run() {
                            // 让弹出窗口消失
                            (WheelDataPicker.this.window).dismiss();
                        }

                    }, 10);
                }
            }
        });
        // 取消
        this.btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismisses first, then restores both indices and wheel positions from the last
                // confirmed values; the callback is not called.
                if (WheelDataPicker.this.window != null) {
                    (WheelDataPicker.this.window).dismiss();
                    WheelDataPicker.this.firstValIndex = WheelDataPicker.this.lastFirstValIndex;
                    WheelDataPicker.this.secondValIndex = WheelDataPicker.this.lastSecondValIndex;
                    if (WheelDataPicker.this.firstDataPicker != null)
                        WheelDataPicker.this.firstDataPicker
                                .setCurrentItem(WheelDataPicker.this.lastFirstValIndex);
                    if (WheelDataPicker.this.secondDataPicker != null)
                        WheelDataPicker.this.secondDataPicker
                                .setCurrentItem(WheelDataPicker.this.lastSecondValIndex);
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        if (this.minValue > this.maxValue) {
            int b = this.maxValue;
            this.maxValue = this.minValue;
            this.minValue = b;
        }
        // Row count for range data; it is replaced by the map size whenever map data is used.
        int count = this.maxValue - this.minValue + 1;
        switch (this.pickerType) {
            case WheelPickerShowSingleData:
                this.firstValIndex = 0;
                if (this.firstPickerData != null
                        && this.firstPickerData.size() > 0) {
                    count = this.firstPickerData.size();
                    this.firstLable = new String[count];
                    this.firstValue = new int[count];
                    int valueIndex = 0;
                    for (Iterator<Integer> iter = this.firstPickerData.keySet()
                            .iterator(); iter.hasNext(); valueIndex++) {
                        Integer key = iter.next();
                        this.firstLable[valueIndex] = this.firstPickerData
                                .get(key);
                        this.firstValue[valueIndex] = key;
                        if (this.hasSetDefaultValue) {
                            if (this.firstDefaultDataKey.intValue() == key.intValue())
                                this.firstValIndex = valueIndex;
                        }
                    }
                } else {
                    this.firstLable = new String[count];
                    this.firstValue = new int[count];
                    for (int i = 0; i < count; i++) {
                        this.firstLable[i] = String
                                .valueOf(this.minValue + i);
                        this.firstValue[i] = this.minValue + i;
                        if (this.hasSetDefaultValue) {
                            if (this.defaultValue == this.firstValue[i])
                                this.firstValIndex = i;
                        }
                    }
                }
                break;
            // The second wheel is built first and the first wheel after; if both use the range,
            // the same defaultValue selects the same index in each, and the ordering rule in
            // initComponent then separates them.
            case WheelPickerShowDoubleData:
                this.secondValIndex = 0;
                if (this.secondPickerData != null
                        && this.secondPickerData.size() > 0) {
                    count = this.secondPickerData.size();
                    this.secondLabel = new String[count];
                    this.secondValue = new int[count];
                    int valueIndex = 0;
                    for (Iterator<Integer> iter = this.secondPickerData
                            .keySet().iterator(); iter.hasNext(); valueIndex++) {
                        Integer key = iter.next();
                        this.secondLabel[valueIndex] = this.secondPickerData
                                .get(key);
                        this.secondValue[valueIndex] = key;
                        if (this.hasSetDefaultValue) {
                            if (this.secondDefaultDataKey.intValue() == key.intValue())
                                this.secondValIndex = valueIndex;
                        }
                    }
                } else {
                    this.secondLabel = new String[count];
                    this.secondValue = new int[count];
                    for (int i = 0; i < count; i++) {
                        this.secondLabel[i] = String.valueOf(this.minValue
                                + i);
                        this.secondValue[i] = this.minValue + i;
                        if (this.hasSetDefaultValue) {
                            if (this.defaultValue == this.secondValue[i])
                                this.secondValIndex = i;
                        }
                    }
                }
                // Built the same way as in single mode, so both wheels can mix sources: one from a
                // map, the other from the range.
                this.firstValIndex = 0;
                if (this.firstPickerData != null
                        && this.firstPickerData.size() > 0) {
                    count = this.firstPickerData.size();
                    this.firstLable = new String[count];
                    this.firstValue = new int[count];
                    int valueIndex = 0;
                    for (Iterator<Integer> iter = this.firstPickerData.keySet()
                            .iterator(); iter.hasNext(); valueIndex++) {
                        Integer key = iter.next();
                        this.firstLable[valueIndex] = this.firstPickerData
                                .get(key);
                        this.firstValue[valueIndex] = key;
                        if (this.hasSetDefaultValue) {
                            if (this.firstDefaultDataKey.intValue() == key.intValue())
                                this.firstValIndex = valueIndex;
                        }
                    }
                } else {
                    this.firstLable = new String[count];
                    this.firstValue = new int[count];
                    for (int i = 0; i < count; i++) {
                        this.firstLable[i] = String
                                .valueOf(this.minValue + i);
                        this.firstValue[i] = this.minValue + i;
                        if (this.hasSetDefaultValue) {
                            if (this.defaultValue == this.firstValue[i])
                                this.firstValIndex = i;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化第一个选择器
     */
    private void initFirstComponent() {
        // firstLable must already be filled by initData, because the adapter is created over that
        // array.
        this.firstDataPicker = (AbstractWheel) this.rootLayout
                .findViewById(R.id.first_data_picker);
        // 显示5条数据
        this.firstDataPicker.setVisibleItems(5);

        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(
                this.context, this.firstLable);
        adapter.setTextSize(16);
        adapter.setTextTypeface(Typeface.DEFAULT);
        this.firstDataPicker.setViewAdapter(adapter);
        this.firstDataPicker.setCurrentItem(this.firstValIndex);

        this.firstDataPicker.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(AbstractWheel wheel, int oldValue,
                                  int newValue) {
                if (!WheelDataPicker.this.scrolling) {
                }
            }
        });

        // The index is read only when scrolling finishes, which is also when the scrolling flag
        // that guards OK is cleared.
        this.firstDataPicker.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(AbstractWheel wheel) {
                WheelDataPicker.this.scrolling = true;
            }

            // In two-wheel mode, a finished scroll on the first wheel can push the second wheel up
            // through checkDataLegal.
            public void onScrollingFinished(AbstractWheel wheel) {
                WheelDataPicker.this.scrolling = false;
                // 得到选择的值
                WheelDataPicker.this.firstValIndex = WheelDataPicker.this.firstDataPicker
                        .getCurrentItem();
                switch (WheelDataPicker.this.pickerType) {
                    case WheelPickerShowSingleData:
                        break;
                    case WheelPickerShowDoubleData:
                        WheelDataPicker.this.checkDataLegal();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 初始化第二个选择器
     */
    private void initSecondComponent() {
        // The wheel is made visible here as well as its layout, so it appears only in two-wheel
        // mode.
        this.secondDataPicker = (AbstractWheel) this.rootLayout
                .findViewById(R.id.second_data_picker);
        this.secondDataPicker.setVisibility(View.VISIBLE);
        // 显示5条数据
        this.secondDataPicker.setVisibleItems(5);

        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(
                this.context, this.secondLabel);
        adapter.setTextSize(16);
        adapter.setTextTypeface(Typeface.DEFAULT);
        this.secondDataPicker.setViewAdapter(adapter);
        this.secondDataPicker.setCurrentItem(this.secondValIndex);

        this.secondDataPicker.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(AbstractWheel wheel) {
                WheelDataPicker.this.scrolling = true;
            }

            // Same as the first wheel: record the row, then in two-wheel mode let checkDataLegal
            // move either wheel back into order.
            public void onScrollingFinished(AbstractWheel wheel) {
                WheelDataPicker.this.scrolling = false;
                // 得到选择的值
                WheelDataPicker.this.secondValIndex = WheelDataPicker.this.secondDataPicker
                        .getCurrentItem();
                switch (WheelDataPicker.this.pickerType) {
                    case WheelPickerShowSingleData:
                        break;
                    case WheelPickerShowDoubleData:
                        WheelDataPicker.this.checkDataLegal();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 生成控件
     */
    public void generatePicker() {
        // Must run before showPicker. Each call rebuilds the arrays, rebinds the adapters, adds
        // another set of scroll listeners to the same wheels and replaces the PopupWindow.
        this.initComponent();

        // focusable is false, so the popup does not take key focus.
        this.window = new PopupWindow(this.rootLayout, this.windowWidth,
                this.windowHeight, this.focusable);
        // 设置popupwindow外边监听事件
        window.setOutsideTouchable(true);

        // 设置popwindow背景色
        Drawable dr = this.context.getResources().getDrawable(R.color.white);
        // The white color resource is used as the popup background.
        this.window.setBackgroundDrawable(dr);

        this.window.setAnimationStyle(R.style.popupAnimation);
    }

    /**
     * 控制是否显示，需要在选择器创建完后调用
     */
    public void showPicker(View parent) {
        // Does nothing before generatePicker or while already showing; otherwise anchors the popup
        // to the bottom of the parent's window with no offset.
        if (this.window != null && !this.window.isShowing())
            this.window.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 设置数据选择器确定按钮点击之后发送的事件处理事件
     */
    public void setOnPositiveButtonClick(
            OnPositiveButtonClick onPositiveButtonClick) {
        this.onPositiveButtonClick = onPositiveButtonClick;
    }

    /**
     * 设置第一个数据的默认显示值
     */
    public void setShowedData(Integer firstKey) {
        // Needs map data and a bound first wheel, so call it after generatePicker. An unmatched
        // key leaves the index as it was. It does not update lastFirstValIndex, so Cancel still
        // returns to the last confirmed row.
        int number = 0;
        for (Iterator<Integer> iter = this.firstPickerData.keySet().iterator(); iter
                .hasNext(); number++) {
            Integer key = iter.next();
            if (firstKey.intValue() == key.intValue())
                this.firstValIndex = number;
        }
        this.firstDataPicker.setCurrentItem(this.firstValIndex);
    }

    /**
     * 发送数据消息事件时需要的监听类，当点击数据选择器确定按钮后会激发该事件将选择器中的数据返回
     */
    public interface OnPositiveButtonClick {
        /**
         * Single-wheel mode calls only onReceivedSingleResult, and two-wheel mode only
         * onReceivedDoubleResult.
         */
        void onReceivedSingleResult(String label, int value);

        void onReceivedDoubleResult(String firstLabel, String secondLabel,
                                    int firstValue, int secondValue);
    }

    /**
     * Values of pickerType; the range constructor takes them as raw ints.
     */
    private static final int WheelPickerShowSingleData = 1; // 选择器仅仅显示一个数据
    private static final int WheelPickerShowDoubleData = 2; // 选择器显示两个数据
}
