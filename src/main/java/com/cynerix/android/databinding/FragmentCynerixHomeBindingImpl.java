/*
 * Connects the views of an inflated screen layout to typed fields and evaluates no binding
 * expressions. The static table gives each view id a slot in a 104-entry array. mapBindings fills
 * that array from the view tree, and the private constructor casts each slot to its widget type
 * and passes it to the base class. The root's tag is then replaced with this object. A single
 * dirty-flag word, guarded by the instance's own lock, is set by invalidateAll, cleared by
 * executeBindings and read by hasPendingBindings. There are no variables or observed fields, so a
 * rebind only resets that word.
 */
package com.cynerix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentCynerixHomeBindingImpl extends FragmentCynerixHomeBinding {

    /**
     * Stays null because this layout maps no included sub-layouts, so mapBindings has no include
     * entries to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to a slot in the bindings array, and mapBindings stores a view with a listed
     * id at that slot. Slots here run from 2 to 103. Slot 0 is the root, and slot 1 has no entry
     * in this table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Built once when the class loads and shared by every instance; no shown code writes to it
        // afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, the view with the homeSmartRefreshLayout2 id lands in bindings[2], which
        // the private constructor casts to SmartRefreshLayout. If a slot number changes here, the
        // matching cast below must change too, or the wrong view reaches that base-class field.
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeSmartRefreshLayout2, 2);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeScrollView3, 3);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeLinearLayout4, 4);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeView5, 5);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeRelativeLayout6, 6);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeLinearLayout7, 7);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeLinearLayout8, 8);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeLinearLayout9, 9);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeLinearLayout10, 10);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeLinearLayout11, 11);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeLinearLayout12, 12);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeImageView13, 13);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeTextView14, 14);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeLinearLayout15, 15);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeRelativeLayout16, 16);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeTextView17, 17);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeImageView18, 18);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeRelativeLayout19, 19);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeImageView20, 20);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeRelativeLayout21, 21);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeImageView22, 22);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeMessageRedPointView23, 23);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeHorizontalScrollView24, 24);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeLinearLayout25, 25);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeLinearLayout26, 26);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeRelativeLayout27, 27);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeCarouselBanner28, 28);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeLinearLayout29, 29);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeLinearLayout30, 30);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeGridView31, 31);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeHorizontalScrollView32, 32);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeLinearLayout33, 33);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeBanner34, 34);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeConstraintLayout35, 35);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeImageView36, 36);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeLinearLayout37, 37);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeTextView38, 38);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeTextView39, 39);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeConstraintLayout40, 40);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeImageView41, 41);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeLinearLayout42, 42);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeTextView43, 43);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeLinearLayout44, 44);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeLinearLayout45, 45);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeAutoScaleImageView46, 46);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeTextView47, 47);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeLinearLayout48, 48);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeAutoScaleImageView49, 49);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeTextView50, 50);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeLinearLayout51, 51);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeAutoScaleImageView52, 52);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeTextView53, 53);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeLinearLayout54, 54);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeAutoScaleImageView55, 55);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeTextView56, 56);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeImageView57, 57);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeAutoTextViewParallel58, 58);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeTextView59, 59);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeConstraintLayout60, 60);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeImageView61, 61);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeRecyclerView62, 62);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeConstraintLayout63, 63);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeImageView64, 64);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeRecyclerView65, 65);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeConstraintLayout66, 66);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeBanner67, 67);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeRectangleIndicator68, 68);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeConstraintLayout69, 69);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeRecyclerView70, 70);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeConstraintLayout71, 71);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeImageView72, 72);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeRecyclerView73, 73);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeConstraintLayout74, 74);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeImageView75, 75);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeRecyclerView76, 76);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeImageView77, 77);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeImageView78, 78);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeConstraintLayout79, 79);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeImageView80, 80);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeConstraintLayout81, 81);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeRectangleIndicator82, 82);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeBanner83, 83);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeSettingItemLayout84, 84);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeLinearLayout85, 85);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeSettingItemLayout86, 86);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeRelativeLayout87, 87);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeTextView88, 88);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeTextView89, 89);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeImageView90, 90);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeLinearLayout91, 91);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeLinearLayout92, 92);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeLinearLayout93, 93);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeHorizontalScrollView94, 94);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeLinearLayout95, 95);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeMaxHeightRecyclerView96, 96);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeMaxHeightRecyclerView97, 97);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeLinearLayout98, 98);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeImageView99, 99);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeTextView100, 100);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeLinearLayout101, 101);
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeLinearLayout102, 102);
        // The highest slot is 103, which is why the public constructor asks mapBindings for 104
        // entries. A view given slot 104 would need that size raised.
        sViewsWithIds.put(com.cynerix.android.ResourceIds2.homeLinearLayout103, 103);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Builds the binding for an already inflated view tree. It first walks the tree to collect the
     * views, then hands the filled array to the private constructor.
     */
    public FragmentCynerixHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 104 covers slots 0 through 103, and sIncludes and sViewsWithIds tell
        // mapBindings where each view belongs. A this(...) call must be the first statement, so
        // the mapping is computed inline as an argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 104, sIncludes, sViewsWithIds));
    }
    /**
     * Wires the slot array into the base-class fields. A non-null slot holding a view of a
     * different type than its cast throws ClassCastException and stops construction.
     */
    private FragmentCynerixHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which agrees with onFieldChange never
        // reacting. The casts follow the base constructor's parameter order, not slot order: the
        // first argument is slot 67 and the last is slot 5. Reordering either side can silently
        // swap two fields of the same type.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[67]
            , (com.youth.banner.indicator.RectangleIndicator) bindings[68]
            , (com.cynerix.android.widget.AutoScaleImageView) bindings[46]
            , (com.cynerix.android.widget.AutoScaleImageView) bindings[49]
            , (com.cynerix.android.widget.AutoScaleImageView) bindings[52]
            , (com.cynerix.android.widget.AutoScaleImageView) bindings[55]
            , (com.youth.banner.Banner) bindings[34]
            , (com.cynerix.android.view.widget.CarouselBanner) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[66]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[79]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[74]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[63]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[69]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[81]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[71]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[60]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (android.widget.ImageView) bindings[77]
            , (android.widget.GridView) bindings[31]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.RelativeLayout) bindings[21]
            , (com.cynerix.android.view.widget.MessageRedPointView) bindings[23]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.RelativeLayout) bindings[19]
            , (com.youth.banner.Banner) bindings[83]
            , (com.youth.banner.indicator.RectangleIndicator) bindings[82]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[59]
            , (com.cynerix.aoyouframework.widget.AutoTextViewParallel) bindings[58]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[80]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[90]
            , (android.widget.ImageView) bindings[75]
            , (android.widget.ImageView) bindings[64]
            , (android.widget.ImageView) bindings[78]
            , (android.widget.ImageView) bindings[99]
            , (android.widget.ImageView) bindings[72]
            , (android.widget.ImageView) bindings[61]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[85]
            , (android.widget.LinearLayout) bindings[92]
            , (android.widget.LinearLayout) bindings[91]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[102]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[98]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[103]
            , (android.widget.LinearLayout) bindings[95]
            , (android.widget.LinearLayout) bindings[93]
            , (android.widget.HorizontalScrollView) bindings[94]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[101]
            , (android.widget.LinearLayout) bindings[10]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[87]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (android.widget.RelativeLayout) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[76]
            , (androidx.recyclerview.widget.RecyclerView) bindings[65]
            , (androidx.recyclerview.widget.RecyclerView) bindings[70]
            , (com.cynerix.android.view.home.MaxHeightRecyclerView) bindings[96]
            , (androidx.recyclerview.widget.RecyclerView) bindings[73]
            , (androidx.recyclerview.widget.RecyclerView) bindings[62]
            , (com.cynerix.android.view.home.MaxHeightRecyclerView) bindings[97]
            , (android.widget.HorizontalScrollView) bindings[32]
            , (android.widget.HorizontalScrollView) bindings[24]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[15]
            , (com.cynerix.android.view.widget.SettingItemLayout) bindings[86]
            , (com.cynerix.android.view.widget.SettingItemLayout) bindings[84]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[88]
            , (android.widget.TextView) bindings[100]
            , (android.widget.TextView) bindings[89]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[38]
            , (android.view.View) bindings[5]
            );
        // Slot 1 has no entry in sViewsWithIds, so mapBindings fills it from the view's binding
        // tag rather than its id. Clearing that tag keeps it from being read as a binding marker
        // later.
        this.llDistinctFrame.setTag(null);
        // Slot 0 holds the layout's root, which is a RelativeLayout here; the cast fails if the
        // layout's root changes type.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's layout tag is needed only while mapping. It is cleared before setRootTag
        // stores this binding in its place.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so later lookups of the binding for that view
        // return this instance instead of building a new one.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings, so hasPendingBindings
        // reports true until that pass runs.
        invalidateAll();
    }

    /**
     * Runs from the constructor and for any caller wanting a full rebind. It overwrites the flags
     * with a single bit rather than OR-ing into them.
     */
    @Override
    public void invalidateAll() {
        // Locks on this instance, as hasPendingBindings and executeBindings do, so a reader on
        // another thread sees the whole current value of the 64-bit word.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock. requestRebind schedules executeBindings instead of running it
        // inline here.
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings clears the flags, and again after each
     * invalidateAll. There are no child bindings, so only this flag word is checked.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so nothing is stored. Every id, known or not, returns true
     * and the value is dropped.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * No observable fields are registered (the local field count is 0), so no field change can
     * mark this binding dirty, and the answer is always false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs when a scheduled rebind fires. With no expressions to evaluate, it only clears the
     * flags, and that is what makes hasPendingBindings turn false.
     */
    @Override
    protected void executeBindings() {
        // The field initializer sets every bit, but it runs right after the base constructor
        // returns, and the constructor's invalidateAll then replaces that value with 1. So the
        // first pass here clears a value of 1.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
