/*
 * Abstract binding for a form use-scope screen that keeps five CommonCellRowView rows in public
 * final fields: effect end time, effect start time, special rule, use cycle and use user. The
 * constructor takes them in exactly that order, so a subclass must pass its resolved views to
 * match.
 */
package com.pelnono.componet_doorban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelnono.base.widget.CommonCellRowView;

public abstract class ActivityFormUseScopeBinding extends ViewDataBinding {
    @NonNull
    public final CommonCellRowView cellEffectEndTime;
    @NonNull
    public final CommonCellRowView cellEffectStartTime;
    @NonNull
    public final CommonCellRowView cellSpecialRule;
    @NonNull
    public final CommonCellRowView cellUseCycle;
    @NonNull
    public final CommonCellRowView cellUseUser;

    protected ActivityFormUseScopeBinding(Object obj, View view, int i, CommonCellRowView commonCellRowView, CommonCellRowView commonCellRowView2, CommonCellRowView commonCellRowView3, CommonCellRowView commonCellRowView4, CommonCellRowView commonCellRowView5) {
        super(obj, view, i);
        this.cellEffectEndTime = commonCellRowView;
        this.cellEffectStartTime = commonCellRowView2;
        this.cellSpecialRule = commonCellRowView3;
        this.cellUseCycle = commonCellRowView4;
        this.cellUseUser = commonCellRowView5;
    }
}
