/*
 * Holds the bindings for a two-view message screen whose root is a ConstraintLayout containing one
 * TextView. The constructor collects both views and marks a pass pending. With no variables or
 * observed fields, executeBindings only clears that mark.
 */
package com.cynerix.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynerix.android.ResourceIds2;

public class ActivityMfrMessageBindingImpl extends ActivityMfrMessageBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the TextView needs an id entry; the root fills slot 0 on its own.
        sViewsWithIds.put(ResourceIds2.tv, 1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityMfrMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root and the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent,root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityMfrMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            );
        // The root ConstraintLayout is itself the clPushMessage field, so it goes to the parent
        // constructor as slot 0 and only needs its tag cleared here.
        this.clPushMessage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks the single pending pass.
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
        // Accepts any id and keeps nothing.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the pending mark; there is nothing else to bind.
            mDirtyFlags = 0;
        }
    }
}
