package com.pelnono.imbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.imbase.R;

public class ActivitySettingPrivacyAddWayBindingImpl extends ActivitySettingPrivacyAddWayBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.sw_receive, 1);
    sViewsWithIds.put(R.id.sw_phone, 2);
    sViewsWithIds.put(R.id.sw_hugou_i_d, 3);
    sViewsWithIds.put(R.id.sw_card, 4);
    sViewsWithIds.put(R.id.sw_qr_code, 5);
    sViewsWithIds.put(R.id.sw_group, 6);
    sViewsWithIds.put(R.id.sw_trends, 7);
  }

  @NonNull
  private final android.widget.LinearLayout rootLayout;

  private long mDirtyFlags = -1L;

  public ActivitySettingPrivacyAddWayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivitySettingPrivacyAddWayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Switch) bindings[1]
        , (android.widget.Switch) bindings[2]
        , (android.widget.Switch) bindings[3]
        , (android.widget.Switch) bindings[4]
        , (android.widget.Switch) bindings[5]
        , (android.widget.Switch) bindings[6]
        , (android.widget.Switch) bindings[7]
    );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
