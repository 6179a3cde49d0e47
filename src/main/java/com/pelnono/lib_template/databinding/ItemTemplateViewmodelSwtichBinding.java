/*
 * Declares the view handles and the bindable view model for a row with a title, a value text and a
 * switch. The subclass finds the views in the layout and hands them to the constructor, which
 * stores them in these fields.
 */
package com.pelnono.lib_template.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnono.template.ui.viewmodel.ItemCommonDetailViewModel;

public abstract class ItemTemplateViewmodelSwtichBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llCommonCellContainer;
    @NonNull
    public final RelativeLayout rlCommonCellRowStyleSwitch;
    @NonNull
    public final Switch cellSwitch;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;
    /**
     * The subclass reads this on each rebind. It is replaced only through setViewModel, which also
     * marks every property as needing a refresh.
     */
    @Bindable
    protected ItemCommonDetailViewModel viewModel;

    /**
     * The views arrive already resolved. _localFieldCount sets how many observables the base class
     * can listen to; the subclass passes five.
     */
    protected ItemTemplateViewmodelSwtichBinding(Object _bindingComponent, View _root,
                                                 int _localFieldCount, LinearLayout llCommonCellContainer,
                                                 RelativeLayout rlCommonCellRowStyleSwitch, Switch cellSwitch,
                                                 TextView titleText, TextView valueText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llCommonCellContainer = llCommonCellContainer;
        this.rlCommonCellRowStyleSwitch = rlCommonCellRowStyleSwitch;
        this.cellSwitch = cellSwitch;
        this.titleText = titleText;
        this.valueText = valueText;
    }

}
