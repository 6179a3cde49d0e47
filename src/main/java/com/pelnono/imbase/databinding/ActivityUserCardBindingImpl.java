package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.imbase.R;

public class ActivityUserCardBindingImpl extends ActivityUserCardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // The root is slot 0 and the views with ids take 1 to 29.
    sViewsWithIds.put(R.id.btn_action, 1);
    sViewsWithIds.put(R.id.iconFont_info, 2);
    sViewsWithIds.put(R.id.iconTv_1, 3);
    sViewsWithIds.put(R.id.iconTv_2, 4);
    sViewsWithIds.put(R.id.iconTv_3, 5);
    sViewsWithIds.put(R.id.iconTv_4, 6);
    sViewsWithIds.put(R.id.iconTv_5, 7);
    sViewsWithIds.put(R.id.img_avatar, 8);
    sViewsWithIds.put(R.id.iv_star, 9);
    sViewsWithIds.put(R.id.iv_status, 10);
    sViewsWithIds.put(R.id.ll_bottom, 11);
    sViewsWithIds.put(R.id.ll_btn, 12);
    sViewsWithIds.put(R.id.ll_btn_black, 13);
    sViewsWithIds.put(R.id.ll_contents, 14);
    sViewsWithIds.put(R.id.ll_item_content_1, 15);
    sViewsWithIds.put(R.id.ll_item_content_2, 16);
    sViewsWithIds.put(R.id.ll_item_content_3, 17);
    sViewsWithIds.put(R.id.ll_item_content_4, 18);
    sViewsWithIds.put(R.id.ll_item_content_5, 19);
    sViewsWithIds.put(R.id.ll_item_tab_1, 20);
    sViewsWithIds.put(R.id.ll_item_tab_2, 21);
    sViewsWithIds.put(R.id.ll_item_tab_3, 22);
    sViewsWithIds.put(R.id.ll_item_tab_4, 23);
    sViewsWithIds.put(R.id.ll_item_tab_5, 24);
    sViewsWithIds.put(R.id.ll_user_card_info, 25);
    sViewsWithIds.put(R.id.tv_remark, 26);
    sViewsWithIds.put(R.id.tv_system_account, 27);
    sViewsWithIds.put(R.id.tv_time, 28);
    sViewsWithIds.put(R.id.tv_user_name, 29);
  }

  @NonNull
  private final android.widget.LinearLayout rootLayout;

  private long mDirtyFlags = -1L;

  public ActivityUserCardBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
  }

  private ActivityUserCardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (com.pelnono.base.view.IconFontTextView) bindings[2]
        , (com.pelnono.base.view.IconFontTextView) bindings[3]
        , (com.pelnono.base.view.IconFontTextView) bindings[4]
        , (com.pelnono.base.view.IconFontTextView) bindings[5]
        , (com.pelnono.base.view.IconFontTextView) bindings[6]
        , (com.pelnono.base.view.IconFontTextView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.LinearLayout) bindings[19]
        , (android.widget.LinearLayout) bindings[20]
        , (android.widget.LinearLayout) bindings[21]
        , (android.widget.LinearLayout) bindings[22]
        , (android.widget.LinearLayout) bindings[23]
        , (android.widget.LinearLayout) bindings[24]
        , (android.widget.LinearLayout) bindings[25]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[29]
    );
    // Clears the tag mapBindings used to find the root.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Starts dirty so the first pass runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Single bit; only full invalidation sets it.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no change requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Only resets the flags; no expressions to apply.
      mDirtyFlags = 0;
    }
  }
}
