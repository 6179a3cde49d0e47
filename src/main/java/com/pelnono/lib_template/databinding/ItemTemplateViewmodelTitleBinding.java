/*
 * Holds the bindable view model for a single title text. The subclass reads this field whenever it
 * rebinds.
 */
package com.pelnono.lib_template.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnono.template.ui.viewmodel.ItemCommonDetailViewModel;

public abstract class ItemTemplateViewmodelTitleBinding extends ViewDataBinding {

    @Bindable
    protected ItemCommonDetailViewModel viewModel;

    protected ItemTemplateViewmodelTitleBinding(Object _bindingComponent, View _root,
                                                int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
