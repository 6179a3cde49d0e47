/*
 * Concrete binding for the drag-view layout. The public constructor gathers views with mapBindings
 * using the id-to-slot table, and the private constructor casts each slot to its field type for
 * the abstract parent. No variables are bound, so executeBindings only resets the dirty flags.
 */
package com.pelnono.captcha.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.captcha.R;

public class DragViewBindingImpl extends DragViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The slots start at 1 because slot 0 of the bindings array holds the root layout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.drag_fl_content, 1);
    sViewsWithIds.put(R.id.drag_iv_cover, 2);
    sViewsWithIds.put(R.id.drag_iv_block, 3);
    sViewsWithIds.put(R.id.drag_v_flash, 4);
    sViewsWithIds.put(R.id.drag_tv_tips, 5);
    sViewsWithIds.put(R.id.drag_sb, 6);
    sViewsWithIds.put(R.id.drag_tv_tips2, 7);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * All bits set, so a binding is reported pending until its first executeBindings.
   */
  private long dirtyFlags = -1L;
  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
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
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  public DragViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size 8 is the root plus the seven ids listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private DragViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots follow sViewsWithIds: 1 drag_fl_content is frameLayout, 2 drag_iv_cover is
    // ivCover, 3 drag_iv_block is ivBlock, 4 drag_v_flash is dragFlash, 5 drag_tv_tips is tvTips,
    // 6 drag_sb is seekBar, and 7 drag_tv_tips2 is tvTips2.
    super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[1], (android.widget.ImageView) bindings[3], (android.widget.ImageView) bindings[2], (android.widget.SeekBar) bindings[6], (com.pelnono.captcha.DiyStyleTextView) bindings[5], (android.widget.TextView) bindings[7], (android.view.View) bindings[4] );
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root tag once mapBindings has finished using it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Schedules the first binding pass.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // unused.
    return true;
  }
}
