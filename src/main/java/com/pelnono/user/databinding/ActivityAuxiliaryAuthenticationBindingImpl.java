/*
 * Binds the auxiliary authentication screen. mapBindings places five item LinearLayouts at slots
 * 1–5 and a next Button at slot 6, with the root RelativeLayout at 0. The superclass receives them
 * in the order 5, 3, 2, 1, 4, 6, so each map index must keep lining up with its argument position.
 * With no variables or observed fields, the dirty flag only marks whether a rebind is pending.
 */
package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelnono.user.R;

public class ActivityAuxiliaryAuthenticationBindingImpl extends ActivityAuxiliaryAuthenticationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        // Slots follow this order: sms 1, friend 2, face 3, voice 4, complaints 5, next button 6.
        viewIdMap.put(R.id.ll_item_sms_verification, 1);
        viewIdMap.put(R.id.ll_item_friend_verification, 2);
        viewIdMap.put(R.id.ll_item_face_verification, 3);
        viewIdMap.put(R.id.ll_item_voice_verification, 4);
        viewIdMap.put(R.id.ll_item_artificial_complaints, 5);
        viewIdMap.put(R.id.btn_next, 6);
    }
    /**
     * -1 makes the binding pending from construction; invalidateAll sets it to 0x1 and
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityAuxiliaryAuthenticationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 7: the root plus six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }
    private ActivityAuxiliaryAuthenticationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.Button) bindings[6]
            );
        // The root is cast to RelativeLayout, so the layout's root must be that type or
        // construction fails with a ClassCastException.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Defers the actual work to a later executeBindings call.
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
        // Any id gets true back, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag reset is the whole binding pass.
            mDirtyFlags = 0;
        }
    }
}
