/*
 * Builds a settings row from styled attributes, all vertically centred with RelativeLayout rules.
 * On the left is a title text or an inflated custom view. On the right are an arrow image, a
 * description text left of it and an optional inflated view left of those. The constructor adds
 * them in that order because each later view is anchored to the ids of views already added, and
 * the setters find them again by those ids. Internal adds pass getChildCount() as the index, so
 * the addView override rewrites only children added with index -1, anchoring them right and
 * marking them with the right-view id or tag.
 */
package com.cynerix.android.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.DrawableIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.StyleableIds;
import com.cynerix.android.ViewIds;

public class SettingItemLayout extends RelativeLayout {
    public SettingItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read before any view is added, and the array is recycled only after every
        // helper has used it.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.settingItemLayout);
        int leftLayout = typedArray.getResourceId(StyleableIds.settingItemLeftLayout, 0);
        // The right layout is read with getResourceId. A value of 0 means there is no
        // right view.
        int rightCustomLayout = typedArray.getResourceId(StyleableIds.settingItemRightLayout, 0);
        // Without a left layout the default title is built; otherwise no title view exists and
        // setTitle does nothing.
        if (leftLayout == 0) {
            addDefaultTitle(typedArray);
        } else {
            addCustomLeftView(leftLayout);
        }
        // The arrow and description must exist before addCustomRightView so it can anchor to them.
        addArrowAndDescription(typedArray);
        addCustomRightView(rightCustomLayout);
        typedArray.recycle();
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        // ViewGroup routes this call to addView(child, -1, params), so a child added this way goes
        // through the right-side placement in the override below.
        super.addView(child, params);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children declared in XML get this class's RelativeLayout-based params, which the
        // override below needs in order to add its rules.
        return new LayoutParams(getContext(), attrs);
    }

    private void addArrowAndDescription(TypedArray typedArray) {
        int rightArrowVisibility = typedArray.getInt(StyleableIds.settingItemArrowVisibility, View.VISIBLE);
        Drawable arrowDrawable = typedArray.getDrawable(StyleableIds.settingItemArrowDrawable);
        ImageView arrowImageView = new ImageView(getContext());
        arrowImageView.setId(ViewIds.settingArrow);
        // The visibility attribute defaults to VISIBLE. Visibility is also set again
        // after the view is added.
        arrowImageView.setVisibility(rightArrowVisibility);
        if (arrowDrawable != null) {
            arrowImageView.setImageDrawable(arrowDrawable);
        } else {
            // Falls back to the built-in arrow resource when no drawable is given.
            arrowImageView.setImageResource(ResourceIds.settingRightArrow);
        }
        RelativeLayout.LayoutParams arrowParams = createCenteredParams();
        arrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Passing getChildCount() instead of -1 keeps this add away from the right-side rules in
        // the addView override.
        addView(arrowImageView, getChildCount(), arrowParams);
        arrowImageView.setVisibility(rightArrowVisibility);
        String rightDesc = typedArray.getString(StyleableIds.settingItemDescription);
        int descTxtColor = typedArray.getColor(StyleableIds.settingItemDescriptionColor, getContext().getResources().getColor(ColorOrDimenIds.settingDescriptionText));
        // This value is the description text size in pixels. It is applied with
        // TypedValue.COMPLEX_UNIT_PX.
        int descTextSize = typedArray.getDimensionPixelSize(StyleableIds.settingItemDescriptionSize, getResources().getDimensionPixelSize(DrawableIds.settingDescriptionSize));
        // Right margin between description and arrow, used only while the arrow is not GONE.
        int descTextMarginRightDimension = typedArray.getDimensionPixelSize(StyleableIds.settingItemDescriptionMarginRight, getResources().getDimensionPixelSize(DrawableIds.settingDescriptionMarginRight));
        TextView rightDescTextView = new TextView(getContext());
        rightDescTextView.setId(ViewIds.settingDescription);
        rightDescTextView.setTextColor(descTxtColor);
        rightDescTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) descTextSize);
        rightDescTextView.setText(rightDesc);
        RelativeLayout.LayoutParams descParams = createCenteredParams();
        // An INVISIBLE arrow still takes its space, so only GONE pins the description to the right
        // edge.
        if (rightArrowVisibility != View.GONE) {
            descParams.addRule(RelativeLayout.LEFT_OF, ViewIds.settingArrow);
            descParams.rightMargin = descTextMarginRightDimension;
        } else {
            descParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            descParams.rightMargin = 0;
        }
        addView(rightDescTextView, getChildCount(), descParams);
        // The description view always exists but stays GONE while its text is null or empty.
        rightDescTextView.setVisibility(TextUtils.isEmpty(rightDesc) ? View.GONE : View.VISIBLE);
    }

    private void addDefaultTitle(TypedArray typedArray) {
        // The title size, like the description size, is in pixels and is set with COMPLEX_UNIT_PX.
        int titleTextSize = typedArray.getDimensionPixelSize(StyleableIds.settingItemTitleSize, getResources().getDimensionPixelSize(DrawableIds.settingTitleSize));
        String titleText = typedArray.getString(StyleableIds.settingItemTitle);
        int titleTextColor = typedArray.getColor(StyleableIds.settingItemTitleColor, getContext().getResources().getColor(ColorOrDimenIds.settingTitleText));
        TextView leftTitleTextView = new TextView(getContext());
        leftTitleTextView.setTextColor(titleTextColor);
        leftTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) titleTextSize);
        leftTitleTextView.setId(ViewIds.settingTitle);
        leftTitleTextView.setText(titleText);
        RelativeLayout.LayoutParams titleParams = createCenteredParams();
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        addView(leftTitleTextView, getChildCount(), titleParams);
    }

    private void addCustomLeftView(int leftLayout) {
        // Inflated without a parent, so the root's layout params from the layout file are not kept
        // and the centred params below are used.
        View view = LayoutInflater.from(getContext()).inflate(leftLayout, (ViewGroup) null);
        view.setId(ViewIds.settingLeftView);
        RelativeLayout.LayoutParams params = createCenteredParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        addView(view, getChildCount(), params);
    }

    private void addCustomRightView(int rightCustomLayout) {
        if (rightCustomLayout != 0) {
            View rightView = LayoutInflater.from(getContext()).inflate(rightCustomLayout, (ViewGroup) null);
            rightView.setId(ViewIds.settingRightView);
            RelativeLayout.LayoutParams rightParams = createCenteredParams();
            // Anchors to the description first, then to the arrow. After the constructor's earlier
            // steps, the description always exists, even when it is GONE.
            if (findViewById(ViewIds.settingDescription) != null) {
                rightParams.addRule(RelativeLayout.LEFT_OF, ViewIds.settingDescription);
            } else if (findViewById(ViewIds.settingArrow) != null) {
                rightParams.addRule(RelativeLayout.LEFT_OF, ViewIds.settingArrow);
            } else {
                rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            addView(rightView, getChildCount(), rightParams);
        }
    }

    /**
     * Wrap-content params centred vertically; each built-in child gets a fresh instance and adds
     * its own side rule.
     */
    private LayoutParams createCenteredParams() {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        return params;
    }

    /**
     * Acts only when the arrow view is found. Only the description is re-anchored; the custom
     * right view keeps its rules.
     */
    public void setRightArrowVisibility(int visibility) {
        View arrowView = findViewById(ViewIds.settingArrow);
        if (arrowView instanceof ImageView) {
            arrowView.setVisibility(visibility);
            if (findViewById(ViewIds.settingDescription) != null) {
                View descView = findViewById(ViewIds.settingDescription);
                RelativeLayout.LayoutParams descParams = (RelativeLayout.LayoutParams) descView.getLayoutParams();
                // The description is pinned to the right edge when the arrow is gone, and placed
                // left of the arrow otherwise.
                if (visibility == View.GONE) {
                    descParams.removeRule(RelativeLayout.LEFT_OF);
                    descParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                } else {
                    descParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    descParams.addRule(RelativeLayout.LEFT_OF, ViewIds.settingArrow);
                }
                // Setting the params again makes the changed rules take effect in a new layout.
                descView.setLayoutParams(descParams);
            }
        }
    }

    /**
     * Also makes the title visible. Has no effect when a custom left layout replaced the title.
     */
    public void setTitle(CharSequence title) {
        View titleView = findViewById(ViewIds.settingTitle);
        if (titleView instanceof TextView) {
            TextView textView = (TextView) titleView;
            textView.setText(title);
            textView.setVisibility(View.VISIBLE);
        }
    }

    public void setDescription(CharSequence description) {
        // Integer.MIN_VALUE means the current text color is kept.
        setDescriptionWithColor(description, Integer.MIN_VALUE);
    }

    /**
     * colorId is passed straight to setTextColor, so it is a color value, not a resource id.
     * Integer.MIN_VALUE is reserved to mean no change, so that exact color cannot be set here.
     */
    public void setDescriptionWithColor(CharSequence description, int colorId) {
        View descView = findViewById(ViewIds.settingDescription);
        if (descView instanceof TextView) {
            TextView textView = (TextView) descView;
            textView.setText(description);
            // Shows the description even when the text is empty.
            textView.setVisibility(View.VISIBLE);
            if (colorId != Integer.MIN_VALUE) {
                textView.setTextColor(colorId);
            }
            // The constructor always adds the arrow. While the arrow is not GONE,
            // ALIGN_PARENT_RIGHT is dropped, leaving any LEFT_OF rule to place the description
            // beside it.
            if (findViewById(ViewIds.settingArrow).getVisibility() != View.GONE) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textView.getLayoutParams();
                params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                textView.setLayoutParams(params);
            }
            // The right view is found by id when it was inflated by the constructor or added
            // without its own id. It is found by tag when the added child kept its own id; that
            // tag is an Integer, which equals the boxed id passed here.
            View rightView = findViewById(ViewIds.settingRightView) != null ? findViewById(ViewIds.settingRightView) : findViewWithTag(ViewIds.settingRightView) != null ? findViewWithTag(ViewIds.settingRightView) : null;
            if (rightView != null) {
                RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) rightView.getLayoutParams();
                rightParams.addRule(RelativeLayout.LEFT_OF, ViewIds.settingDescription);
                rightView.setLayoutParams(rightParams);
            }
        }
    }

    public String getDescription() {
        View descView = findViewById(ViewIds.settingDescription);
        if (descView instanceof TextView) {
            // Returns the trimmed text, or an empty string when no description view is found.
            return ((TextView) descView).getText().toString().trim();
        }
        return "";
    }

    /**
     * Gives XML children RelativeLayout params created from their attributes.
     */
    public static class LayoutParams extends RelativeLayout.LayoutParams {
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams currentLayoutParams) {
        // Only index -1 adds with RelativeLayout params are repositioned; the constructor's own
        // adds pass a real index and go straight through.
        if (index != -1 || !(currentLayoutParams instanceof RelativeLayout.LayoutParams)) {
            super.addView(child, index, currentLayoutParams);
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) currentLayoutParams;
        // Anchor order: left of a visible description; otherwise left of the arrow, also pinned to
        // the right edge when the arrow is GONE; otherwise the right edge.
        if (findViewById(ViewIds.settingDescription) == null || findViewById(ViewIds.settingDescription).getVisibility() == View.GONE) {
            if (findViewById(ViewIds.settingArrow) != null) {
                params.addRule(RelativeLayout.LEFT_OF, ViewIds.settingArrow);
                if (findViewById(ViewIds.settingArrow).getVisibility() == View.GONE) {
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                }
            } else {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
        } else {
            params.addRule(RelativeLayout.LEFT_OF, ViewIds.settingDescription);
        }
        // A child with no id (View.NO_ID) takes the right-view id. A child with its own id keeps
        // it and gets the right-view id as an Integer tag, which setDescriptionWithColor looks up.
        if (child.getId() == -1) {
            child.setId(ViewIds.settingRightView);
        } else {
            child.setTag(Integer.valueOf(ViewIds.settingRightView));
        }
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        super.addView(child, index, params);
    }
}
