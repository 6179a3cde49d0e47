/*
 * Binds two checkboxes to one view model. switchOn decides which of the two is checked, tag sets
 * an icon font on the first, subtitle sets the text of the second, and one click command serves
 * both. Observable changes set bits in mDirtyFlags under a lock. executeBindings then takes the
 * bits, re-reads only the affected properties, and updates only the views whose masks match. Bit
 * 0x8 marks a new view model and 0x10 a full refresh, so every branch mask includes both.
 */
package com.pelnono.lib_template.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelnono.template.ui.viewmodel.ItemCommonDetailViewModel;
import com.pelnono.template.viewadapter.view.ViewAdapter;

import checkbinding.CheckedBindingAdapter;

import command.ReplyCommand;

import com.pelnono.lib_template.BR;

import textbinding.IconFontBindingAdapter;

public class ItemTemplateViewmodelTabsBindingImpl extends ItemTemplateViewmodelTabsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final CheckBox checkBoxFirst;
    @NonNull
    private final CheckBox checkBoxSecond;
    /**
     * Bits: 0x1 subtitle, 0x2 tag, 0x4 switchOn, 0x8 view model replaced, 0x10 full refresh. It
     * starts with every bit set, so the binding reports pending work before its first pass.
     */
    private long mDirtyFlags = -1L;

    public ItemTemplateViewmodelTabsBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root
    ) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemTemplateViewmodelTabsBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // Three listener slots, matching the three updateRegistration calls in executeBindings.
        super(bindingComponent, root, 3);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.checkBoxFirst = (CheckBox) bindings[1];
        this.checkBoxFirst.setTag(null);
        this.checkBoxSecond = (CheckBox) bindings[2];
        this.checkBoxSecond.setTag(null);
        setRootTag(root);
        // Schedules the first full bind so the checkboxes reflect the view model without waiting
        // for a change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone matches every branch mask, so the next pass refreshes everything.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than viewModel returns false and is ignored.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ItemCommonDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ItemCommonDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x8 forces every property to be read from the new object and every listener to move
            // onto its observables.
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls: 0 subtitle, 1 tag, 2 switchOn. Each helper
        // sets bit 1 << slot.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelValue((ObservableField<Object>) object, fieldId);
            case 2:
                return onChangeViewModelChecked((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> Object, int fieldId) {
        // Only whole-value notifications (BR._all) count. Returning true asks the base class to
        // rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelValue(ObservableField<Object> Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelChecked(ObservableBoolean Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Swapping the bits out under the lock keeps changes that arrive mid-pass for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelCheckedGet = false;
        ReplyCommand<Void> viewModelClickCommand = null;
        String viewModelSubtitleGet = null;
        boolean viewModelCheckedGetViewAdapterIsInvisible = false;
        ObservableField<Object> viewModelTag = null;
        ItemCommonDetailViewModel viewModel = this.viewModel;
        ObservableField<String> viewModelSubtitle = null;
        ObservableBoolean viewModelChecked = null;
        Object viewModelTagGet = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x10 | 0x8 | 0x1: subtitle is read again on its own change, on a new view
            // model, or on a full refresh.
            if ((dirtyFlags & 0x19L) != 0) {

                    // read viewModel.subtitle
                    viewModelSubtitle = (viewModel != null) ? viewModel.getSubtitle() : null;
                    updateRegistration(0, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        // read viewModel.subtitle.get()
                        viewModelSubtitleGet = viewModelSubtitle.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    // read viewModel.tag
                    viewModelTag = (viewModel != null) ? viewModel.getTag() : null;
                    updateRegistration(1, viewModelTag);


                    if (viewModelTag != null) {
                        // read viewModel.tag.get()
                        viewModelTagGet = viewModelTag.get();
                    }
            }
            // 0x1c covers switchOn, and both checkboxes depend on it. With a null view model the
            // value is false, so the first box is checked and the second is not.
            if ((dirtyFlags & 0x1cL) != 0) {

                    // read viewModel.switchOn
                    viewModelChecked = (viewModel != null) ? viewModel.getSwitchOn() : null;
                    updateRegistration(2, viewModelChecked);


                    if (viewModelChecked != null) {
                        // read viewModel.switchOn.get()
                        viewModelCheckedGet = viewModelChecked.get();
                    }


                    // read !viewModel.switchOn.get()
                    viewModelCheckedGetViewAdapterIsInvisible = !viewModelCheckedGet;
            }
            // The click command is not observable, so it is fetched again only on bit 0x8 or 0x10.
            if ((dirtyFlags & 0x18L) != 0) {



                    // read (viewModel != null) ? viewModel.getClickCommand() : null
                    viewModelClickCommand = (viewModel != null) ? viewModel.getClickCommand() : null;
            }
        }

        if ((dirtyFlags & 0x1aL) != 0) {

            IconFontBindingAdapter.setIconFont(this.checkBoxFirst, viewModelTagGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The two boxes always take opposite states. For example, switchOn true unchecks the
            // first and checks the second.
            CheckedBindingAdapter.setChecked(this.checkBoxFirst, viewModelCheckedGetViewAdapterIsInvisible);
            CheckedBindingAdapter.setChecked(this.checkBoxSecond, viewModelCheckedGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The same command goes to both boxes, so a click on either one reaches the same
            // handler.
            ViewAdapter.bindClickCommand(this.checkBoxFirst, viewModelClickCommand, false);
            ViewAdapter.bindClickCommand(this.checkBoxSecond, viewModelClickCommand, false);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The subtitle becomes the second box's label; the first box gets only the icon font
            // from the tag.
            TextViewBindingAdapter.setText(this.checkBoxSecond, viewModelSubtitleGet);
        }
    }
}
