/*
 * Binds the device info layout, rooted at a ScrollView, to the 26 views its superclass constructor
 * takes: 25 CommonCellRowView rows and one TextView. The public constructor has mapBindings fill a
 * 27-slot array, with the root at slot 0 and the ids from sViewsWithIds at slots 1 to 26. The
 * private constructor casts each slot into place. Only views are bound, so the dirty-flag cycle
 * sets and clears a single bit.
 */
package com.pelnono.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.device.R;

public class ActivityDeviceInfoBindingImpl extends ActivityDeviceInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so no include slots are reserved.
        sIncludes = null;
        // Slots 1 to 26 are unique and run without gaps. Adding an id means giving it slot 27 and
        // raising the mapBindings count to 28, keeping the array one larger than the highest slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cell_device_group, 1);
        sViewsWithIds.put(R.id.cell_device_name, 2);
        sViewsWithIds.put(R.id.cell_device_stream_devId, 3);
        sViewsWithIds.put(R.id.cell_device_stream_set, 4);
        sViewsWithIds.put(R.id.cell_device_avatar, 5);
        sViewsWithIds.put(R.id.cell_device_version, 6);
        sViewsWithIds.put(R.id.tv_device_setting, 7);
        sViewsWithIds.put(R.id.cell_device_voice, 8);
        sViewsWithIds.put(R.id.cell_device_port_setting, 9);
        sViewsWithIds.put(R.id.cell_device_address, 10);
        sViewsWithIds.put(R.id.cell_device_base_config, 11);
        sViewsWithIds.put(R.id.cell_device_talk_voice, 12);
        sViewsWithIds.put(R.id.cell_device_notice, 13);
        sViewsWithIds.put(R.id.cell_device_link_insider, 14);
        sViewsWithIds.put(R.id.cell_device_link_estate, 15);
        sViewsWithIds.put(R.id.cell_device_external_door, 16);
        sViewsWithIds.put(R.id.cell_device_door_bell, 17);
        sViewsWithIds.put(R.id.cell_device_audio_type, 18);
        sViewsWithIds.put(R.id.cell_device_direction_limit_switch, 19);
        sViewsWithIds.put(R.id.cell_device_car_gate, 20);
        sViewsWithIds.put(R.id.cell_device_link_room, 21);
        sViewsWithIds.put(R.id.cell_device_bluetooth_switch, 22);
        sViewsWithIds.put(R.id.cell_device_manage_group, 23);
        sViewsWithIds.put(R.id.cell_charge_record, 24);
    // The estate number and short number cells take the last two slots, 25 and 26, and they are
    // also the last two constructor arguments.
    sViewsWithIds.put(R.id.cell_device_estate_number, 25);
    sViewsWithIds.put(R.id.cell_device_short_number, 26);
    }
    // views
    @NonNull
    private final android.widget.ScrollView rootScrollView;

    public ActivityDeviceInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the root slot plus 26 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order. The first argument is slot
        // 24 (cell_charge_record), and the only TextView, slot 7 (tv_device_setting), is the 24th
        // argument. Putting a slot at the wrong position either assigns a row to the wrong field
        // or throws ClassCastException when its type differs.
        super(bindingComponent, root, 0
            , (com.pelnono.base.widget.CommonCellRowView) bindings[24]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[10]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[18]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[5]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[11]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[22]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[20]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[19]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[17]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[16]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[1]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[15]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[14]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[21]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[23]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[2]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[13]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[9]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[3]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[4]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[12]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[6]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[25]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[26]
            );
        // Slot 0 is cast to ScrollView, so the layout's root must be a ScrollView, unlike the
        // LinearLayout roots of the other bindings.
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        // Stores this binding as the root's tag so it can be looked up from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the whole layout dirty under the lock, then schedules executeBindings.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock used by invalidateAll and executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores the id and value and always returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, as no observable field is registered on any of the 26 views.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions, so the rebind only resets the flags and hasPendingBindings
            // becomes false.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
