/*
 * Creates the account authorization binding by mapping two ids into an array, with the root
 * LinearLayout at index 0. The mapped slots are cast into the parent's two row fields. With no
 * variables or observed fields, the dirty flag only tracks whether executeBindings is still due.
 */
package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelnono.user.R;

public class ActivityAccountAuthorizationBindingImpl extends ActivityAccountAuthorizationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        // slv_register_content goes to slot 1 and becomes registerContentRow; cell_hugou_goudrive
        // goes to slot 2 and becomes hugouGoudriveRow.
        viewIdMap.put(R.id.slv_register_content, 1);
        viewIdMap.put(R.id.cell_hugou_goudrive, 2);
    }
    /**
     * -1 marks everything dirty at creation; invalidateAll narrows it to 0x1, and executeBindings
     * resets it to 0.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityAccountAuthorizationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 3: the root plus the two mapped rows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }
    private ActivityAccountAuthorizationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.pelnono.base.widget.CommonCellRowView) bindings[2]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Requests that executeBindings run later instead of binding at once.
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
        // Reports success for every variable id while storing nothing.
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
            // Only the flag is reset; there are no views to update.
            mDirtyFlags = 0;
        }
    }
}
