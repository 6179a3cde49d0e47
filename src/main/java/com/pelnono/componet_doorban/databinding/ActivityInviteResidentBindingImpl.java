/*
 * Resolves the resident-invite layout into its binding. The root ScrollView sits at slot 0, and
 * the static table assigns six rows to slots 1 to 6 as avatar, name, ID card, community name,
 * address and cell. The constructor reorders those slots into the superclass parameter order,
 * stores the binding on the root view and schedules a bind pass. With no variables or observables,
 * binding only resets the dirty flag.
 */
package com.pelnono.componet_doorban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.base.widget.CommonCellRowView;
import com.pelnono.componet_doorban.R;

public class ActivityInviteResidentBindingImpl extends ActivityInviteResidentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    @NonNull
    private final ScrollView rootScrollView;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.cell_resident_avatar, 1);
        sViewsWithIds.put(R.id.cell_resident_name, 2);
        sViewsWithIds.put(R.id.cell_resident_idCard, 3);
        sViewsWithIds.put(R.id.cell_resident_community_name, 4);
        sViewsWithIds.put(R.id.cell_resident_community_address, 5);
        sViewsWithIds.put(R.id.cell_resident_community_cell, 6);
    }

    public ActivityInviteResidentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six row ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityInviteResidentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go 1, 5, 6, 4, 3, 2: avatar, address, cell, community name, ID card, name. This
        // matches the superclass order rather than the layout order.
        super(bindingComponent, root, 0, (CommonCellRowView) bindings[1], (CommonCellRowView) bindings[5], (CommonCellRowView) bindings[6], (CommonCellRowView) bindings[4], (CommonCellRowView) bindings[3], (CommonCellRowView) bindings[2]);
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as accepted, and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
