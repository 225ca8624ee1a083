/*
 * Concrete binding for the text row. setText stores the string, ORs in dirty bit 0x1 under the
 * instance lock and requests a rebind. executeBindings later takes and clears all flags in one
 * locked step, then writes mText into the root if the root is a TextView. Because the flags are
 * taken and cleared in one step, a setText that arrives during a pass keeps its bit for the next
 * pass.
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
 * Slot 0 is the root (android.view.View); the views with ids sit at slots 1..0. Dirty bit 0x2 is
 * invalidate-all; 0x1 is text.
 */
public class CommonListItemTvBindingImpl extends CommonListItemTvBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Left empty because no view other than the root has an id.
        sViewsWithIds = new SparseIntArray();
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public CommonListItemTvBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CommonListItemTvBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are watched, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass writes the text, which is null at first, into
        // the root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the value instead of OR-ing it, replacing any pending bits. Because
                // executeBindings tests the mask 0x3, bit 0x2 on its own still forces the text
                // write.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the text variable id is accepted; any other id returns false. A value that is not a
        // String throws ClassCastException at the cast.
        if (BasePresenter.text == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setText(@Nullable java.lang.String text) {
        this.mText = text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BasePresenter.text);
        super.requestRebind();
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
            mDirtyFlags = 0;
        }
        String text = mText;
        // Example: setText with abc leaves flags at 0x1; 0x1 & 0x3 is non-zero, so the root shows
        // abc. With flags at 0, nothing is written.
        if ((dirtyFlags & 0x3L) != 0) {
            // The root of common_list_item_tv is the text view itself.
            if (this.mboundView0 instanceof android.widget.TextView) {
                ((android.widget.TextView) this.mboundView0).setText(text);
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
