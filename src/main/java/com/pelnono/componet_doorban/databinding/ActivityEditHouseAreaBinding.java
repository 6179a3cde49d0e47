/*
 * Abstract binding for a house-area screen. It exposes its single CommonCellRowView row as a
 * public final field, set once in the constructor, which subclasses call after resolving the view.
 */
package com.pelnono.componet_doorban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelnono.base.widget.CommonCellRowView;

public abstract class ActivityEditHouseAreaBinding extends ViewDataBinding {
    @NonNull
    public final CommonCellRowView cellHouseArea;

    protected ActivityEditHouseAreaBinding(Object obj, View view, int i, CommonCellRowView commonCellRowView) {
        super(obj, view, i);
        this.cellHouseArea = commonCellRowView;
    }
}
