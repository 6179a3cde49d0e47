/*
 * Binds the contacts screen layout: a linear root holds a relative content area, which takes in a
 * search-bar layout and a recycler-view layout, plus a side bar, save button, header text and
 * empty area found by id. The constructor maps the inflated tree into a nine-slot array. It hands
 * six views to the base class, keeps the root, the content area and the recycler include, then
 * calls invalidateAll. Invalidation, pending checks, lifecycle owner and binding execution are
 * each forwarded to both includes, so the nested layouts refresh along with this one. mDirtyFlags
 * is the only state and is guarded by the instance lock.
 */
package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.pelnono.base.databinding.LayoutRecyclerviewBinding;

public class ActivityContactsBindingImpl extends ActivityContactsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots match the count passed to mapBindings. Slot 0, the root, includes
        // item_searchbar_nosearch into slot 2, and slot 1, the content layout, includes
        // layout_recyclerview into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"item_searchbar_nosearch"},
            new int[] {2},
            new int[] {com.pelnono.user.R.layout.item_searchbar_nosearch});
        sIncludes.setIncludes(1, 
            new String[] {"layout_recyclerview"},
            new int[] {3},
            new int[] {com.pelnono.base.R.layout.layout_recyclerview});
        // Views found by id fill slots 4 to 8, so with the two includes and slots 0 and 1 all nine
        // indices are covered; the casts in the private constructor depend on these exact numbers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelnono.imbase.R.id.rl_content, 4);
        sViewsWithIds.put(com.pelnono.imbase.R.id.tv_cataHeader, 5);
        sViewsWithIds.put(com.pelnono.imbase.R.id.bar, 6);
        sViewsWithIds.put(com.pelnono.imbase.R.id.rl_empty, 7);
        sViewsWithIds.put(com.pelnono.imbase.R.id.btn_save, 8);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.RelativeLayout contentLayout;
    @Nullable
    private final LayoutRecyclerviewBinding recyclerviewBinding;
    // 0x1: search bar changed, 0x2: everything invalidated
    private long mDirtyFlags = -1L;

    public ActivityContactsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns the array that the private constructor
        // unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityContactsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed slot, index 0, which onFieldChange routes
        // to the search-bar binding.
        super(bindingComponent, root, 1
            , (com.pelnono.base.widget.SideBar) bindings[6]
            , (android.widget.Button) bindings[8]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.pelnono.user.databinding.ItemSearchbarNosearchBinding) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that identified this view while mapBindings placed it.
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.recyclerviewBinding = (com.pelnono.base.databinding.LayoutRecyclerviewBinding) bindings[3];
        // Registering the recycler include as contained ties its rebind scheduling to this
        // binding.
        setContainedBinding(this.recyclerviewBinding);
        setRootTag(root);
        // Called last because it touches recyclerviewBinding, which is only assigned a few lines
        // above; calling it earlier would dereference a null field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any pending 0x1 bit, because a full
                // invalidation covers it.
                mDirtyFlags = 0x2L;
        }
        // Children are invalidated after the lock is released, so no child work runs while this
        // monitor is held.
        searchBar.invalidateAll();
        recyclerviewBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The screen counts as pending if it or either include has unbound changes; the checks
            // stop at the first true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (searchBar.hasPendingBindings()) {
            return true;
        }
        if (recyclerviewBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // This layout has no variables, so every id is reported as accepted and nothing is
            // stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed; any other id returns false, which means no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return searchbarFieldChanged((com.pelnono.user.databinding.ItemSearchbarNosearchBinding) object, fieldId);
        }
        return false;
    }
    private boolean searchbarFieldChanged(com.pelnono.user.databinding.ItemSearchbarNosearchBinding object, int fieldId) {
        switch (fieldId) {
            // Only this one field id marks the parent dirty, and returning true asks the framework
            // to schedule a rebind; other property changes on the search bar are ignored here.
            case com.pelnono.imbase.CommonConstants.ZERO: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarding to both includes makes the observable data they use follow the same lifecycle
        // as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        searchBar.setLifecycleOwner(lifecycleOwner);
        recyclerviewBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Executes pending bindings.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change arriving during execution
            // sets a fresh bit and causes another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // This layout binds no expressions of its own; its only work is to flush each include's
        // pending bindings.
        ViewDataBinding.executeBindingsOn(searchBar);
        ViewDataBinding.executeBindingsOn(recyclerviewBinding);
    }
}
