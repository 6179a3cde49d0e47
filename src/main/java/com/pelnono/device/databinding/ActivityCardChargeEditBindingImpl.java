/*
 * Binds the card charge edit layout, whose root is a LinearLayout, to the fields of
 * ActivityCardChargeEditBinding. The public constructor calls mapBindings to collect the root and
 * every id listed in sViewsWithIds into a seven-slot array. The private constructor then casts
 * those slots into the superclass fields. Nothing but views is bound, so the dirty-flag cycle of
 * invalidateAll, requestRebind and executeBindings only ever sets and clears one bit.
 */
package com.pelnono.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.device.R;

public class ActivityCardChargeEditBindingImpl extends ActivityCardChargeEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has no include slots to fill.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so
        // these ids run from 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cell_charge_title, 1);
        sViewsWithIds.put(R.id.cell_charge_user, 2);
        sViewsWithIds.put(R.id.cell_charge_bind_device, 3);
        sViewsWithIds.put(R.id.tv_card_money, 4);
        sViewsWithIds.put(R.id.cell_charge_recharge, 5);
        sViewsWithIds.put(R.id.cell_write_cell_write_card, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityCardChargeEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 is one root slot plus six ids. The array size must stay one more than the
        // highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityCardChargeEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the superclass parameter order, not in slot order. For example,
        // bindDeviceCell gets slot 3, which sViewsWithIds gave to R.id.cell_charge_bind_device.
        // The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.pelnono.base.widget.CommonCellRowView) bindings[3]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[5]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[1]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[2]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag and then storing this binding as the root tag lets the binding
        // be looked up later from the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks the whole layout dirty; requestRebind then schedules
                // executeBindings. The lock keeps this write from interleaving with
                // hasPendingBindings or executeBindings.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both arguments and returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields are registered and so no field change can
        // require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a rebind only clears the flags, and
            // hasPendingBindings then reports false.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
