/*
 * Abstract binding for a fee-management screen that exposes three CommonCellRowView rows as public
 * final fields: paid, unpaid and vacant-unit. The constructor takes them in that order, and the
 * subclass must follow that order when it passes the resolved views.
 */
package com.pelnono.componet_doorban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelnono.base.widget.CommonCellRowView;

public abstract class ActivityFeeManageBinding extends ViewDataBinding {
    @NonNull
    public final CommonCellRowView cellAlreadyPay;
    @NonNull
    public final CommonCellRowView cellUnPay;
    @NonNull
    public final CommonCellRowView cellVacantUnit;

    protected ActivityFeeManageBinding(Object obj, View view, int i, CommonCellRowView commonCellRowView, CommonCellRowView commonCellRowView2, CommonCellRowView commonCellRowView3) {
        super(obj, view, i);
        this.cellAlreadyPay = commonCellRowView;
        this.cellUnPay = commonCellRowView2;
        this.cellVacantUnit = commonCellRowView3;
    }
}
