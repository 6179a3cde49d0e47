package com.pelnono.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.amap.api.maps.MapView;

/** Views of activity_edit_address.xml, found by id. */
public class ActivityEditAddressBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAddressDetail;
  @NonNull
  public final EditText etMobileName;
  @NonNull
  public final EditText etMobileNum;
  @NonNull
  public final LinearLayout llAddressContainer;
  @NonNull
  public final LinearLayout llCurAddressContainer;
  @NonNull
  public final MapView map;
  @NonNull
  public final TextView tvEditAddressPointArea;
  @NonNull
  public final TextView tvEditAddressPointName;
  @NonNull
  public final TextView tvEditAddressSave;
  @NonNull
  public final TextView tvEditCurAddressError;

  public ActivityEditAddressBinding(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
    this.etAddressDetail = root.findViewById(com.pelnono.location.R.id.et_address_detail);
    this.etMobileName = root.findViewById(com.pelnono.location.R.id.et_mobile_name);
    this.etMobileNum = root.findViewById(com.pelnono.location.R.id.et_mobile_num);
    this.llAddressContainer = root.findViewById(com.pelnono.location.R.id.ll_address_container);
    this.llCurAddressContainer = root.findViewById(com.pelnono.location.R.id.ll_cur_address_container);
    this.map = root.findViewById(com.pelnono.location.R.id.map);
    this.tvEditAddressPointArea = root.findViewById(com.pelnono.location.R.id.tv_edit_address_point_area);
    this.tvEditAddressPointName = root.findViewById(com.pelnono.location.R.id.tv_edit_address_point_name);
    this.tvEditAddressSave = root.findViewById(com.pelnono.location.R.id.tv_edit_address_save);
    this.tvEditCurAddressError = root.findViewById(com.pelnono.location.R.id.tv_edit_cur_address_error);
    setRootTag(root);
  }

  public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.pelnono.location.R.layout.activity_edit_address, root, attachToRoot);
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
