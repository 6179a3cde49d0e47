package com.pelnono.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/** Views of activity_history_addresss.xml, found by id. */
public class ActivityHistoryAddresssBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView baseRecyclerView;
  @NonNull
  public final LinearLayout llHistoryContainer;
  @NonNull
  public final LinearLayout llLocation;
  @NonNull
  public final RelativeLayout rlCurrentLocation;
  @NonNull
  public final TextView tvAddAddress;
  @NonNull
  public final TextView tvAddress;
  @NonNull
  public final TextView tvHistroyAddressSearch;
  @NonNull
  public final TextView tvLocation;

  public ActivityHistoryAddresssBinding(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
    this.baseRecyclerView = root.findViewById(com.pelnono.location.R.id.baseRecyclerView);
    this.llHistoryContainer = root.findViewById(com.pelnono.location.R.id.ll_history_container);
    this.llLocation = root.findViewById(com.pelnono.location.R.id.ll_location);
    this.rlCurrentLocation = root.findViewById(com.pelnono.location.R.id.rl_current_location);
    this.tvAddAddress = root.findViewById(com.pelnono.location.R.id.tv_add_address);
    this.tvAddress = root.findViewById(com.pelnono.location.R.id.tv_address);
    this.tvHistroyAddressSearch = root.findViewById(com.pelnono.location.R.id.tv_histroy_address_search);
    this.tvLocation = root.findViewById(com.pelnono.location.R.id.tv_location);
    setRootTag(root);
  }

  public static ActivityHistoryAddresssBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.pelnono.location.R.layout.activity_history_addresss, root, attachToRoot);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
