package com.pelnono.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.device.R;

public class ActivityAddTracePeopleBindingImpl extends ActivityAddTracePeopleBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.address_row, 1);
    sViewsWithIds.put(R.id.age_row, 2);
    sViewsWithIds.put(R.id.certificate_no_row, 3);
    sViewsWithIds.put(R.id.certificate_row, 4);
    sViewsWithIds.put(R.id.email_row, 5);
    sViewsWithIds.put(R.id.focus_level_row, 6);
    sViewsWithIds.put(R.id.image_row, 7);
    sViewsWithIds.put(R.id.marital_status_row, 8);
    sViewsWithIds.put(R.id.name_row, 9);
    sViewsWithIds.put(R.id.nation_row, 10);
    sViewsWithIds.put(R.id.native_place_row, 11);
    sViewsWithIds.put(R.id.phone_row, 12);
    sViewsWithIds.put(R.id.politics_status_row, 13);
    sViewsWithIds.put(R.id.rlv_people_gait_image, 14);
    sViewsWithIds.put(R.id.rlv_people_gait_video, 15);
    sViewsWithIds.put(R.id.sex_row, 16);
    sViewsWithIds.put(R.id.type_row, 17);
    sViewsWithIds.put(R.id.used_name_row, 18);
    sViewsWithIds.put(R.id.video_row, 19);
  }

  @NonNull
  private final android.widget.ScrollView mboundView0;

  private long mDirtyFlags = -1;

  public ActivityAddTracePeopleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  private ActivityAddTracePeopleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.pelnono.base.widget.CommonCellRowView) bindings[1]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[2]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[3]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[4]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[5]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[6]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[7]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[8]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[9]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[10]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[11]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[12]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[13]
        , (androidx.recyclerview.widget.RecyclerView) bindings[14]
        , (androidx.recyclerview.widget.RecyclerView) bindings[15]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[16]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[17]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[18]
        , (com.pelnono.base.widget.CommonCellRowView) bindings[19]);
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    this.mboundView0.setTag(null);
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
