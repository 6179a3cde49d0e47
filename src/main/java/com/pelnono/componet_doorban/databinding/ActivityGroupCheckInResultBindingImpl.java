/*
 * Builds the group check-in result binding around a nested child binding. A NestedScrollView root
 * at slot 0 holds a LinearLayout at slot 1, which includes a shared recycler-view layout bound at
 * slot 2; slot 3 is the pick image. Lifecycle calls are forwarded to the child, so invalidating,
 * checking for pending work, setting a lifecycle owner and executing bindings all cover both
 * bindings. This binding has no variables of its own.
 */
package com.pelnono.componet_doorban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.pelnono.base.R;
import com.pelnono.base.databinding.LayoutRecyclerviewBinding;

public class ActivityGroupCheckInResultBindingImpl extends ActivityGroupCheckInResultBinding {
    @NonNull
    private final LinearLayout contentLayout;
    @Nullable
    private final LayoutRecyclerviewBinding layoutRecyclerview;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    @NonNull
    private final NestedScrollView rootScrollView;

    static {
        // Declares that the view at slot 1 includes the layout_recyclerview layout, whose binding
        // goes into slot 2. The array size of 4 matches the count passed to mapBindings.
        sIncludes.setIncludes(1, new String[]{"layout_recyclerview"}, new int[]{2}, new int[]{R.layout.layout_recyclerview});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The id comes from this module's R, because the imported R belongs to the base module and
        // only supplies the included layout.
        sparseIntArray.put(com.pelnono.componet_doorban.R.id.iv_group_check_pick, 3);
    }

    public ActivityGroupCheckInResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityGroupCheckInResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[3]);
        this.rootScrollView = (NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.layoutRecyclerview = (LayoutRecyclerviewBinding) bindings[2];
        // Registers the child binding with this binding as its container.
        setContainedBinding(this.layoutRecyclerview);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Invalidates the child too, so one rebind pass also refreshes the included layout.
        this.layoutRecyclerview.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock: once this binding is clean, the result depends on the child's
        // own flag.
        return this.layoutRecyclerview.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included layout follows the same lifecycle.
        this.layoutRecyclerview.setLifecycleOwner(lifecycleOwner);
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
        // Runs the child's pending bindings right after this binding's flag is cleared.
        ViewDataBinding.executeBindingsOn(this.layoutRecyclerview);
    }
}
