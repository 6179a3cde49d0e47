/*
 * Abstract binding for a screen with two CommonCellRowView rows, a charge name and a charge unit.
 * Both are held in public final fields, which the subclass constructor fills from the resolved
 * views in that order.
 */
package com.pelnono.componet_doorban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelnono.base.widget.CommonCellRowView;

public abstract class ActivityEditUserVariableBinding extends ViewDataBinding {
    @NonNull
    public final CommonCellRowView cellChargeName;
    @NonNull
    public final CommonCellRowView cellChargeUnit;

    protected ActivityEditUserVariableBinding(Object obj, View view, int i, CommonCellRowView commonCellRowView, CommonCellRowView commonCellRowView2) {
        super(obj, view, i);
        this.cellChargeName = commonCellRowView;
        this.cellChargeUnit = commonCellRowView2;
    }
}
