/*
 * Locates nine views, a root LinearLayout, a SlidingTabLayout, a ViewPager, an inner LinearLayout
 * with two TextViews and an ImageView, and two more TextViews, and hands all of them to the parent
 * in one constructor call. Rebinds only clear the dirty flag.
 */
package com.pelnono.basemoments.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.basemoments.R;

public class ActivityHomeMomentsBindingImpl extends ActivityHomeMomentsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Eight ids map to slots 1 to 8; the root LinearLayout has no entry and fills slot 0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.select_moments_hint, 1);
    sViewsWithIds.put(R.id.tabLayout, 2);
    sViewsWithIds.put(R.id.trends_list_publish_llyt, 3);
    sViewsWithIds.put(R.id.trends_list_publish_tx, 4);
    sViewsWithIds.put(R.id.trends_list_publish_resend, 5);
    sViewsWithIds.put(R.id.trends_list_toast_publish_close, 6);
    sViewsWithIds.put(R.id.viewPager, 7);
    sViewsWithIds.put(R.id.select_moments_done, 8);
  }

  public ActivityHomeMomentsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 slots: root plus eight ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityHomeMomentsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Here the root goes to the parent as its first view instead of into a private field; the rest
    // follow parameter order, so select_moments_done from slot 8 comes second.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[1]
        , (com.pelnono.thirdlib.tablayout.SlidingTabLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[6]
        , (androidx.viewpager.widget.ViewPager) bindings[7]
        );
    // rootLayout is not declared in this class, so this clears the tag through the inherited
    // field.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1L is the only dirty bit this binding uses.
        mDirtyFlags = 0x1L;
    }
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
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
