/*
 * Shows a PopupWindow at the bottom of the screen with one wheel, or two wheels in double mode.
 * Wheel labels and integer values come from LinkedHashMaps in insertion order or, when a map is
 * empty, from the range minValue..maxValue. The only public constructor selects single mode.
 * create() must run before show(): it builds the arrays, binds them to the wheels, records the
 * indices, wires the buttons and then wraps the view in the popup. Scroll listeners keep
 * primaryIndex and secondaryIndex matched to the wheels. Confirm reports the choice to the
 * Listener, and cancel restores the last recorded indices.
 */
package app.ui.dialog;

import res.ColorIds;
import res.LayoutIds;
import res.StyleIds;
import res.ViewIds;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.OnWheelScrollListener;
import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;
import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;

import app.common.DeviceHelper;

import java.util.Iterator;
import java.util.LinkedHashMap;


public class WheelPickerDialog {

    /**
     * Other mode values make prepareData return early and make setupContent build no wheel.
     */
    private static final int MODE_SINGLE = 1;

    private static final int MODE_DOUBLE = 2;

    private Context context;
    private String title;
    private String[] primaryLabels;
    private String[] secondaryLabels;
    private int[] primaryValues;
    private int[] secondaryValues;
    private Listener listener;
    /**
     * Raw maps whose keys are cast to Integer and whose values are cast to String when read; a key
     * of any other type throws ClassCastException in prepareData.
     */
    private LinkedHashMap primaryOptions;
    private LinkedHashMap secondaryOptions;
    private View contentView;
    /**
     * True between a wheel's scroll start and finish. Confirm clicks are ignored during that time
     * because the indices are only updated when scrolling finishes.
     */
    private boolean scrolling = false;
    private int popupWidth = FrameLayout.LayoutParams.MATCH_PARENT;
    private int popupHeight;
    private PopupWindow popup;
    private TextView confirmButton, cancelButton;
    /**
     * Indices recorded at create() or at the last confirm; cancel restores them.
     */
    private int savedPrimaryIndex;
    private int savedSecondaryIndex;
    private int primaryIndex;
    private int secondaryIndex;
    private boolean autoDismiss = false;
    private int mode;
    /**
     * When linked, the secondary index may equal the primary; otherwise it is pushed one past it.
     * disabled turns that adjustment off, and both flags matter only in double mode.
     */
    private boolean linked = false;
    private boolean disabled = false;
    /**
     * These are matched only when hasSelection is true; selectedValue plays the same role for
     * generated ranges.
     */
    private Integer selectedPrimary;
    private Integer selectedSecondary;
    private int selectedValue;
    private boolean hasSelection;
    /**
     * The default range 0..10 gives 11 generated entries when no usable options map is present.
     */
    private int minValue = 0;
    private int maxValue = 10;
    private LinearLayout wheelContainer;
    private TextView leftLabel;
    private TextView rightLabel;
    private TextView titleText;
    private DeviceHelper dpHelper;
    private AbstractWheel primaryWheel;
    private AbstractWheel secondaryWheel;

    /**
     * The content view is inflated here so its view fields are ready before any setup; the popup
     * itself is only built later by create().
     */
    private WheelPickerDialog(Context context, int mode, String title) {
        this.context = context;
        this.mode = mode;
        this.title = title;
        this.hasSelection = false;
        dpHelper = new DeviceHelper(context);
        popupHeight = dpHelper.scaleForScreen(210);
        initViews();
    }

    /**
     * Only the map reference is stored. Its contents are read when create() runs prepareData, so
     * entries added before create() are included.
     */
    public WheelPickerDialog(Context context, String title, LinkedHashMap primaryOptions) {
        this(context, MODE_SINGLE, title);
        this.primaryOptions = primaryOptions;
    }

    /**
     * Reads secondaryLabels and secondaryIndex, so prepareData must have run first.
     */
    private void setupSecondaryWheel() {
        secondaryWheel = (AbstractWheel)this.contentView.findViewById(ViewIds.secondaryWheel);
        this.secondaryWheel.setVisibility(View.VISIBLE);
        this.secondaryWheel.setVisibleItems(5);
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(this.context, secondaryLabels);
        adapter.setTextSize(16);
        adapter.setTextTypeface(Typeface.DEFAULT);
        this.secondaryWheel.setViewAdapter(adapter);
        this.secondaryWheel.setCurrentItem(secondaryIndex);
        this.secondaryWheel.addScrollingListener((OnWheelScrollListener) new OnWheelScrollListener() {
            @Override
            public void onScrollingFinished(AbstractWheel wheel) {
                WheelPickerDialog.this.scrolling = false;
                // When scrolling stops, the wheel's position becomes secondaryIndex; the
                // adjustment then moves both wheels and can change primaryIndex too.
                secondaryIndex = secondaryWheel.getCurrentItem();
                adjustSecondaryWheel();
            }

            @Override
            public void onScrollingStarted(AbstractWheel wheel) {
                WheelPickerDialog.this.scrolling = true;
            }
        });
    }

    // Keeps the secondary selection after the primary one and moves both wheels there.
    private void adjustSecondaryWheel() {
        // With 5 secondary values and not linked: primary 2 and secondary 1 give secondary 3;
        // primary 4 and secondary 4 give secondary 4 and primary 3. With a single value, both
        // indices stay 0. When linked, primary 3 and secondary 1 give secondary 3.
        if (mode == MODE_DOUBLE && !disabled) {
            if (primaryIndex >= secondaryIndex) {
                if (linked) {
                    secondaryIndex = primaryIndex;
                } else {
                    if (primaryIndex >= secondaryValues.length - 1) {
                        secondaryIndex = secondaryValues.length - 1;
                        if (secondaryValues.length > 1) {
                            primaryIndex = secondaryValues.length - 2;
                        } else {
                            secondaryIndex = primaryIndex;
                        }
                    } else {
                        secondaryIndex = primaryIndex + 1;
                    }
                }
            }
            // Both wheels are moved even when neither index changed, so a wheel left between items
            // settles on its stored index.
            primaryWheel.setCurrentItem(primaryIndex, true);
            secondaryWheel.setCurrentItem(secondaryIndex, true);
        }
    }

    private void initViews() {
        contentView = View.inflate(context, LayoutIds.wheelPicker, null);

        wheelContainer = contentView.findViewById(ViewIds.wheelContainer);
        titleText = contentView.findViewById(ViewIds.pickerTitle);
        leftLabel = contentView.findViewById(ViewIds.pickerLeftLabel);
        rightLabel = contentView.findViewById(ViewIds.pickerRightLabel);
    }

    private void setupContent() {
        // prepareData must come first because both wheel setups read the label arrays it fills.
        prepareData();

        this.scrolling = false;
        titleText.setText(title);
        switch (mode) {
            case MODE_SINGLE:
                setupPrimaryWheel();
                break;
            case MODE_DOUBLE:
                // In double mode the wheel container is made visible, and the secondary wheel is
                // set up before the primary.
                wheelContainer.setVisibility(View.VISIBLE);
                setupSecondaryWheel();
                setupPrimaryWheel();
                break;
            default:
        }
        // Same adjustment as adjustSecondaryWheel, but applied without animation so the wheels
        // open on an ordered pair.
        if (mode == MODE_DOUBLE && !disabled) {
            if (primaryIndex >= secondaryIndex) {
                if (linked) {
                    secondaryIndex = primaryIndex;
                } else if (primaryIndex >= secondaryValues.length - 1) {
                    secondaryIndex = secondaryValues.length - 1;
                    if (secondaryValues.length > 1) {
                        primaryIndex = secondaryValues.length - 2;
                    } else {
                        secondaryIndex = primaryIndex;
                    }
                } else {
                    secondaryIndex = primaryIndex + 1;
                }
            }
            if (this.primaryWheel != null) {
                this.primaryWheel.setCurrentItem(primaryIndex);
            }
            if (this.secondaryWheel != null) {
                this.secondaryWheel.setCurrentItem(secondaryIndex);
            }
        }
        // The indices are recorded after the adjustment so that cancel returns to an ordered pair.
        savedPrimaryIndex = primaryIndex;
        savedSecondaryIndex = secondaryIndex;

        // A Handler built without a Looper argument binds to the calling thread's Looper, so
        // create() must run on a thread that has one, such as the main thread.
        final Handler popupHandler = new Handler() {
        };

        confirmButton = contentView.findViewById(ViewIds.pickerConfirm);
        cancelButton = contentView.findViewById(ViewIds.pickerCancel);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a wheel is scrolling, the indices still hold the positions from before the
                // scroll, so the click is dropped.
                if (WheelPickerDialog.this.scrolling) {
                    return;
                }
                // Nothing happens before create() has built the popup. Without a listener, the
                // popup is still dismissed.
                if (WheelPickerDialog.this.popup != null) {
                    if (WheelPickerDialog.this.listener != null) {
                        switch (mode) {
                            case MODE_SINGLE:
                                String label = primaryLabels[primaryIndex];
                                int num = primaryValues[primaryIndex];
                                listener.onSelected(primaryLabels[primaryIndex], primaryValues[primaryIndex]);
                                savedPrimaryIndex = primaryIndex;
                                break;
                            case MODE_DOUBLE:
                                listener.onPairSelected(primaryLabels[primaryIndex],
                                        secondaryLabels[secondaryIndex], primaryValues[primaryIndex],
                                        secondaryValues[secondaryIndex]);
                                // Recording the confirmed indices makes a later cancel return to
                                // this choice.
                                savedPrimaryIndex = primaryIndex;
                                savedSecondaryIndex = secondaryIndex;
                                break;
                            default:
                                break;
                        }
                    }
                    // postAtTime takes an absolute uptime in milliseconds, and 10 is already past.
                    // The dismiss therefore runs on the Looper's next pass, after this click
                    // handler returns.
                    popupHandler.postAtTime(new Runnable() {
                        @Override
                        public void run() {
                            WheelPickerDialog.this.popup.dismiss();
                        }
                    }, 10L);
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses, then puts both indices and wheel positions back to the pair recorded
                // at create() or at the last confirm.
                if (WheelPickerDialog.this.popup != null) {
                    WheelPickerDialog.this.popup.dismiss();
                    primaryIndex = savedPrimaryIndex;
                    secondaryIndex = savedSecondaryIndex;
                    if (WheelPickerDialog.this.primaryWheel != null) {
                            WheelPickerDialog.this.primaryWheel.setCurrentItem(savedPrimaryIndex);
                    }
                    if (WheelPickerDialog.this.secondaryWheel != null) {
                            WheelPickerDialog.this.secondaryWheel.setCurrentItem(savedSecondaryIndex);
                    }
                }
            }
        });
    }

    // Fills labels and values from the option maps, or from the min/max range when a map is empty.
    private void prepareData() {
        // A reversed range is swapped first: min 5 and max 2 become 2..5, which gives primarySize
        // 4.
        if (this.minValue > this.maxValue) {
            final int temp = this.maxValue;
            this.maxValue = this.minValue;
            this.minValue = temp;
        }
        int primarySize = this.maxValue - this.minValue + 1;
        switch (mode) {
            case MODE_SINGLE:
                break;
            case MODE_DOUBLE:
                // Each create() resets the indices to 0; only a match against the stored selection
                // moves them.
                this.secondaryIndex = 0;
                if (this.secondaryOptions != null && this.secondaryOptions.size() > 0) {
                    // the option count also sizes the primary range below
                    primarySize = this.secondaryOptions.size();
                    this.secondaryLabels = new String[primarySize];
                    this.secondaryValues = new int[primarySize];
                    int i = 0;
                    Iterator secondaryIterator = this.secondaryOptions.keySet().iterator();
                    while(secondaryIterator.hasNext()) {
                        // Keys are unboxed from the raw map. The Integer selectedSecondary is
                        // unboxed in the comparison only when hasSelection is true, because of the
                        // && order.
                        int key = (Integer)secondaryIterator.next();
                        this.secondaryLabels[i] = (String) this.secondaryOptions.get(key);
                        this.secondaryValues[i] = key;
                        if (this.hasSelection && this.selectedSecondary == key) {
                            this.secondaryIndex = i;
                        }
                        ++i;
                    }
                } else {
                    this.secondaryLabels = new String[primarySize];
                    this.secondaryValues = new int[primarySize];
                    for (int i = 0; i < primarySize; ++i) {
                        this.secondaryLabels[i] = String.valueOf(this.minValue + i);
                        this.secondaryValues[i] = this.minValue + i;
                        // With min 0 and max 10 the wheel lists 0..10, each used as both label and
                        // value; a selectedValue of 4 selects index 4.
                        if (this.hasSelection && this.selectedValue == this.secondaryValues[i]) {
                            this.secondaryIndex = i;
                        }
                    }
                }
                break;
            // For an unknown mode, every array keeps its previous contents.
            default:
                return;
        }

        this.primaryIndex = 0;
        // Map insertion order sets the wheel order: keys 10, 20, 30 become indices 0, 1, 2, and a
        // selectedPrimary of 20 selects index 1.
        if (this.primaryOptions != null && this.primaryOptions.size() > 0) {
            int optionSize = this.primaryOptions.size();
            this.primaryLabels = new String[optionSize];
            this.primaryValues = new int[optionSize];
            int i = 0;

            for(Iterator primaryIterator = this.primaryOptions.keySet().iterator(); primaryIterator
                    .hasNext(); ++i) {
                int key = (Integer)primaryIterator.next();
                this.primaryLabels[i] = (String) this.primaryOptions.get(key);
                this.primaryValues[i] = key;
                if (this.hasSelection && this.selectedPrimary == key) {
                    this.primaryIndex = i;
                }
            }
        } else {
            // In double mode primarySize may be the secondary option count set above. With 3
            // secondary options and min 0, the primary wheel lists 0, 1, 2.
            this.primaryLabels = new String[primarySize];
            this.primaryValues = new int[primarySize];

            for(int i = 0; i < primarySize; ++i) {
                this.primaryLabels[i] = String.valueOf(this.minValue + i);
                this.primaryValues[i] = this.minValue + i;
                if (this.hasSelection && this.selectedValue == this.primaryValues[i]) {
                    this.primaryIndex = i;
                }
            }
        }
    }

    private void setupPrimaryWheel() {
        this.primaryWheel = contentView.findViewById(ViewIds.primaryWheel);

        this.primaryWheel.setVisibleItems(5);
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(this.context,
                this.primaryLabels);
        adapter.setTextSize(16);
        adapter.setTextTypeface(Typeface.DEFAULT);
        this.primaryWheel.setViewAdapter((AbstractWheelTextAdapter) adapter);
        this.primaryWheel.setCurrentItem(this.primaryIndex);
        this.primaryWheel.addChangingListener((OnWheelChangedListener) new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                if (WheelPickerDialog.this.scrolling) {
                    return;
                }
            }
        });
        this.primaryWheel.addScrollingListener((OnWheelScrollListener) new OnWheelScrollListener() {
            @Override
            public void onScrollingFinished(AbstractWheel wheel) {
                WheelPickerDialog.this.scrolling = false;
                // When a primary scroll ends, the wheel's position becomes primaryIndex; in double
                // mode the secondary wheel is then pushed to follow.
                primaryIndex = primaryWheel.getCurrentItem();
                adjustSecondaryWheel();
            }

            @Override
            public void onScrollingStarted(AbstractWheel wheel) {
                WheelPickerDialog.this.scrolling = true;
            }
        });
    }


    /**
     * Requires create() to have run, so primaryWheel is set, and a non-null primaryOptions; value
     * is unboxed, so null throws. Keys 3, 7, 9 with value 7 give index 1, and with no match the
     * index stays as it was. The saved index is not updated, so cancel returns to the previously
     * saved position.
     */
    public void selectPrimary(Integer value) {
        int count = 0;
        Iterator primaryIterator = primaryOptions.keySet().iterator();

        while(primaryIterator.hasNext()) {
            int key = (Integer)primaryIterator.next();
            if (value == key) {
                primaryIndex = count;
            }

            ++count;
        }

        primaryWheel.setCurrentItem(primaryIndex);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing before create() or while the popup is already showing. Otherwise it anchors the
     * popup to the bottom of the given view's window with no offset.
     */
    public void show(View view) {
        if (this.popup != null && !this.popup.isShowing()) {
            this.popup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * setupContent runs before the popup exists, which works because the button handlers read the
     * popup field only at click time.
     */
    public void create() {
        setupContent();

        this.popup = new PopupWindow(this.contentView, this.popupWidth,
                this.popupHeight, false);
        this.popup.setOutsideTouchable(true);
        this.popup.setBackgroundDrawable(this.context.getResources().getDrawable(
                ColorIds.popupBackground));
        this.popup.setAnimationStyle(StyleIds.popupAnimation);
    }

    /**
     * onSelected is called in single mode and onPairSelected in double mode; either one runs on
     * confirm, before the popup is dismissed.
     */
    public interface Listener {
        void onSelected(String primaryLabel, int primaryValue);

        void onPairSelected(String primaryLabel, String secondaryLabel, int primaryValue,
                        int secondaryValue);
    }

}
