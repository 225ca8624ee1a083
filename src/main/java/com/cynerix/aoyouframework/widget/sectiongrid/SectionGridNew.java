/*
 * A collapsible grid section: a title bar over a grid of selectable items whose container height
 * is set by hand to show either a limited number of rows or all of them. setData computes both
 * heights from the item count, column count and row height, installs an ItemAdapterNew, and wires
 * the title click to toggle between them. Each toggle hands a shrink or expend step to
 * ThreadHelper; that step changes the height a little at a time and posts each new layout to the
 * UI thread. The setExtra and setSingleButtonRowNum setters are independent of setData, but the
 * row count set by setSingleButtonRowNum is only read when setData runs.
 */
package com.cynerix.aoyouframework.widget.sectiongrid;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.aoyouframework.R;
import com.cynerix.aoyouframework.widget.MyGridView;
import com.cynerix.aoyouframework.core.requestnetwork.IThreadEvent;
import thread.ThreadHelper;

import java.util.List;

public class SectionGridNew extends LinearLayout {
    /**
     * Collapse state: 1 means collapsed and 2 means expanded; the title click flips it, and
     * setData resets it to 1 before possibly switching to 2.
     */
    private int upOrDown;
    private ItemAdapterNew itemAdapterNew;
    private MyGridView gvContent;
    private RelativeLayout rlContent;
    private RelativeLayout rlTitle;
    private TextView tvTitle;
    private ImageView ivUpDownSign;
    private String title;
    private int rowHeigh;
    /**
     * Read only when setData builds the adapter, so a value set through setSingleButtonRowNum
     * applies from the next setData call onward.
     */
    private int buttonTxtRowNum;
    /**
     * Runs the shrink or expend step that each title click hands to it.
     */
    private ThreadHelper threadHelper = new ThreadHelper();
    private int defaultRowNum;
    private ISectionItemSelected iSectionItemSelected;
    private List<? extends ISectionItemVo> lisDataVo;
    private int numColumns;
    private int filterType;
    private ImageView ivExtraSign;
    private TextView tvExtraTxt;
    private RelativeLayout rlExtra;
    private Context context;
    private ImageView ivSearchProductZuan;

    public SectionGridNew(Context context) {
        super(context);
        upOrDown = 1;
        buttonTxtRowNum = 1;
        this.context = context;
        init();
    }

    /**
     * 设置扩展按钮定义,以logo显示,以点击事件
     * @param resId
     * @param text
     * @param onClickListener
     */
    public void setExtra(Bitmap resId, String text, OnClickListener onClickListener) {
        tvExtraTxt.setText(text);
        ivExtraSign.setImageBitmap(resId);
        rlExtra.setVisibility(View.VISIBLE);
        tvTitle.setTextColor(context.getResources().getColor(R.color.adaptation_four_f3AA34));
        ivSearchProductZuan.setVisibility(View.VISIBLE);
        // A null listener leaves whatever click listener the text view already had, while the
        // extra area and icon are still made visible.
        if(onClickListener!=null){
            tvExtraTxt.setOnClickListener(onClickListener);
        }
    }

    /**
     * 设置单个Button占用行数
     * @param buttonTxtRowNum int 行数
     */
    public void setSingleButtonRowNum(int buttonTxtRowNum) {
        // Has no effect on an adapter that already exists; call setData again to use the new
        // value.
        this.buttonTxtRowNum = buttonTxtRowNum;
    }

    @TargetApi(11)
    public SectionGridNew(Context context, AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        upOrDown = 1;
        buttonTxtRowNum = 1;
        init();
    }

    public SectionGridNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        upOrDown = 1;
        buttonTxtRowNum = 1;
        init();
    }

    /**
     * Inflates the section layout without a parent, caches its child views and adds it as this
     * layout's only child; every constructor calls it, and the view lookups here must succeed
     * before setData or setExtra are used.
     */
    private void init() {
        upOrDown = 1;
        View view = View
                .inflate(getContext(), R.layout.activity_section_new, null);
        ivUpDownSign = (ImageView) view.findViewById(R.id.iv_up_down_sign);
        rlTitle = (RelativeLayout) view.findViewById(R.id.rl_title);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        rlContent = (RelativeLayout) view.findViewById(R.id.rl_content);
        gvContent = (MyGridView) view.findViewById(R.id.gv_content);
        rlExtra = (RelativeLayout) view.findViewById(R.id.rl_extra);
        tvExtraTxt = (TextView) view.findViewById(R.id.tv_extra_txt);
        ivExtraSign = (ImageView) view.findViewById(R.id.iv_extra_sign);
        ivSearchProductZuan = (ImageView) view.findViewById(R.id.iv_search_product_zuan);
        addView(view);

    }

    /**
     * 设置数据.
     *
     * @param title                 标题
     * @param rowHeigh              行高
     * @param numColumns            列数
     * @param lisDataVo             数据集合
     * @param defaultRowNum         默认行数
     * @param filterType            过滤方式类型
     * @param iSectionItemSelected  点击监听
     */
    @TargetApi(16)
    public void setData(String title, int rowHeigh, int numColumns,
                        final List<? extends ISectionItemVo> lisDataVo, final int defaultRowNum, int filterType, ISectionItemSelected iSectionItemSelected) {
        this.title = title;
        this.filterType = filterType;
        this.rowHeigh = rowHeigh;
        this.numColumns = numColumns;
        this.lisDataVo = lisDataVo;
        this.defaultRowNum = defaultRowNum;
        this.iSectionItemSelected = iSectionItemSelected;
        // numColumns must be nonzero, because it is used as a divisor below and zero throws
        // ArithmeticException.
        int size = lisDataVo.size();
        int rlContentDefaultHeigh = 0;
        // Rounds up to whole rows, for example 7 items in 3 columns gives 2 + 1 = 3 rows. The full
        // height below adds one gap dimension per row, so with a 40 px row and a 10 px gap it is
        // (40 + 10) * 3 = 150.
        int rowCount = size / numColumns + ((size % numColumns > 0) ? 1 : 0);
//        本身实际高
        final int rlContentHeigh = (rowHeigh + getResources().getDimensionPixelOffset(R.dimen.adaptation_four_gap10)) * rowCount;  //行高加行间隔

//        缩放默认实际高
        if (rowCount <= defaultRowNum) {
            rlContentDefaultHeigh = (rowHeigh + getResources().getDimensionPixelOffset(R.dimen.adaptation_four_gap10)) * rowCount;
        } else {
            rlContentDefaultHeigh = (rowHeigh + getResources().getDimensionPixelOffset(R.dimen.adaptation_four_gap10)) * defaultRowNum;
        }

        /*
        ============
        ======标题======
        ============
         */
        if (title == null) {
            rlTitle.setVisibility(View.GONE);
        }

        // The section always starts at the collapsed height and pointing down; the loop at the end
        // may then open it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, rlContentDefaultHeigh);

        rlContent.setLayoutParams(layoutParams);
        upOrDown = 1;
        ivUpDownSign.setImageResource(R.drawable.down_4);
        if (rowCount <= defaultRowNum) {
            // When every row fits, the arrow is hidden and any earlier click listener is removed.
            ivUpDownSign.setVisibility(View.GONE);
            rlTitle.setOnClickListener(null);
        } else {
            ivUpDownSign.setVisibility(View.VISIBLE);
            // Copied into a final local so the anonymous listener can capture it.
            final int finalRlContentDefaultHeigh = rlContentDefaultHeigh;
            rlTitle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (upOrDown == 1) {
                        upOrDown = 2;
                    } else {
                        upOrDown = 1;
                    }
                    // Each click builds a fresh MoveVo from the two fixed end heights, so an
                    // animation starts from an end value and not from whatever height a
                    // still-running step had reached.
                    final MoveVo moveVo = new MoveVo();
                    moveVo.rlContentDefaultHeigh = finalRlContentDefaultHeigh;
                    moveVo.rlContentHeigh = rlContentHeigh;
                    if (upOrDown == 1) {
                        ivUpDownSign.setImageResource(R.drawable.down_4);
                        threadHelper.runThread(new IThreadEvent<MoveVo, Object>() {
                            @Override
                            public Object runEvent(MoveVo vo) {
                                shrink(moveVo);
                                return null;
                            }
                        }, moveVo, null);

                    } else {
                        ivUpDownSign.setImageResource(R.drawable.up_4);
                        threadHelper.runThread(new IThreadEvent<MoveVo, Object>() {
                            @Override
                            public Object runEvent(MoveVo vo) {
                                expend(moveVo);
                                return null;
                            }
                        }, moveVo, null);
                    }
                }
            });
        }

        // One exact title string is displayed under a different fixed label; any other title, null
        // included, is passed straight to setText.
        if ("行程天数".equals(title)) {
            tvTitle.setText("天数/日期");
        } else {
            tvTitle.setText(title);
        }
        gvContent.setNumColumns(numColumns);
        ItemAdapterNew itemAdapterNew = this.itemAdapterNew = new ItemAdapterNew(lisDataVo, rowHeigh, iSectionItemSelected, buttonTxtRowNum, filterType, getContext());

        gvContent.setAdapter(itemAdapterNew);
        // Opens the section fully if a selected item lies beyond the first numColumns *
        // defaultRowNum positions. When all rows fit, size is at most that product, so no index
        // qualifies and the arrow stays hidden.
        for (int i = 0; i < lisDataVo.size(); i++) {
            if (i >= numColumns * defaultRowNum && lisDataVo.get(i).isSelected()) {
                upOrDown = 2;
                LayoutParams layoutParams1 = new LayoutParams(LayoutParams.MATCH_PARENT, rlContentHeigh);
                ivUpDownSign.setImageResource(R.drawable.up_4);
                rlContent.setLayoutParams(layoutParams1);
                break;
            }
        }


    }

    /**
     * Moves rlContentHeigh toward rlContentDefaultHeigh by one fifth of the gap per step, then
     * snaps once the gap is below 5. With 150 and 100 the heights go 140, 132, 126 and so on, and
     * the method returns once the gap reaches 0.
     */
    private void shrink(final MoveVo moveVo) {
        int rlContentHeigh = moveVo.rlContentHeigh;
        int rlContentDefaultHeigh = moveVo.rlContentDefaultHeigh;
        int dValue = rlContentHeigh - rlContentDefaultHeigh;
        if (dValue <= 0) {
            return;
        }
        if (dValue < 5) {
            moveVo.rlContentHeigh = rlContentDefaultHeigh;
        } else {
            moveVo.rlContentHeigh = (rlContentHeigh - dValue / 5);
        }
        // Each new layout is posted with runOnUiThread, which requires the view's context to be an
        // Activity, or the cast throws ClassCastException.
        final LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, moveVo.rlContentHeigh);


        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rlContent.setLayoutParams(layoutParams);
            }
        });
        // Waits 20 ms between steps and recurses; an interrupt ends the animation at the last
        // height that was posted.
        try {
            Thread.sleep(20);
            shrink(moveVo);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of shrink: raises rlContentDefaultHeigh toward rlContentHeigh by one fifth of the gap
     * per step, so 100 toward 150 goes 110, 118, 124 and so on, and it snaps once the gap is under
     * 5.
     */
    private void expend(final MoveVo moveVo) {
        int rlContentHeigh = moveVo.rlContentHeigh;
        int rlContentDefaultHeigh = moveVo.rlContentDefaultHeigh;
        int dValue = rlContentHeigh - rlContentDefaultHeigh;
        if (dValue <= 0) {
            return;
        }
        if (dValue < 5) {
            moveVo.rlContentDefaultHeigh = rlContentHeigh;
        } else {
            moveVo.rlContentDefaultHeigh = (rlContentDefaultHeigh + dValue / 5);
        }
        // Uses the rising value as the new height.
        final LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, moveVo.rlContentDefaultHeigh);
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rlContent.setLayoutParams(layoutParams);
            }
        });
        // Same 20 ms pacing and interrupt behaviour as in shrink.
        try {
            Thread.sleep(20);
            expend(moveVo);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    //    移动中的实体类
    public class MoveVo {
        /**
         * Both fields are changed in place during an animation: shrink lowers rlContentHeigh and
         * expend raises rlContentDefaultHeigh, so partway through their values no longer match
         * their names.
         */
        public int rlContentHeigh;
        public int rlContentDefaultHeigh;

        public MoveVo() {
        }
    }
}
