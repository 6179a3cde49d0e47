/*
 * Binds the event trigger layout, rooted at a LinearLayout, to the eight fields of
 * ActivityDeviceEventTriggerBinding. mapBindings fills a five-slot array: the root at slot 0 and
 * the four ids from sViewsWithIds at slots 1 to 4. The private constructor casts those slots into
 * the superclass. No data is bound, so the rebind cycle only sets and clears one dirty bit.
 */
package com.pelnono.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.device.R;

public class ActivityDeviceEventTriggerBindingImpl extends ActivityDeviceEventTriggerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Door open success takes slot 1, then the card, face and password failure cells take
        // slots 2, 3 and 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cell_event_open_door_success, 1);
        sViewsWithIds.put(R.id.cell_event_card_open_fail_five, 2);
        sViewsWithIds.put(R.id.cell_event_face_open_fail_five, 3);
        sViewsWithIds.put(R.id.cell_event_psw_open_fail_five, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityDeviceEventTriggerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus four ids, even though eight fields are filled.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceEventTriggerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The sequence 2, 3, 1, 4 is passed twice, so the eight fields hold only four views.
        // cardOpenFailCell and cellEventCardOpenFailFive both get slot 2, faceOpenFailCell and
        // cellEventFaceOpenFailFive slot 3, doorOpenSuccessCell and cellEventOpenDoorSuccess slot
        // 1, and pswOpenFailCell and cellEventPswOpenFailFive slot 4.
        super(bindingComponent, root, 0
            , (com.pelnono.base.widget.CommonCellRowView) bindings[2]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[3]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[1]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[4]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[2]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[3]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[1]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding as the root's tag so it can be retrieved from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit under the lock, then requests a rebind.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A set bit means executeBindings has not run since the last invalidation.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Discards the value and reports success for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a rebind does here.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
