/*
 * Shows a titled, collapsible grid of selectable buttons backed by ButtonAdapter, with an optional
 * footer row of image and text. bind sizes the container to at most maxRows rows, attaches the
 * header toggle only when the items overflow, and starts expanded if a selected item lies in the
 * hidden rows. Each tap passes a HeightRange to the task runner, and animateOpen or animateClose
 * then resize the container step by step, posting each size through runOnUiThread. Because
 * initViews runs in the constructor, setFooter works on views that already exist, whether or not
 * bind has been called.
 */
package app.grid.select;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.aoyouframework.widget.sectiongrid.GridViewInScroll;

import java.util.List;

import res.ColorIds;
import res.DimenIds;
import res.DrawableIds;
import res.LayoutIds;
import res.ViewIds;
import tasks.BackgroundTask;
import tasks.VerifyCodeRequester;

public class CollapsibleSection extends LinearLayout {

    private TextView titleView;

    private RelativeLayout header;

    private RelativeLayout gridContainer;
    private GridViewInScroll gridView;
    private ButtonAdapter adapter;

    private RelativeLayout extraContainer;
    private ImageView footerImage;
    private TextView footerText;
    private ImageView footerIcon;

    private Context context;
    private ImageView toggleIcon;
    /**
     * 1 is collapsed and 2 expanded, toggled by the header click handler and forced to 2 by bind.
     */
    private int expandState = 1;

    private String title;
    private List items;
    private int rowHeight;
    private int columns;
    private int maxRows;
    /**
     * Passed to ButtonAdapter only inside bind, so later calls to setSingleButtonRowNum do not
     * reach an adapter already built.
     */
    private int singleRowNum = 1;

    private VerifyCodeRequester taskRunner = new VerifyCodeRequester();
    private SelectionListener listener;

    public CollapsibleSection(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        expandState = 1;
        View view = View.inflate(getContext(), LayoutIds.collapsible_section, null);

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
     * columns must be non-zero or the division below throws; each element of items is cast to
     * SelectableItem.
     */
    public void bind(String title, int rowHeight, int columns, List items, final int maxRows, SelectionListener listener) {
        this.title = title;
        this.rowHeight = rowHeight;
        this.columns = columns;
        this.items = items;
        this.maxRows = maxRows;
        this.listener=listener;

        int numItems = items.size();
        // Ceiling division: 10 items in 4 columns give 2 full rows, and the remainder of 2 adds a
        // third.
        int rows = numItems / columns;

        if (numItems % columns > 0) {
            rows = rows + 1;
        }

        // Row height plus grid spacing per row; rowHeight 40 with spacing 10 over 3 rows is 150
        // px, capped at maxRows 2 to give 100 px.
        final int fullHeight = (rowHeight + getResources().getDimensionPixelOffset(DimenIds.grid_spacing)) * rows;
        int initialHeight;

        if (rows <= maxRows) {
            initialHeight = (rowHeight + getResources().getDimensionPixelOffset(DimenIds.grid_spacing)) * rows;
        } else {
            initialHeight =(rowHeight + getResources().getDimensionPixelOffset(DimenIds.grid_spacing)) * maxRows;
        }

        // A GONE header takes no touches, so with a null title the grid cannot be toggled even
        // when it overflows.
        if (title == null) {
            header.setVisibility(View.GONE);
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,initialHeight);
        gridContainer.setLayoutParams(layoutParams);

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

                    // Each tap starts from the same collapsed and full bounds, whatever height the
                    // container shows at the moment.
                    final HeightRange range = new HeightRange();
                    range.currentHeight = initialHeightTemp;
                    range.targetHeight = fullHeight;

                    if (expandState == 1) {
                        toggleIcon.setImageResource(DrawableIds.icon_expand);

                        // The animation methods sleep and hop to the UI thread per step, so they
                        // are passed to the runner rather than run inside onClick.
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

        // Set even when the header was hidden for a null title.
        titleView.setText(title);
        gridView.setNumColumns(columns);

        adapter = new ButtonAdapter(items, rowHeight, listener,singleRowNum,getContext());
        gridView.setAdapter(adapter);

        // Start expanded when a selected item lies beyond the collapsed rows
        int lastEnable = maxRows * columns;
        // With maxRows 2 and 4 columns, indices 8 and up start hidden. The first selected one
        // there expands the container to full height with the collapse icon and ends bind. The
        // header handler exists in that case because such an index implies rows exceeds maxRows.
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

    /**
     * Shows the footer row and switches the title to the highlight color. The click listener goes
     * on the footer text only, and a null listener leaves any earlier one in place.
     */
    public void setFooter(Bitmap bitmap, String description, View.OnClickListener listener) {
        this.footerText.setText(description);
        this.footerImage.setImageBitmap(bitmap);
        this.extraContainer.setVisibility(View.VISIBLE);
        this.titleView.setTextColor(context.getResources().getColor(ColorIds.title_highlight));
        this.footerIcon.setVisibility(View.VISIBLE);

        if(listener != null) {
            this.footerText.setOnClickListener(listener);
        }
    }

    // Grows the container by a fifth of the remaining distance every 20 ms until it reaches the target height
    private void animateOpen(HeightRange range) {
        // Moves a fifth of the remaining gap per call, 20 ms apart: from 60 to 180 the height goes
        // 84, 103, 118 and so on, jumping to the target once the gap drops under 5.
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

        // The new size is computed on the calling thread and applied on the UI thread; getContext
        // must be an Activity for the cast to hold.
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, range1.currentHeight);

        ((Activity)getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gridContainer.setLayoutParams(layoutParams);
            }
        });

        // An interrupt stops further steps, leaving the container at its current intermediate
        // height.
        try {
            Thread.sleep(20);
            animateOpen(range1);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    // Shrinks the container by a fifth of the remaining distance every 20 ms until it reaches the collapsed height
    private void animateClose(HeightRange range) {
        // Here targetHeight is the value that moves down and currentHeight the floor: from 180
        // toward 60 it goes 156, 137 and on until the gap is under 5, then snaps to 60.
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
     * One instance per tap, mutated in place as the animation recurses.
     */
    public class HeightRange {
        public int targetHeight;
        public int currentHeight;
    }
}
