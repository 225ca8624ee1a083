/*
 * Fills the seven view handles of the hotRankingsItemLayout binding from an inflated tree and
 * keeps a dirty flag that only rebind requests touch. mapBindings places each id-matched view into
 * an 8-slot array, the private constructor casts the slots into the base constructor, and the
 * ConstraintLayout root gets this binding as its tag. invalidateAll sets the flag, executeBindings
 * clears it, and hasPendingBindings reads it, all under this instance's lock.
 */
package com.cynerix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class HotRankingsItemLayoutBindingImpl extends HotRankingsItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 7 are matched by id and slot 0 is the root, which is why mapBindings is asked
        // for 8 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.iv, 1);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.background, 2);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.ivRankings, 3);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.ivRankingsBg, 4);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.tvRankings, 5);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.tvTitle, 6);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.tvContent, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HotRankingsItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HotRankingsItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base parameter order, not slot order: background comes from
        // slot 2 although iv is slot 1, and tvContent (slot 7) precedes tvRankings (slot 5).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules a pass, so hasPendingBindings stays true until
        // executeBindings runs.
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
        // No variables exist, so every id returns true and the value is discarded.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag, since there are no expressions to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
