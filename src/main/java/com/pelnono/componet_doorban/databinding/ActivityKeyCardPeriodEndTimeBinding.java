/*
 * Abstract binding for a key-card period end-time screen that exposes two CommonCellRowView rows,
 * first and second. Both are public final fields filled from the constructor in that order.
 */
package com.pelnono.componet_doorban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelnono.base.widget.CommonCellRowView;

public abstract class ActivityKeyCardPeriodEndTimeBinding extends ViewDataBinding {
    @NonNull
    public final CommonCellRowView cellFirst;
    @NonNull
    public final CommonCellRowView cellSecond;

    protected ActivityKeyCardPeriodEndTimeBinding(Object obj, View view, int i, CommonCellRowView commonCellRowView, CommonCellRowView commonCellRowView2) {
        super(obj, view, i);
        this.cellFirst = commonCellRowView;
        this.cellSecond = commonCellRowView2;
    }
}
