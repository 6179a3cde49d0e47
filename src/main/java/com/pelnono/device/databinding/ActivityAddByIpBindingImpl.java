/*
 * Concrete binding for the add-by-IP layout. It maps each view id to a slot in a bindings array,
 * lets the base class fill that array from the inflated root, and passes the slots to the parent
 * constructor to set the typed fields. It binds no variables and observes nothing, so its only
 * state is a dirty flag word. Construction marks that word dirty and schedules a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether the clear has happened yet.
 */
package com.pelnono.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelnono.device.R;

public class ActivityAddByIpBindingImpl extends ActivityAddByIpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers 1 to 22 are the positions where mapBindings stores each found view; slot 0
        // is reserved for the root, which has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.comm_equip_comp, 1);
        sViewsWithIds.put(R.id.comm_equip_name, 2);
        sViewsWithIds.put(R.id.comm_equip_user, 3);
        sViewsWithIds.put(R.id.comm_equip_pwd, 4);
        sViewsWithIds.put(R.id.comm_devId, 5);
        sViewsWithIds.put(R.id.comm_stream_devId, 6);
        sViewsWithIds.put(R.id.comm_des_stream_devId, 7);
        sViewsWithIds.put(R.id.linear_monitor_configuration, 8);
        sViewsWithIds.put(R.id.cell_enable_mobile_monitoring, 9);
        sViewsWithIds.put(R.id.comm_sensitivity_level, 10);
        sViewsWithIds.put(R.id.comm_trigger_area, 11);
        sViewsWithIds.put(R.id.cell_upside_down, 12);
        sViewsWithIds.put(R.id.cell_mirror_flip, 13);
        sViewsWithIds.put(R.id.comm_video_set, 14);
        sViewsWithIds.put(R.id.linear, 15);
        sViewsWithIds.put(R.id.cell_intranet, 16);
        sViewsWithIds.put(R.id.comm_equip_ip, 17);
        sViewsWithIds.put(R.id.comm_equip_port, 18);
        sViewsWithIds.put(R.id.tvPublicNetWork, 19);
        sViewsWithIds.put(R.id.cell_public_network_information, 20);
        sViewsWithIds.put(R.id.cell_equip_domain_name, 21);
        sViewsWithIds.put(R.id.comm_public_equip_port, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAddByIpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the array size: 22 id slots plus the root at index 0. Adding a view to the layout
        // needs both a new map entry and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityAddByIpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks the slot whose id matches the parent parameter. For example, bindings[9]
        // holds the view with id cell_enable_mobile_monitoring and goes to the first parameter,
        // cellEnableMobileMonitoring. The leading 0 is the number of observed fields.
        super(bindingComponent, root, 0
            , (com.pelnono.base.widget.CommonCellRowView) bindings[9]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[21]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[16]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[13]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[20]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[12]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[7]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[5]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[1]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[17]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[2]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[18]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[4]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[3]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[22]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[10]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[6]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[11]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[19]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag on the root view; setRootTag then records this binding on the root
        // so it can be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit this layout uses and means everything needs rebinding.
                // requestRebind schedules executeBindings instead of running it immediately.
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
        boolean variableSet = true;
            // Nothing is stored, because the layout declares no variables; the call returns true
            // for every id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change notification ever leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, since there are no expressions to evaluate.
            // Afterwards hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
