/*
 * Holds final references to the views of a batch house number form. These are four EditText fields
 * for prefix, suffix, range start and range end, the two LinearLayout groups around them, a
 * preview RecyclerView and two TextView labels. The constructor passes the binding component, root
 * and local field count to ViewDataBinding, then stores every view.
 */
package com.pelnono.componet_doorban.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityBatchCreateHouseNumBinding extends ViewDataBinding {
  @NonNull
  public final EditText houseNumEnd;

  @NonNull
  public final EditText houseNumPrefix;

  @NonNull
  public final EditText houseNumStart;

  @NonNull
  public final EditText houseNumSuffix;

  @NonNull
  public final LinearLayout llHouseNumPrefixSuffix;

  @NonNull
  public final LinearLayout llHouseNumRang;

  @NonNull
  public final RecyclerView rlvPreviewEffect;

  @NonNull
  public final TextView tvBatchTip;

  @NonNull
  public final TextView tvPreviewEffectLabel;

  /**
   * The four EditText parameters share a type. If houseNumStart and houseNumEnd were swapped at
   * the call site, the code would still compile and the range fields would be read the wrong way
   * round.
   */
  protected ActivityBatchCreateHouseNumBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText houseNumEnd, EditText houseNumPrefix, EditText houseNumStart,
      EditText houseNumSuffix, LinearLayout llHouseNumPrefixSuffix, LinearLayout llHouseNumRang,
      RecyclerView rlvPreviewEffect, TextView tvBatchTip, TextView tvPreviewEffectLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.houseNumEnd = houseNumEnd;
    this.houseNumPrefix = houseNumPrefix;
    this.houseNumStart = houseNumStart;
    this.houseNumSuffix = houseNumSuffix;
    this.llHouseNumPrefixSuffix = llHouseNumPrefixSuffix;
    this.llHouseNumRang = llHouseNumRang;
    this.rlvPreviewEffect = rlvPreviewEffect;
    this.tvBatchTip = tvBatchTip;
    this.tvPreviewEffectLabel = tvPreviewEffectLabel;
  }
}
