/*
 * Shows a titled grid of selectable buttons that starts collapsed to a set number of rows and
 * expands or collapses when its header is tapped. bind computes the full and collapsed container
 * heights, installs a PagedButtonAdapter and the header toggle, and opens the grid at once if a
 * selected item would otherwise be hidden. Each tap builds a HeightRange and hands an animation to
 * the task runner. animateOpen and animateClose then step the height, sleeping between steps and
 * posting each new size to the UI thread. expandState is shared by bind and the tap handler.
 */
package app.grid.select;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.aoyouframework.widget.sectiongrid.GridViewInScroll;

import java.util.List;

import res.DimenIds;
import res.DrawableIds;
import res.LayoutIds;
import res.ViewIds;
import tasks.BackgroundTask;
import tasks.VerifyCodeRequester;

public class CollapsibleGridSection extends LinearLayout {

    private TextView titleView;

    private RelativeLayout header;

    private RelativeLayout gridContainer;
    private GridViewInScroll gridView;
    private PagedButtonAdapter adapter;

    private RelativeLayout extraContainer;
    private ImageView footerImage;
    private TextView footerText;
    private ImageView footerIcon;

    private Context context;
    private ImageView toggleIcon;
    /**
     * 1 means collapsed and 2 expanded; the header handler flips between the two.
     */
    private int expandState = 1;

    private String title;
    private List items;
    private int rowHeight;
    private int columns;
    private int maxRows;
    private int extraCount;
    /**
     * Read only when bind builds the adapter, so setSingleButtonRowNum has to be called before
     * bind to take effect.
     */
    private int singleRowNum = 1;

    private VerifyCodeRequester taskRunner = new VerifyCodeRequester();
    private SelectionListener listener;

    public CollapsibleGridSection(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        expandState = 1;
        View view = View.inflate(getContext(), LayoutIds.collapsible_grid_section, null);

        toggleIcon = (ImageView) view.findViewById(ViewIds.toggle_icon);
        header = (RelativeLayout) view.findViewById(ViewIds.header);
        titleView = (TextView) view.findViewById(ViewIds.title);

        gridContainer = (RelativeLayout) view.findViewById(ViewIds.grid_container);
        gridView = (GridViewInScroll) view.findViewById(ViewIds.grid_view);

        extraContainer = (RelativeLayout) view.findViewById(ViewIds.extra_container);
        footerText = (TextView) view.findViewById(ViewIds.footer_text);
        footerImage = (ImageView) view.findViewById(ViewIds.footer_image);
        footerIcon = (ImageView) view.findViewById(ViewIds.footer_icon);

        addView(view);
    }

    /**
     * columns must be non-zero or the row count division throws, and every element of items must
     * implement SelectableItem.
     */
    public void bind(String title, int rowHeight, int columns, List items, final int maxRows,int extraCount, SelectionListener listener) {
        this.title = title;
        this.extraCount=extraCount;
        this.rowHeight = rowHeight;
        this.columns = columns;
        this.items = items;
        this.maxRows = maxRows;
        this.listener=listener;

        int numItems = items.size();
        // Rounds up to whole rows: 7 items in 3 columns give 2 rows, and the remainder of 1 adds a
        // third.
        int rows = numItems / columns;

        if (numItems % columns > 0) {
            rows = rows + 1;
        }

        // Each row takes its height plus the grid spacing; with rowHeight 40 and spacing 10, three
        // rows give a full height of 150 px, and maxRows 2 gives a collapsed height of 100 px.
        final int fullHeight = (rowHeight + getResources().getDimensionPixelOffset(DimenIds.grid_spacing)) * rows;
        int initialHeight;

        if (rows <= maxRows) {
            initialHeight = (rowHeight + getResources().getDimensionPixelOffset(DimenIds.grid_spacing)) * rows;
        } else {
            initialHeight =(rowHeight + getResources().getDimensionPixelOffset(DimenIds.grid_spacing)) * maxRows;
        }

        if (title == null) {
            header.setVisibility(View.GONE);
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,initialHeight);
        gridContainer.setLayoutParams(layoutParams);

        // When every row fits, no toggle is needed, so the icon is hidden and no click handler is
        // attached.
        if (rows <= maxRows) {
            toggleIcon.setVisibility(View.GONE);
        } else {
            toggleIcon.setVisibility(View.VISIBLE);

            final int initialHeightTemp = initialHeight;

            header.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (expandState == 1) {
                        expandState = 2;
                    } else {
                        expandState = 1;
                    }

                    // A fresh range from collapsed to full height is built on each tap, so every
                    // animation runs between those two bounds rather than from the height shown on
                    // screen.
                    final HeightRange range = new HeightRange();
                    range.currentHeight = initialHeightTemp;
                    range.targetHeight = fullHeight;

                    if (expandState == 1) {
                        toggleIcon.setImageResource(DrawableIds.icon_expand);

                        // animateClose sleeps between steps and posts its layout changes through
                        // runOnUiThread, so it expects to run off the UI thread; the range is also
                        // passed as the runner's data argument.
                        taskRunner.execute(new BackgroundTask() {
                            @Override
                            public Object doInBackground(Object data) {
                                animateClose(range);

                                return null;
                            }
                        }, range, null);
                    } else {
                        toggleIcon.setImageResource(DrawableIds.icon_collapse);

                        taskRunner.execute(new BackgroundTask() {
                            @Override
                            public Object doInBackground(Object data) {
                                animateOpen(range);

                                return null;
                            }
                        }, range, null);
                    }
                }
            });
        }

        // One specific title value is shown under a different label; any other title, null
        // included, is shown as given.
        if("行程天数".equals(title)){
            titleView.setText("天数/日期");
        }else{
            titleView.setText(title);
        }
        gridView.setNumColumns(columns);

        adapter = new PagedButtonAdapter(items, rowHeight, listener,singleRowNum,extraCount,getContext());
        gridView.setAdapter(adapter);

        // Start expanded when a selected item lies beyond the collapsed rows
        int lastEnable = maxRows * columns;
        // With maxRows 2 and 3 columns, indices 6 and up are hidden when collapsed. The first
        // selected one among them switches to the expanded state at full height, and bind returns.
        // Such an index exists only when rows exceeds maxRows, so the header handler is already in
        // place to collapse it again.
        for (int i = 0; i < items.size(); i++) {
            if (i >= lastEnable) {
                if (((SelectableItem) items.get(i)).isSelected()) {
                    expandState = 2;
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, fullHeight);
                    toggleIcon.setImageResource(DrawableIds.icon_collapse);
                    gridContainer.setLayoutParams(layoutParams2);
                    return;
                }
            }
        }
    }

    // Grows the container by a fifth of the remaining distance every 20 ms until it reaches the target height
    private void animateOpen(HeightRange range) {
        // Each call moves a fifth of the remaining gap and recurses after 20 ms. From 100 to 150
        // the steps are 110, 118, 124, 129 and so on, and once the gap is under 5 the height jumps
        // to the target and the next call returns.
        final HeightRange range1 = range;
        final int t = range.targetHeight;
        final int c = range.currentHeight;
        int distance = t - c;

        if (distance <= 0) {
            return;
        }

        if (distance < 5) {
            range1.currentHeight = t;
        } else {
            int increment = distance / 5;
            range1.currentHeight += increment;
        }

        // Built on the worker thread but applied only inside runOnUiThread; the cast needs this
        // view to have been created with an Activity context.
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, range1.currentHeight);

        ((Activity)getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gridContainer.setLayoutParams(layoutParams);
            }
        });

        // An interrupt ends the recursion and leaves the container at the last intermediate height
        // it reached.
        try {
            Thread.sleep(20);
            animateOpen(range1);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    // Shrinks the container by a fifth of the remaining distance every 20 ms until it reaches the collapsed height
    private void animateClose(HeightRange range) {
        // targetHeight is reused as the moving height and currentHeight as the floor. From 150
        // down to 100 it goes 140, 132, 126 and so on, then snaps to 100 once the gap is under 5.
        final HeightRange range1 = range;
        final int t = range.targetHeight;
        final int c = range.currentHeight;
        int distance = t - c;

        if (distance <= 0) {
            return;
        }

        if (distance < 5) {
            range1.targetHeight = c;
        } else {
            int decrement = distance / 5;
            range1.targetHeight -= decrement;
        }

        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, range1.targetHeight);

        ((Activity)getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gridContainer.setLayoutParams(layoutParams);
            }
        });

        try {
            Thread.sleep(20);
            animateClose(range1);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void setSingleButtonRowNum(int rowNum){
        this.singleRowNum=rowNum;
    }

    /**
     * Mutable pair shared by one tap's animation: animateOpen raises currentHeight and
     * animateClose lowers targetHeight.
     */
    public class HeightRange {
        public int targetHeight;
        public int currentHeight;
    }
}
