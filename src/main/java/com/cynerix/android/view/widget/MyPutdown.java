/*
 * A header row above an expandable panel of single-select buttons, laid out four to a row. The
 * caller first calls isPutdown(n) with the item count, then calls setData once per item.
 * setSelectButton beforehand preselects an item by text. The panel stays one row high until the
 * header is tapped, which animates it between one row and its full measured height; this works
 * only when more than four items were announced. Tapping a button makes it the selection, shows
 * its text in the header and passes the text to the listener. The Context must be an Activity,
 * because init casts it to read the screen width.
 */
package com.cynerix.android.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;

/**
 * 自定义下拉列表控件
 */
public class MyPutdown extends LinearLayout {

    private Context context;
    private View view;
    private RelativeLayout action;
    private OnMyPutdownListener onMyPutdownListener;
    /**
     * Full measured height of the panel; it is the target when expanding.
     */
    private int longHeight;
    private TextView name, cityName;
    private ImageView icon;
    private LinearLayout show;
    /**
     * Whether the panel is expanded. startPutdown toggles it, and isPutOpen presets it.
     */
    private boolean isOpen;

    /**
     * Height of one row, which is also the collapsed height of the panel.
     */
    private int dimension;// 显示长高
    private ViewGroup.LayoutParams layoutParams;
    /**
     * flag counts buttons added since the last reset, and LinearFlag counts rows.
     */
    private int flag, LinearFlag;// 计算数据
    private LinearLayout childLinear;
    /**
     * btFlag is the selected button. It may be an unattached placeholder from setSelectButton that
     * only holds text to match.
     */
    private Button childBt, btFlag;
    private ValueAnimator valueAnimator;
    /**
     * isShow is set when the count is 0, so that the next setData makes the view visible again.
     * noDataFlag records that an added item matched the preselected text.
     */
    private boolean isPutdown, isShow, noDataFlag;// 判断是否下拉
    private String noDataText;

    private int buttonWidth;// 按钮的宽
    private int paddingTopSize;// 按钮间隔
    private int screenWidth;// 屏幕大小
    private int paddingLeftSize, paddingTotalLeftSize;
    private int cellWidth, cellHeight;// 按钮大小
    /**
     * Item count announced by isPutdown(int). setData compares it with flag to detect the last
     * item.
     */
    private int dataSize;// 所有数据
    private String mTarget;

    public MyPutdown(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        view = View.inflate(context, R.layout.myputdown_show, this);
        action = (RelativeLayout) findViewById(R.id.rl_putdown);
        name = (TextView) findViewById(R.id.tv_putdown);
        cityName = (TextView) findViewById(R.id.tv_putdownText);
        icon = (ImageView) findViewById(R.id.iv_putdown);
        show = (LinearLayout) findViewById(R.id.ll_putdown);

        dimension = (int) context.getResources().getDimension(
                R.dimen.myputdown_button_rawheight);
        cellWidth = (int) context.getResources().getDimension(
                R.dimen.myputdown_button_cellwidth);
        cellHeight = (int) context.getResources().getDimension(
                R.dimen.myputdown_button_cellheight);

        layoutParams = show.getLayoutParams();
        layoutParams.height = dimension;
        Display display = ((Activity) context).getWindowManager()
                .getDefaultDisplay();
        screenWidth = display.getWidth();
        buttonWidth = screenWidth >> 2;

        // 计算padding的大小
        paddingTopSize = (int) ((dimension - cellHeight) / 2 + 0.5f);
        // The vertical margin centres a cell in its row: dimension 60 with cellHeight 40 gives 10.
        // The left gap splits the spare width into five gaps around four cells: a width of 1080
        // with cells of 240 gives 24.
        paddingTotalLeftSize = (screenWidth - cellWidth * 4) / 5;
        paddingLeftSize = (int) ((buttonWidth - cellWidth) / 2 + 0.5f);
    }

    /**
     * 设置数据
     *
     * @param data
     */
    public void setData(String data) {
        // Re-shows a view that isPutdown(0) hid.
        if (isShow) {
            view.setVisibility(View.VISIBLE);
        }
        // flag & 3 is 0 for flag 0, 4, 8 and so on, so a new row starts every fourth item.
        if ((flag & 3) == 0) {
            childLinear = new LinearLayout(context);
            ++LinearFlag;
            LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(
                    screenWidth, dimension);
            childLinear.setOrientation(HORIZONTAL);
            show.addView(childLinear, linearLayout);
        }

        ++flag;
        childBt = new Button(context);
        childBt.setTextColor(Color.parseColor("#A6A6A6"));
        childBt.setEnabled(true);

        // With no selection yet, the first item becomes the selection.
        if (btFlag == null) {
            childBt.setEnabled(false);
            childBt.setTextColor(Color.parseColor("#E94709"));
            btFlag = childBt;
        } else {
            // An item whose text matches the preselected text takes over as the selection,
            // replacing a placeholder.
            if (data.equals(btFlag.getText().toString())) {
                childBt.setEnabled(false);
                childBt.setTextColor(Color.parseColor("#E94709"));
                btFlag = childBt;
                noDataFlag = true;
            }
            // Only once the last announced item arrives is the header click wired, and only if
            // more than four items were announced. If no item matched the preselected text, the
            // first button becomes the selection instead.
            if (flag == dataSize) {
                if (isPutdown) {
                    action.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTrace.onClickEvent(v);
                            startPutdown();
                        }
                    });
                } else {
                    action.setOnClickListener(null);
                }
                if (!noDataFlag) {
                    LinearLayout linearLayout = (LinearLayout) show
                            .getChildAt(0);
                    Button button = (Button) linearLayout.getChildAt(0);
                    if (button != null) {
                        button.setEnabled(false);
                        button.setTextColor(Color.parseColor("#E94709"));
                        btFlag = button;
                        showName();
                    }
                }
            }
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                cellWidth, cellHeight);
        childBt.setBackgroundResource(R.drawable.button_putdownstatenewtwo);
        childBt.setTextSize(11);
        childBt.setText(data);
        childBt.setPadding(0, 0, 0, 0);
        childBt.setSingleLine();
        childBt.setGravity(Gravity.CENTER);
        childBt.setEllipsize(TextUtils.TruncateAt.END);
        // flag % 4 is 1 for the first cell of each row, which gets the base margin; the other
        // cells get 2 px more.
        if (flag % 4 == 1) {
            layoutParams.leftMargin = paddingTotalLeftSize;
        } else {
            layoutParams.leftMargin = paddingTotalLeftSize + 2;
        }
        layoutParams.bottomMargin = paddingTopSize;
        layoutParams.topMargin = paddingTopSize;
        childLinear.addView(childBt, layoutParams);

        // While expanded, each added item re-measures the panel and animates to the new height.
        if (isOpen) {
            longHeight = getMeasureHeight();
            valueAnimator = ValueAnimator.ofInt(longHeight, getMeasureHeight());
            MyAnimation();
        }
        // (flag - 1) & 3 is the new button's position in the current row. For flag 6 that is row
        // 1, position 1.
        final LinearLayout linearLayout = (LinearLayout) show
                .getChildAt(LinearFlag - 1);
        if (linearLayout.getChildAt((flag - 1) & 3) instanceof Button) {
            final Button button = (Button) linearLayout
                    .getChildAt((flag - 1) & 3);

            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    // This handler needs a listener set before the first tap, since it calls it
                    // directly.
                    btFlag.setEnabled(true);
                    btFlag.setTextColor(Color.parseColor("#A6A6A6"));
                    button.setEnabled(false);
                    button.setTextColor(Color.parseColor("#E94709"));
                    btFlag = button;
                    showName();
                    onMyPutdownListener.getResultData(btFlag.getText()
                            .toString());
                }
            });
        }

    }

    /**
     * 设置默认展开
     *
     * @param isOpen
     */
    public void isPutOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    /**
     * 切换名字
     */
    private void showName() {
        if (btFlag != null) {
            cityName.setText(btFlag.getText().toString());
        }
    }

    /**
     * 隐藏城市名称
     */
    public void setCityNameGone() {
        if (cityName != null) {
            cityName.setVisibility(View.GONE);
        }
    }

    /**
     * Stores only the text, in an unattached button, so that later setData calls can match it. It
     * must come before the items are added to take effect.
     */
    public void setSelectButton(String name) {
        btFlag = new Button(context);
        btFlag.setText(name);
        showName();
    }

    public void setIsPutdown(boolean isPutdown) {
        this.isPutdown = isPutdown;
    }

    /**
     * After the counters reset, the panel is empty, so startNoDataShow hides the whole view
     * through isPutdown(0).
     */
    public void removeAllData() {
        if (show != null) {
            flag = LinearFlag = 0;
            childLinear = null;
            childBt = null;
            dataSize = 0;
            noDataFlag = false;
            show.removeAllViews();
        }
        startNoDataShow();
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setIsVisibility(boolean isVisibility) {
        view.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
    }

    public int getIsShow() {
        return view.getVisibility();
    }

    /**
     * 是否下拉
     */
    public void isPutdown(int mTarget) {
        // Clears the rows and records the count. More than four items enable the expand arrow; 0
        // hides the view and sets isShow.
        if (show != null) {
            flag = LinearFlag = 0;
            show.removeAllViews();
        }
        dataSize = mTarget;
        if (mTarget != 0) {
            if (mTarget <= 4) {
                icon.setImageResource(R.drawable.arrowtop);
                isPutdown = false;
            } else {
                icon.setImageResource(R.drawable.arrowdown);
                isPutdown = true;
            }
        } else {
            isShow = true;
            view.setVisibility(View.GONE);
            isPutdown = false;
            icon.setImageResource(R.drawable.arrowtop);
        }
    }

    public void startNoDataShow() {
        int childCount = show.getChildCount();
        if (childCount <= 0) {
            isPutdown(0);
        }
    }

    /**
     * 下拉切换动画
     */
    private void startPutdown() {
        // Re-measures each time, so rows added since the last toggle are included.
        longHeight = getMeasureHeight();
        if (isOpen) {
            isOpen = false;
            valueAnimator = ValueAnimator.ofInt(longHeight, dimension);
        } else {
            isOpen = true;
            valueAnimator = ValueAnimator.ofInt(dimension, longHeight);
        }
        MyAnimation();
    }

    private void MyAnimation() {
        // A new animator is built before each call, so listeners never pile up on one instance.
        // Each frame writes its value into the panel height.
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (Integer) animation.getAnimatedValue();
                layoutParams.height = animatedValue;
                show.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The arrow is swapped only when the animation ends, according to the state it
                // ended in.
                if (isOpen) {
                    icon.setImageResource(R.drawable.arrowtop);
                } else {
                    icon.setImageResource(R.drawable.arrowdown);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        valueAnimator.setDuration(200);
        valueAnimator.start();
    }

    /**
     * 获取选择的数据
     *
     * @return
     */
    public String getMyResult() {
        // Returns null only when nothing was ever selected or preselected.
        return btFlag == null ? null : btFlag.getText().toString();
    }

    /**
     * 获取实际高度
     *
     * @return
     */
    private int getMeasureHeight() {
        // 获得宽度的MeasureSpec
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                show.getMeasuredWidth(), MeasureSpec.EXACTLY);
        // Measures the panel at its current width, with height allowed up to 4000 px, to get the
        // natural height of all rows.
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(4000,
                MeasureSpec.AT_MOST);
        show.measure(widthMeasureSpec, heightMeasureSpec);
        return show.getMeasuredHeight();
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public int px2Dip(int pixValue) {
        // Multiplies by screen density and rounds: a value of 10 at density 2.0 gives 20.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pixValue * scale + 0.5f);
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        name.setText(title);
    }

    public OnMyPutdownListener getOnMyPutdownListener() {
        return onMyPutdownListener;
    }

    public void setOnMyPutdownListener(
            OnMyPutdownListener onMyPutdownListener) {
        this.onMyPutdownListener = onMyPutdownListener;
    }

    public interface OnMyPutdownListener {
        public void getResultData(String itemRes);
    }
}
