/*
 * Binds the charge pile detail layout, rooted at a LinearLayout, to the fields of
 * ActivityChargePileDetailBinding. mapBindings fills a four-slot array: the root at slot 0, the
 * title cell at 1, the time cell at 2 and the port RecyclerView at 3. The private constructor
 * casts the slots into place. No data is bound, so the rebind cycle only sets and clears one dirty
 * bit.
 */
package com.pelnono.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.device.R;

public class ActivityChargePileDetailBindingImpl extends ActivityChargePileDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cell_charge_detail_title, 1);
        sViewsWithIds.put(R.id.cell_cell_charge_detail_time, 2);
        sViewsWithIds.put(R.id.rlv_charge_pile_detail_port, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityChargePileDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: one for the root and three for the ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityChargePileDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The time cell comes first in the superclass parameters, so slot 2 is passed before slot
        // 1. Passing them in slot order would swap detailTimeCell and detailTitleCell with no
        // compile error.
        super(bindingComponent, root, 0
            , (com.pelnono.base.widget.CommonCellRowView) bindings[2]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding as the root's tag for later lookup.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the one dirty bit under the lock before scheduling executeBindings.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still due.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and discards the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is watched, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole rebind, so hasPendingBindings turns false.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
