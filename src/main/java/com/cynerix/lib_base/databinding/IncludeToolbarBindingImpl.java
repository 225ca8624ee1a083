/*
 * Concrete binding for include_toolbar: it maps one root view, has no variables or observed
 * fields, and a rebind only clears the dirty flags. The constructor maps the views, clears the
 * root's plain tag, stores this binding on the root with setRootTag, then calls invalidateAll.
 * invalidateAll sets the single dirty bit and schedules a rebind. executeBindings later consumes
 * that bit under the same lock that hasPendingBindings reads.
 */
package com.cynerix.lib_base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.SearchListContract;

import bindings.BasePresenter;

/**
 * Slot 0 is the root (android.view.View); the views with ids sit at slots 1..0. Dirty bit 0x1 is
 * invalidate-all.
 */
public class IncludeToolbarBindingImpl extends IncludeToolbarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Left empty because no view in this layout is looked up by id.
        sViewsWithIds = new SparseIntArray();
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public IncludeToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 is the number of view slots mapBindings fills; slot 0 receives the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private IncludeToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Clears the plain tag that held the layout marker used during mapping; setRootTag then
        // records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for every id, because the layout declares no variables.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reads and resets the flags together under the lock; there are no expressions, so
            // nothing else happens.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
