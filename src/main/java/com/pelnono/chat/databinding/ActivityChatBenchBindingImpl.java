/*
 * Concrete binding for the chat bench layout. Unlike the other bindings, it does real work in
 * executeBindings: whenever the dirty bit is set, it applies a slide-action binding adapter to the
 * sliding layout with the value true. The constructor maps the views, clears the tags used to find
 * them and calls invalidateAll. That call causes the adapter to run on the first rebind.
 */
package com.pelnono.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.chat.R;
import com.pelnono.user.adapter.binding.slidelayout.ViewAdapter;

/**
 * 聊天台
 */
public class ActivityChatBenchBindingImpl extends ActivityChatBenchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Only slots 2 and 3 are found by id. Slot 1, the sliding layout, is found through its binding
    // tag, which the constructor later clears.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.baseEmptyView, 2);
    sViewsWithIds.put(R.id.baseRecyclerView, 3);
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Starts with all bits set, so the first executeBindings sees bit 0x1 and applies the adapter.
   */
  private long dirtyFlags = -1L;
  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock, and the adapter call then runs outside it,
    // so a rebind requested during the call is not lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Bit 0x1 is the only flag, set by the initial -1 or by invalidateAll.
    if ((dirtyFlags & 0x1L) != 0) {
        ViewAdapter.bindSlideTopToBottomResultAction(this.slidingLayout, true);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // not used
      return true;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  public ActivityChatBenchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size 4 is the root plus three view slots: the sliding layout and the two views
    // found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityChatBenchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 is emptyView and slot 3 is recyclerView, following sViewsWithIds, and slot 1 is the
    // tag-found slidingLayout.
    super(bindingComponent, root, 0, (com.pelnono.base.view.EmptyView) bindings[2], (androidx.recyclerview.widget.RecyclerView) bindings[3], (com.pelnono.user.widget.slide.SlidingLayout) bindings[1] );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    // The sliding layout's binding tag is cleared, as the root's is, once the lookup is done.
    this.slidingLayout.setTag(null);
    setRootTag(root);
    // Sets the dirty bit and schedules the first executeBindings, which applies the slide action.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so no change triggers a rebind.
    return false;
  }



}
