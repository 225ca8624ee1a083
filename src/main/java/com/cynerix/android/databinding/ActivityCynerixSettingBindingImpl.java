/*
 * Connects the settings screen's views to a SettingActivity handler. The constructor has
 * mapBindings fill a 17-slot view array, hands the slots to the parent's typed fields, and marks
 * everything dirty. setHandler records the handler and sets a dirty bit. The later executeBindings
 * pass reads and clears those bits under the object lock, then attaches a click listener to the
 * account-and-safety item that forwards to the handler. The dirty bits are shared by the setters,
 * invalidateAll and executeBindings, so every read and write of them happens inside synchronized
 * blocks.
 */
package com.cynerix.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.view.myaoyou.setting.SettingActivity;
import com.cynerix.android.view.widget.SettingItemLayout;
import com.cynerix.android.view.widget.SlideSwitchButton;

public class ActivityCynerixSettingBindingImpl extends ActivityCynerixSettingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 0 to 2 are not in this map: they hold the root, its LinearLayout child and the account
     * item, whose tags the constructor clears. The map covers slots 3 to 16 of the 17-slot array.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // views that only have an id, mapped to their slot in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds2.settingSwitchFirst, 3);
        sViewsWithIds.put(ResourceIds2.settingSwitchSecond, 4);
        sViewsWithIds.put(ResourceIds2.settingItemSecond, 5);
        sViewsWithIds.put(ResourceIds2.settingItemThird, 6);
        sViewsWithIds.put(ResourceIds2.settingItemFourth, 7);
        sViewsWithIds.put(ResourceIds2.settingItemFifth, 8);
        sViewsWithIds.put(ResourceIds2.settingTextFirst, 9);
        sViewsWithIds.put(ResourceIds2.settingItemSixth, 10);
        sViewsWithIds.put(ResourceIds2.settingItemSeventh, 11);
        sViewsWithIds.put(ResourceIds2.settingItemEighth, 12);
        sViewsWithIds.put(ResourceIds2.settingItemNinth, 13);
        sViewsWithIds.put(ResourceIds2.settingItemTenth, 14);
        sViewsWithIds.put(ResourceIds2.settingItemEleventh, 15);
        sViewsWithIds.put(ResourceIds2.settingTextSecond, 16);
    }
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;

    // Listener Stub Implementations
    private GoAccountSafeClickListener mHandlerGoAccountSafeAndroidViewViewOnClickListener;

    @Override
    public void setHandler(SettingActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x1 marks a handler change; executeBindings tests it together with the 0x2
            // full-invalidate bit through the 0x3 mask.
            mDirtyFlags |= 0x1L;
        }
        // Variable id 2 is the handler, the same id setVariable checks.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 2 is recognised; any other id leaves the binding unchanged and returns false to
        // tell the caller it was not consumed.
        if (2 == variableId) {
            setHandler((SettingActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    public ActivityCynerixSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 17 is the total slot count: the three tagged views plus the fourteen id-only views
        // mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent,root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityCynerixSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[9]
            , (SettingItemLayout) bindings[11]
            , (SettingItemLayout) bindings[2]
            , (SettingItemLayout) bindings[8]
            , (SettingItemLayout) bindings[5]
            , (SettingItemLayout) bindings[10]
            , (SettingItemLayout) bindings[6]
            , (SettingItemLayout) bindings[13]
            , (SettingItemLayout) bindings[12]
            , (SettingItemLayout) bindings[15]
            , (SettingItemLayout) bindings[7]
            , (SettingItemLayout) bindings[14]
            , (SlideSwitchButton) bindings[4]
            , (SlideSwitchButton) bindings[3]
            , (TextView) bindings[16]
            );
        // Slots 0 to 2 are the views missing from sViewsWithIds; their tags are cleared once the
        // views have been collected.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.silAccountAndSafe.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass sets the account item's
        // listener, even when no handler has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so pending bits are replaced by 0x2, which still
                // passes the 0x3 test in executeBindings.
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
        // No observable fields are tracked (the field count passed up is 0), so a field change
        // never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setHandler during the pass
            // sets fresh bits and schedules another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GoAccountSafeClickListener handlerGoAccountSafeAndroidViewViewOnClickListener = null;
        com.cynerix.android.view.myaoyou.setting.SettingActivity handler = mHandler;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null handler the listener variable stays null, and the step below then
                // removes any click listener from the account item.
                if (handler != null) {
                    // reuse the cached click listener, creating it on first use
                    GoAccountSafeClickListener handlerGoAccountSafe = (mHandlerGoAccountSafeAndroidViewViewOnClickListener == null) ? (mHandlerGoAccountSafeAndroidViewViewOnClickListener = new GoAccountSafeClickListener()) : mHandlerGoAccountSafeAndroidViewViewOnClickListener;


                    // setValue returns null only for a null activity, which this null check
                    // excludes, so this always yields the cached listener.
                    handlerGoAccountSafeAndroidViewViewOnClickListener = handlerGoAccountSafe.setValue(handler);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // For example, after setHandler(a) the flags are 0x1; 0x1 & 0x3 is nonzero, so the
            // item gets the listener bound to a.
            this.silAccountAndSafe.setOnClickListener(handlerGoAccountSafeAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Forwards a click, with the clicked view, to goAccountSafe on the stored activity.
     */
    public static class GoAccountSafeClickListener implements android.view.View.OnClickListener{
        private SettingActivity value;
        public GoAccountSafeClickListener setValue(SettingActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value must have been set through setValue before the listener receives a click,
            // otherwise this call throws a NullPointerException.
            this.value.goAccountSafe(arg0); 
        }
    }
}
