package com.pelnono.componet_doorban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;


/** Binding of layout/activity_community_qr_psw: the views its screen reaches. */
public abstract class ActivityCommunityQrPswBinding extends ViewDataBinding {

  protected ActivityCommunityQrPswBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);

  }
}
