/*
 * Resolves the use-scope layout into its binding. The static table assigns user, cycle, start
 * time, end time and special rule to slots 1 to 5, and mapBindings fills a six-slot array whose
 * slot 0 is the root LinearLayout. The constructor reorders those slots into the superclass order,
 * tags the root with this binding and queues a bind pass. Without variables, that pass only resets
 * the dirty flag.
 */
package com.pelnono.componet_doorban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.base.widget.CommonCellRowView;
import com.pelnono.componet_doorban.R;

public class ActivityFormUseScopeBindingImpl extends ActivityFormUseScopeBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits stay set until the constructor's invalidateAll writes 1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.cell_form_use_user, 1);
        sViewsWithIds.put(R.id.cell_form_use_cycle, 2);
        sViewsWithIds.put(R.id.cell_form_effect_start_time, 3);
        sViewsWithIds.put(R.id.cell_form_effect_end_time, 4);
        sViewsWithIds.put(R.id.cell_form_special_rule, 5);
    }

    public ActivityFormUseScopeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five row ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityFormUseScopeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass wants end time first, so the slots go 4, 3, 5, 2, 1: end time, start
        // time, special rule, cycle, user. A mismatch here would put a row into the wrong field.
        super(bindingComponent, root, 0, (CommonCellRowView) bindings[4], (CommonCellRowView) bindings[3], (CommonCellRowView) bindings[5], (CommonCellRowView) bindings[2], (CommonCellRowView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
