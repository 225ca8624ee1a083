/*
 * Draws per-group headers for a RecyclerView list, taking each adapter position's group id and
 * title from a GroupHeaderProvider. getItemOffsets reserves headerHeight above the first item of
 * each group and headerSpacing elsewhere, and onDraw paints the header into that gap. onDrawOver
 * paints a header for each group's first visible child, pinned to the top and pushed up by the
 * group's last item as it scrolls away. A group id of "-1" means no header.
 */
package history.decoration;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.UiHelper;

import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.DrawableIds;
import com.cynerix.android.model.HistoryProductVo;

import java.util.List;

public class HistoryGroupHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * Adapter data, read only to check whether a group's first item has an empty getShowData;
     * entries are cast to HistoryProductVo.
     */
    private List                             items;
    private GroupHeaderProvider              groupProvider;
    private Paint                            bgPaint;
    private TextPaint                        textPaint;
    private Paint.FontMetrics                fontMetrics;
    private int                              headerHeight;
    private int                              headerTextPadding;
    private int                              headerSpacing;

    public HistoryGroupHeaderDecoration(List items, Context context,
                                        GroupHeaderProvider provider) {
        Resources res = context.getResources();

        this.items = items;
        this.groupProvider = provider;

        bgPaint = new Paint();
        bgPaint.setColor(res.getColor(ColorOrDimenIds.colorIdLowerF0));


        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);

        UiHelper uiHelper = new UiHelper(context);
        textPaint.setTextSize( uiHelper.dpToPxInt(12));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.LEFT);

        fontMetrics = new Paint.FontMetrics();


        headerHeight = res.getDimensionPixelSize(DrawableIds.drawableIdN);
        headerTextPadding = res.getDimensionPixelSize(DrawableIds.drawableIdUpperA);
        headerSpacing = res.getDimensionPixelSize(DrawableIds.drawableIdT);
    }

    /**
     * True for position 0 or when the previous position's group id differs; ids are compared with
     * equals, so the provider must not return null.
     */
    private boolean isGroupStart(int pos) {
        if (pos == 0) {
            return true;
        }

        String prevId = groupProvider.getGroupId(pos -1);
        String currId = groupProvider.getGroupId(pos);

        return !prevId.equals(currId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View itemView,
                               RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, itemView, parent, state);

        int pos = parent.getChildAdapterPosition(itemView);
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }
        String groupId = groupProvider.getGroupId(pos);
        if (groupId.equals("-1")) {
            return;
        }

        // A group start normally gets the full header height, but one whose item has an empty
        // getShowData gets only headerSpacing, like any other item.
        if (pos == 0 || isGroupStart(pos)) {
            outRect.top = headerHeight;
            if("".equals(((HistoryProductVo) items.get(pos)).getShowData())){
                outRect.top = headerSpacing;
            }
        } else {
            outRect.top = headerSpacing;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();

        // Stops at the first child with no adapter position or with the "-1" group, and an empty
        // title ends the whole pass, so children after that point get no header here.
        for (int layoutPos = 0; layoutPos < childCount; layoutPos++) {
            View child = parent.getChildAt(layoutPos);
            int adapterPos = parent.getChildAdapterPosition(child);

            if (adapterPos == RecyclerView.NO_POSITION) {
                break;
            }
            String groupId = groupProvider.getGroupId(adapterPos);
            if (groupId.equals("-1")) {
                break;
            }
            String textLine = groupProvider.getGroupTitle(adapterPos).toUpperCase();
            if (textLine.isEmpty()) {
                c.drawRect(left, child.getTop(), right, child.getTop(), bgPaint);
                return;
            }
            if (adapterPos == 0 || isGroupStart(adapterPos)) {
                // Fills the gap reserved by getItemOffsets above the child; the text baseline sits
                // on the child's top edge at the left padding.
                float top = child.getTop() - headerHeight;
                float bottom = child.getTop();
                c.drawRect(left, top, right, bottom, bgPaint);
                c.drawText(textLine, left, bottom, textPaint);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);


        int count = state.getItemCount();
        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        float lineHeight = textPaint.getTextSize();
        float descent = fontMetrics.descent;

        // Holds the last group seen so only the first visible child of each group draws a header;
        // starting at "-1" makes the first valid child count as new.
        String prevGroupId = "-1";

        for (int layoutPos = 0; layoutPos < childCount; layoutPos++) {
            View child = parent.getChildAt(layoutPos);
            int adapterPos = parent.getChildAdapterPosition(child);
            if (adapterPos == RecyclerView.NO_POSITION) {
                continue;
            }

            String groupId = groupProvider.getGroupId(adapterPos);

            //跳过无效分组和同一分组的后续项
            if (groupId.equals("-1") || groupId.equals(prevGroupId)) {
                prevGroupId = groupId;
                continue;
            }

            prevGroupId = groupId;
            String textLine = groupProvider.getGroupTitle(adapterPos).toUpperCase();
            if (TextUtils.isEmpty(textLine)) {
                continue;
            }

            int viewBottom = child.getBottom();
            // Pins the header so its bottom edge never rises above headerHeight, which means a
            // child scrolled past the top still gets a full header there.
            float textY = Math.max(headerHeight, child.getTop());

            // When the next item starts another group and this child's bottom is above the pinned
            // line, the header follows that bottom up. Example: headerHeight 40, child top -100
            // and bottom 25 give textY 40, then 25, so the header spans -15 to 25 and is partly
            // scrolled off.
            if (adapterPos + 1 < count) {
                String nextGroupId = groupProvider.getGroupId(adapterPos + 1);
                if (!nextGroupId.equals(groupId) && viewBottom < textY) {
                    textY = viewBottom;
                }
            }

            c.drawRect(left, textY - headerHeight, right, textY, bgPaint);
            // Text is inset by twice headerTextPadding horizontally and raised by one padding from
            // the header's bottom.
            c.drawText(textLine, left + headerTextPadding * 2, textY - headerTextPadding, textPaint);
        }
    }

    /**
     * Maps an adapter position to a group id, with "-1" meaning no header, and to the title shown,
     * which is upper-cased before drawing.
     */
    public interface GroupHeaderProvider {

        public String getGroupId(int adapterPos);

        public String getGroupTitle(int adapterPos);
    }
}
