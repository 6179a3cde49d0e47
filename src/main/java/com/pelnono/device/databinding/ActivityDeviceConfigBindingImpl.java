/*
 * Binds the device config layout, rooted at a LinearLayout, to the five fields of
 * ActivityDeviceConfigBinding. mapBindings fills a five-slot array: the root at slot 0 and the
 * four ids from sViewsWithIds at slots 1 to 4. The private constructor casts those slots into the
 * superclass. No data is bound, so the rebind cycle only sets and clears one dirty bit.
 */
package com.pelnono.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.device.R;

public class ActivityDeviceConfigBindingImpl extends ActivityDeviceConfigBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // cell_face_switch takes slot 1, cell_face_identify_value slot 2,
        // cell_face_identify_nir_value slot 3 and cell_qr_switch slot 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cell_face_switch, 1);
        sViewsWithIds.put(R.id.cell_face_identify_value, 2);
        sViewsWithIds.put(R.id.cell_face_identify_nir_value, 3);
        sViewsWithIds.put(R.id.cell_qr_switch, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityDeviceConfigBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceConfigBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is passed twice, so nirValueCell and cellFaceIdentifyNirValue both get the
        // cell_face_identify_nir_value view. That gives five fields but only four distinct views.
        // The other parameters take slots 2, 1 and 4.
        super(bindingComponent, root, 0
            , (com.pelnono.base.widget.CommonCellRowView) bindings[3]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[2]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[1]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[4]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root with this binding for later lookup from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks everything dirty under the lock, then schedules executeBindings.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock shared with the writers.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without keeping the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so field changes are ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The rebind consists only of clearing the flags.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
