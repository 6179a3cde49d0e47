/*
 * Holds the bindable view model for a row of two checkboxes. The subclass resolves the views and
 * reads this field on each rebind.
 */
package com.pelnono.lib_template.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnono.template.ui.viewmodel.ItemCommonDetailViewModel;

public abstract class ItemTemplateViewmodelTabsBinding extends ViewDataBinding {

    @Bindable
    protected ItemCommonDetailViewModel viewModel;

    protected ItemTemplateViewmodelTabsBinding(Object _bindingComponent, View _root,
                                               int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
