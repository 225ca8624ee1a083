/*
 * Concrete binding for the review row layout, which has no variables. mapBindings gathers the root
 * and seven id'd views into an eight-slot array, and the constructor passes slots 1 to 7 to the
 * parent in order. The constructor ends with invalidateAll, which marks the binding dirty and
 * requests a rebind. executeBindings only resets the flags, so hasPendingBindings is true only
 * between an invalidation and the next pass.
 */
package com.cynerix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynerix.android.R;

/**
 * Slot 0 is the root (android.view.View); the views with ids sit at slots 1..7. Dirty bit 0x1 is
 * invalidate-all.
 */
public class AdapterProductDetailReviewItemLayoutBindingImpl extends AdapterProductDetailReviewItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the parent constructor's parameter order one to one, so this table
        // and the constructor arguments line up by index.
        sViewsWithIds.put(R.id.ivEvaluateScoreUserPicture, 1);
        sViewsWithIds.put(R.id.ivReviewUserGrade, 2);
        sViewsWithIds.put(R.id.rvEvaluateScorePicture, 3);
        sViewsWithIds.put(R.id.tvReviewDate, 4);
        sViewsWithIds.put(R.id.tvReviewDesc, 5);
        sViewsWithIds.put(R.id.tvReviewUserName, 6);
        sViewsWithIds.put(R.id.tvStarNum, 7);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public AdapterProductDetailReviewItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus seven views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AdapterProductDetailReviewItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout at that id; a mismatch fails here with
        // ClassCastException when the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // The root's mapping tag is cleared once it is no longer needed, and setRootTag then links
        // the root back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after all fields are set, so the rebind it requests sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment: any earlier bits are discarded and only 0x1 remains.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every variableId is reported as not set.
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
            // Snapshot and reset happen together under the lock, so an invalidation arriving after
            // this point remains pending for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
