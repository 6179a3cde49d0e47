/*
 * Binds an inflated formula-editing screen to typed view references. A static table maps 27 view
 * ids to slots, and mapBindings uses it to fill a 28-slot array from the root view. The private
 * constructor hands those slots to the superclass and keeps slot 0 as the root LinearLayout. No
 * variables or observable fields are bound, so the dirty-flag cycle only moves between pending,
 * set by invalidateAll, and clean, set by executeBindings.
 */
package com.pelnono.componet_doorban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnono.base.widget.CommonCellRowView;
import com.pelnono.componet_doorban.R;
import com.pelnono.componet_doorban.widget.FormulaEditText;

public class ActivityEditFormulaBindingImpl extends ActivityEditFormulaBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, with every bit set, so the binding counts as pending even before the
     * constructor's invalidateAll narrows it to 1. A value of 0 means nothing is left to bind.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // Slot numbers 1 to 27 index the array that mapBindings returns. Slot 0 is kept for the
        // root, so the count passed below is 28. Changing a slot here must be matched by the cast
        // at that index in the private constructor.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.cell_formula_title, 1);
        sViewsWithIds.put(R.id.et_variable_formula, 2);
        sViewsWithIds.put(R.id.iv_variable_delete, 3);
        sViewsWithIds.put(R.id.tv_variable_plus, 4);
        sViewsWithIds.put(R.id.tv_variable_minus_sign, 5);
        sViewsWithIds.put(R.id.tv_variable_multi_sign, 6);
        sViewsWithIds.put(R.id.tv_variable_division_sign, 7);
        sViewsWithIds.put(R.id.tv_variable_left_parentheses, 8);
        sViewsWithIds.put(R.id.tv_variable_right_parentheses, 9);
        sViewsWithIds.put(R.id.nest_parent_container, 10);
        sViewsWithIds.put(R.id.et_input_num_value, 11);
        sViewsWithIds.put(R.id.tv_clear_input, 12);
        sViewsWithIds.put(R.id.tv_num_value_insert, 13);
        sViewsWithIds.put(R.id.tv_value_dot, 14);
        sViewsWithIds.put(R.id.tv_value_one, 15);
        sViewsWithIds.put(R.id.tv_value_two, 16);
        sViewsWithIds.put(R.id.tv_value_three, 17);
        sViewsWithIds.put(R.id.tv_value_four, 18);
        sViewsWithIds.put(R.id.tv_value_five, 19);
        sViewsWithIds.put(R.id.tv_value_six, 20);
        sViewsWithIds.put(R.id.tv_value_seven, 21);
        sViewsWithIds.put(R.id.tv_value_eight, 22);
        sViewsWithIds.put(R.id.tv_value_nine, 23);
        sViewsWithIds.put(R.id.tv_value_zero, 24);
        sViewsWithIds.put(R.id.rlv_charge_value_list, 25);
        sViewsWithIds.put(R.id.cell_variable_standard, 26);
        sViewsWithIds.put(R.id.cell_variable_other, 27);
    }

    public ActivityEditFormulaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Delegates so the view lookup runs once, before the superclass receives its fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private ActivityEditFormulaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order, not in slot order: slot 1 goes
        // first, slot 27 second and slot 26 third. Each cast must match the view type of the id
        // stored at that slot, so slot 2 is the FormulaEditText and slot 10 is the
        // NestedScrollView.
        super(bindingComponent, root, 0, (CommonCellRowView) bindings[1], (CommonCellRowView) bindings[27], (CommonCellRowView) bindings[26], (EditText) bindings[11], (FormulaEditText) bindings[2], (ImageView) bindings[3], (NestedScrollView) bindings[10], (RecyclerView) bindings[25], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[22], (TextView) bindings[19], (TextView) bindings[18], (TextView) bindings[23], (TextView) bindings[15], (TextView) bindings[21], (TextView) bindings[20], (TextView) bindings[17], (TextView) bindings[16], (TextView) bindings[24], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[9]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root view; setRootTag then stores this
        // binding on that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding pending and schedules the first bind pass.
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
            // Reads the flag under the same lock that invalidateAll and executeBindings use to
            // write it.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every id is reported as accepted and the value is
        // dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the pending flag; the views keep whatever values the calling screen sets
            // on them directly.
            this.mDirtyFlags = 0L;
        }
    }
}
