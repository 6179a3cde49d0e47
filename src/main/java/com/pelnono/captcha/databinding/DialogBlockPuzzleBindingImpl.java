/*
 * Concrete binding for the block-puzzle dialog. Its public constructor runs mapBindings over the
 * inflated root, which fills an array of views indexed by sViewsWithIds. The private constructor
 * then hands those views to the abstract parent. The layout binds no variables, so executeBindings
 * only clears dirtyFlags.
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

public class DialogBlockPuzzleBindingImpl extends DialogBlockPuzzleBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The values are slots in the bindings array. Slot 0 is the root, so the four ids fill slots 1
    // to 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_delete, 1);
    sViewsWithIds.put(R.id.dragView, 2);
    sViewsWithIds.put(R.id.rl_pb, 3);
    sViewsWithIds.put(R.id.tv_refresh, 4);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Starting at -1 sets every bit, so hasPendingBindings reports true until the first
   * executeBindings clears it.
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
        // Sets the single flag bit and then asks ViewDataBinding to schedule a rebind.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  public DialogBlockPuzzleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size 5 is the root plus the four ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private DialogBlockPuzzleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots follow sViewsWithIds: tv_delete is slot 1 and becomes textView, dragView is 2,
    // rl_pb is 3 and becomes progressBar, and tv_refresh is 4 and becomes imageView.
    super(bindingComponent, root, 0
        , (com.pelnono.captcha.DragImageView) bindings[2]
        , (android.widget.ProgressBar) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[4]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag once the view lookup has finished.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty at creation so that the first rebind runs executeBindings.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, since the parent gets a local field count of 0, so no
    // change is handled.
    return false;
  }

  /**
   * Returns true for every id without storing the value.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // unused.
    return true;
  }


}
