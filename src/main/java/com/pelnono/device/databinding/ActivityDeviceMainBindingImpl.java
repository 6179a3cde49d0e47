/*
 * Concrete binding for a linear-rooted layout whose only bound value is on the sliding container.
 * The public constructor gathers the root and nine other views into a ten-slot array. The private
 * one casts them into the parent's fields, tags the root and calls invalidateAll. The next binding
 * pass then sees bit 0x1 set and applies the sliding setting once.
 */
package com.pelnono.device.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.device.R;

public class ActivityDeviceMainBindingImpl extends ActivityDeviceMainBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Ids start at slot 2. Slot 1 holds the sliding container, which has no entry here and is
    // picked up through its view tag, which the constructor later clears.
    sViewsWithIds.put(R.id.ll_menus_group_container, 2);
    sViewsWithIds.put(R.id.rlv_device_group, 3);
    sViewsWithIds.put(R.id.rl_group_manage, 4);
    sViewsWithIds.put(R.id.v_divide_line, 5);
    sViewsWithIds.put(R.id.rl_device_scene_group, 6);
    sViewsWithIds.put(R.id.tv_device_label, 7);
    sViewsWithIds.put(R.id.baseEmptyView, 8);
    sViewsWithIds.put(R.id.baseRecyclerView, 9);
  }

  @NonNull
  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1;

  public ActivityDeviceMainBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the flags under the lock, then works on the copy, so an invalidateAll
      // during the view call sets a fresh bit for a later pass rather than being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: right after construction the flags are 0x1, so the first pass calls the adapter
    // with true; a second pass with no new invalidation sees 0 and skips it.
    if ((dirtyFlags & 0x1L) != 0) {
      com.pelnono.user.adapter.binding.slidelayout.ViewAdapter.bindSlideTopToBottomResultAction(this.slidingLayout, true);
    }
  }

  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  private ActivityDeviceMainBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.pelnono.base.view.EmptyView) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (android.widget.LinearLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.RelativeLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (com.pelnono.user.widget.slide.SlidingLayout) bindings[1]
        , (android.widget.TextView) bindings[7]
        , (android.view.View) bindings[5]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.slidingLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
