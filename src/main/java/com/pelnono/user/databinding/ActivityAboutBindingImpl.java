/*
 * Builds the about screen binding. mapBindings walks the root view and places every view whose id
 * is in viewIdMap at its mapped array index, with index 0 holding the root LinearLayout. The
 * private constructor casts those slots into the parent's fields, so each map index must match the
 * slot cast for the intended field. The binding has no variables or observed fields, so the
 * dirty-flag cycle only records that a rebind is pending and then clears it.
 */
package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelnono.user.R;

public class ActivityAboutBindingImpl extends ActivityAboutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        // Indexes 1–8 are array slots read by the constructor. For example, R.id.agreement maps to
        // 7, and slot 7 is cast to agreementText.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.tv_appVersion, 1);
        viewIdMap.put(R.id.ll_features, 2);
        viewIdMap.put(R.id.ll_update, 3);
        viewIdMap.put(R.id.ll_huodong, 4);
        viewIdMap.put(R.id.ll_longpic, 5);
        viewIdMap.put(R.id.ll_log, 6);
        viewIdMap.put(R.id.agreement, 7);
        viewIdMap.put(R.id.privacy, 8);
    }
    /**
     * Starting at -1 sets every bit, so a rebind counts as pending from the moment the object is
     * created.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 9 covers the root at index 0 plus eight mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }
    private ActivityAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are registered, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[2]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[4]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[6]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[5]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root layout, then setRootTag stores this binding on root so the
        // binding can be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings after the flag is raised; hasPendingBindings reports true
        // until that runs.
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
            // Returns true for any variable id without storing anything, because no variable is
            // held.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the entire binding step; no view is written.
            mDirtyFlags = 0;
        }
    }
}
