/*
 * Groups thin static wrappers around three shared steps: appending a label to a builder and
 * showing it in a text view, filling and collecting sort-list entries, and setting timing plus
 * fill-after on an Animation. Every public method passes its arguments unchanged to one of four
 * private helpers, so methods with the same shape behave alike whatever their name. The class
 * keeps no state and has no usable constructor.
 */
package com.cynerix.android.view.moneychange;

import android.content.Context;
import android.content.res.Resources;
import android.view.animation.Animation;
import android.widget.TextView;

import com.cynerix.android.view.product.productlist.searchlist.SortListItem;

import java.util.List;

/**
 * Small shared steps of the product result lists: the tag text of the special-offer row, the sort
 * popup entries, and the timing of the picture split animation (opening: duration; closing: start
 * offset after the page returns). Each list fragment calls them under its own name.
 */
public final class TextLabelHelper {

    /**
     * Private so the class is used only through its static methods.
     */
    private TextLabelHelper() {
    }

    /** Appends the label to the builder and shows the builder's text in the view. */
    private static void label(StringBuilder builder, String label, TextView textView) {
        // The builder is changed in place, so calls add up: appending A and then B to an empty
        // builder shows A, then AB.
        builder.append(label);
        // A null view still updates the builder, so the caller can read the text later.
        if (textView != null) {
            textView.setText(builder.toString());
        }
    }

    /**
     * None of the four label methods reads the Context; all four do the same append-and-show.
     */
    public static void setLabelText(Context context, StringBuilder builder, String label, TextView textView) {
        label(builder, label, textView);
    }

    public static void appendLabel(Context context, StringBuilder builder, String label, TextView textView) {
        label(builder, label, textView);
    }

    public static void appendLabelText(Context context, StringBuilder builder, String label, TextView textView) {
        label(builder, label, textView);
    }

    public static void appendAndSetText(Context context, StringBuilder builder, String label, TextView textView) {
        label(builder, label, textView);
    }

    /** Fills one sort entry: its name from the string resource, sort field and direction. */
    private static void fill(Resources resources, int nameRes, SortListItem item, int sortBy, int sortType) {
        // Resources.getString throws Resources.NotFoundException for an id that has no string.
        item.setSortName(resources.getString(nameRes));
        item.setSortBy(sortBy);
        item.setSortType(sortType);
    }

    /** Adds the filled entry to the list and returns a fresh entry for the next row. */
    private static SortListItem addAndNext(List<SortListItem> list, SortListItem item) {
        // A new entry is returned because the list holds the entry just added; filling that same
        // object again would change the row already in the list.
        list.add(item);
        return new SortListItem();
    }

    /**
     * Four names for the same fill step. Each one overwrites the name, sortBy and sortType of the
     * given entry.
     */
    public static void fillSortItem(Resources resources, int nameRes, SortListItem item, int sortBy, int sortType) {
        fill(resources, nameRes, item, sortBy, sortType);
    }

    public static void initSortItem(Resources resources, int nameRes, SortListItem item, int sortBy, int sortType) {
        fill(resources, nameRes, item, sortBy, sortType);
    }

    public static void setSortItem(Resources resources, int nameRes, SortListItem item, int sortBy, int sortType) {
        fill(resources, nameRes, item, sortBy, sortType);
    }

    public static void setupSortItem(Resources resources, int nameRes, SortListItem item, int sortBy, int sortType) {
        fill(resources, nameRes, item, sortBy, sortType);
    }

    /**
     * Seven names for add-and-next, including getSortItem and createSortItem, which also add to
     * the list. The caller must go on with the returned entry. For example, fill the item, then
     * item = appendAndCreateNext(list, item), then fill again: after two rows the list holds 2
     * entries, and item is a third entry that is not yet added.
     */
    public static SortListItem appendAndCreateNext(List<SortListItem> list, SortListItem item) {
        return addAndNext(list, item);
    }

    public static SortListItem createSortItem(List<SortListItem> list, SortListItem item) {
        return addAndNext(list, item);
    }

    public static SortListItem addAndCreateNext(List<SortListItem> list, SortListItem item) {
        return addAndNext(list, item);
    }

    public static SortListItem addAndCreateItem(List<SortListItem> list, SortListItem item) {
        return addAndNext(list, item);
    }

    public static SortListItem addAndCreateSortItem(List<SortListItem> list, SortListItem item) {
        return addAndNext(list, item);
    }

    public static SortListItem addSortItem(List<SortListItem> list, SortListItem item) {
        return addAndNext(list, item);
    }

    public static SortListItem getSortItem(List<SortListItem> list, SortListItem item) {
        return addAndNext(list, item);
    }

    private static void offset(Animation animation, long startOffset, boolean fillAfter) {
        // The start offset delays playback after the animation starts. Fill-after keeps the end
        // state once it finishes. Neither helper touches the other's timing field.
        animation.setStartOffset(startOffset);
        animation.setFillAfter(fillAfter);
    }

    private static void duration(Animation animation, long duration, boolean fillAfter) {
        animation.setDuration(duration);
        animation.setFillAfter(fillAfter);
    }

    /**
     * Nine names for the offset step. applyAnimParams and setAnimationParams also set only the
     * offset and fill-after, not the duration.
     */
    public static void prepareReturnAnimation(Animation animation, long startOffset, boolean fillAfter) {
        offset(animation, startOffset, fillAfter);
    }

    public static void applyStartDelay(Animation animation, long startOffset, boolean fillAfter) {
        offset(animation, startOffset, fillAfter);
    }

    public static void applyAnimParams(Animation animation, long startOffset, boolean fillAfter) {
        offset(animation, startOffset, fillAfter);
    }

    public static void setOffsetAndFill(Animation animation, long startOffset, boolean fillAfter) {
        offset(animation, startOffset, fillAfter);
    }

    public static void setStartOffsetAndFillAfter(Animation animation, long startOffset, boolean fillAfter) {
        offset(animation, startOffset, fillAfter);
    }

    public static void applyDelay(Animation animation, long startOffset, boolean fillAfter) {
        offset(animation, startOffset, fillAfter);
    }

    public static void applyStartOffset(Animation animation, long startOffset, boolean fillAfter) {
        offset(animation, startOffset, fillAfter);
    }

    public static void prepareBackAnimation(Animation animation, long startOffset, boolean fillAfter) {
        offset(animation, startOffset, fillAfter);
    }

    public static void setAnimationParams(Animation animation, long startOffset, boolean fillAfter) {
        offset(animation, startOffset, fillAfter);
    }

    /**
     * Seven names for the duration step, which is in milliseconds. For example, 300 with fillAfter
     * true plays for 0.3 s and then holds its end state. applyTranslateParams and
     * setAnimationTiming leave the offset unchanged.
     */
    public static void prepareOpenAnimation(Animation animation, long duration, boolean fillAfter) {
        duration(animation, duration, fillAfter);
    }

    public static void applyDuration(Animation animation, long duration, boolean fillAfter) {
        duration(animation, duration, fillAfter);
    }

    public static void applyTranslateParams(Animation animation, long duration, boolean fillAfter) {
        duration(animation, duration, fillAfter);
    }

    public static void setDurationAndFill(Animation animation, long duration, boolean fillAfter) {
        duration(animation, duration, fillAfter);
    }

    public static void setDurationAndFillAfter(Animation animation, long duration, boolean fillAfter) {
        duration(animation, duration, fillAfter);
    }

    public static void prepareStartAnimation(Animation animation, long duration, boolean fillAfter) {
        duration(animation, duration, fillAfter);
    }

    public static void setAnimationTiming(Animation animation, long duration, boolean fillAfter) {
        duration(animation, duration, fillAfter);
    }
}
