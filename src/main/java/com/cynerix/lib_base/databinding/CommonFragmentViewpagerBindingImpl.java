/*
 * Concrete binding for common_fragment_viewpager. It drives one view: the ProgressBar in slot 1 is
 * VISIBLE when showLoading is true and GONE otherwise. setShowLoading sets dirty bit 0x1 and
 * invalidateAll sets 0x2, and both request a rebind. executeBindings takes and clears the flags
 * under the lock and applies the visibility when either bit is set. The constructor maps five view
 * slots from the root, clears the tags and invalidates so the first pass runs.
 */
package com.cynerix.lib_base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindings.BasePresenter;

import res.ProductCache;

public class CommonFragmentViewpagerBindingImpl extends CommonFragmentViewpagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The view ids for the title, tab and pager views map to slots 2 to 4. The constructor
        // takes slot 0 as the root ConstraintLayout and slot 1 as the ProgressBar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ProductCache.titleLayout, 2);
        sViewsWithIds.put(ProductCache.tabLayout, 3);
        sViewsWithIds.put(ProductCache.viewPager2, 4);
    }
    // views
    @NonNull
    private final android.widget.ProgressBar mboundView1;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller learns the variable does not belong to this
        // layout.
        if (BasePresenter.showLoading == variableId) {
            setShowLoading((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowLoading(@Nullable Boolean ShowLoading) {
        this.mShowLoading = ShowLoading;
        synchronized(this) {
            // Taken under the same lock that executeBindings uses to read and clear the flags, so
            // a change cannot slip between the read and the reset.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BasePresenter.showLoading);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        // Snapshot and clear: a setter call after this point sets the flag again and causes
        // another pass, instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean showLoading = mShowLoading;
        java.lang.Integer showLoadingViewVISIBLEViewGONE = null;
        boolean showLoadingBoolean = false;

        // Mask 0x3 covers both a changed showLoading (0x1) and a full invalidate (0x2). Example:
        // right after construction the flags are 0x2 and showLoading is null, so safeUnbox gives
        // false and the bar becomes GONE.
        if ((dirtyFlags & 0x3L) != 0) {
                    // read showLoading
                    showLoadingBoolean = ViewDataBinding.safeUnbox(showLoading);
                if((dirtyFlags & 0x3L) != 0) {
                    if(showLoadingBoolean) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
            // read showLoading ? View.VISIBLE : View.GONE
            showLoadingViewVISIBLEViewGONE = ((showLoadingBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The Integer is non-null here because it is assigned under the same mask test, and it
            // is unboxed for setVisibility.
            this.mboundView1.setVisibility(showLoadingViewVISIBLEViewGONE);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites all bits, so any pending 0x1 is folded into the full rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public CommonFragmentViewpagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, the ProgressBar, then the three views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CommonFragmentViewpagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (com.cynerix.lib_base.widgets.TitleLayout) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        this.constraintLayout.setTag(null);
        // Kept private because only executeBindings touches it.
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2, so the first executeBindings runs the
        // visibility path.
        invalidateAll();
    }
}
