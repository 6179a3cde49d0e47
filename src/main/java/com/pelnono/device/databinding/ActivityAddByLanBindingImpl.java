/*
 * Concrete binding for the LAN search layout, which includes the search bar layout from another
 * module. It fills a five-slot bindings array and treats the included binding as observed local
 * field 0. It forwards invalidation, pending checks, the lifecycle owner and execution to that
 * child, so both rebind together. Flag bit 0x1 marks a change reported by the search bar, and 0x2
 * marks a full invalidation.
 */
package com.pelnono.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelnono.thirdlib.R;

import androidx.databinding.library.baseAdapters.BR;

public class ActivityAddByLanBindingImpl extends ActivityAddByLanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Index 0 is the root that holds the include, and slot 1 receives the included binding.
        // The layout resource comes from the imported thirdlib R, while the view ids below use the
        // device module's R by full name.
        sIncludes.setIncludes(0, 
            new String[] {"item_search_bar"},
            new int[] {1},
            new int[] {R.layout.item_search_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelnono.device.R.id.tv_equip_got, 2);
        sViewsWithIds.put(com.pelnono.device.R.id.equip_list_view, 3);
        sViewsWithIds.put(com.pelnono.device.R.id.tv_search_empty, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAddByLanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root at 0, the search bar at 1, and the three views with ids at 2 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityAddByLanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, which onFieldChange handles as id 0 for
        // searchBar.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.pelnono.thirdlib.databinding.ItemSearchBarBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Links searchBar to this binding as its container, so the child's rebinds go through this
        // binding.
        setContainedBinding(this.searchBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-invalidate bit because bit 0x1 belongs to searchBar. The
                // child is invalidated as well, so both rebind.
                mDirtyFlags = 0x2L;
        }
        searchBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags are checked first. Even when they are clear, it still reports
        // pending work if the search bar has some.
        if (searchBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes LiveData with the same lifecycle owner as the
        // parent.
        searchBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchBar((com.pelnono.thirdlib.databinding.ItemSearchBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchBar(com.pelnono.thirdlib.databinding.ItemSearchBarBinding SearchBar, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; for example, flags of 0 become 0x1.
        // Returning true tells the base class to schedule a rebind, and other field ids are
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared before the child's pending bindings run, which is the only work this
        // layout has.
        executeBindingsOn(searchBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchBar
        flag 1 (0x2L): null
    flag mapping end*/
}
