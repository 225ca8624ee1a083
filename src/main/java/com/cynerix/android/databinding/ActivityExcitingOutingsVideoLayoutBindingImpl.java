/*
 * Holds the bindings for a video screen: a refresh layout, a recycler view, a back image and a
 * ShareBar under a RelativeLayout root. There are no variables or observed fields. The constructor
 * collects the five views once, and executeBindings only resets the dirty flag that invalidateAll
 * raised.
 */
package com.cynerix.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.ResourceIds2;
import com.cynerix.hybrid.share.ShareBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActivityExcitingOutingsVideoLayoutBindingImpl extends ActivityExcitingOutingsVideoLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the four named views to slots 1 to 4; the root takes slot 0 and is read separately.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds2.refreshLayout, 1);
        sViewsWithIds.put(ResourceIds2.videoRecyclerView, 2);
        sViewsWithIds.put(ResourceIds2.videoBack, 3);
        sViewsWithIds.put(ResourceIds2.shareBar, 4);
    }
    private final android.widget.RelativeLayout mboundView0;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityExcitingOutingsVideoLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root and the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent,root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityExcitingOutingsVideoLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SmartRefreshLayout) bindings[1]
            , (ShareBar) bindings[4]
            , (ImageView) bindings[3]
            , (RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag after it has been collected.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks the pass as pending, so hasPendingBindings returns true until
                // executeBindings runs.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns true for any id without keeping the value.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is all the pass does, since no view takes a bound value.
            mDirtyFlags = 0;
        }
    }
}
