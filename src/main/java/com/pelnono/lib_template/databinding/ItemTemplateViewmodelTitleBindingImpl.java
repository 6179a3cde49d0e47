/*
 * Binds one TextView, the root itself, to a view model's tag and badge. Each of the two
 * observables has a listener slot and a dirty bit. A new view model sets 0x4 and a full refresh
 * sets 0x8. executeBindings takes the bits under a lock, re-reads only what they cover, and passes
 * the results to the icon-font adapter.
 */
package com.pelnono.lib_template.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.pelnono.template.ui.viewmodel.ItemCommonDetailViewModel;

import com.pelnono.lib_template.BR;

import textbinding.IconFontBindingAdapter;

public class ItemTemplateViewmodelTitleBindingImpl extends ItemTemplateViewmodelTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final TextView titleText;
    /**
     * Bits: 0x1 tag, 0x2 badge, 0x4 view model replaced, 0x8 full refresh. It starts with every
     * bit set so the binding reports pending work at once.
     */
    private long mDirtyFlags = -1L;

    public ItemTemplateViewmodelTitleBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root
    ) {
        // A single slot, because the root view is the title text itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemTemplateViewmodelTitleBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // Two listener slots, one each for tag and badge.
        super(bindingComponent, root, 2);
        this.titleText = (TextView) bindings[0];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone matches both branch masks, so the next pass redoes everything.
            mDirtyFlags = 8L;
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
            // 0x4 makes both properties be read again from the new object and moves their
            // listeners.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the tag and slot 1 the badge, matching the updateRegistration calls; each
        // helper sets bit 1 << slot.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelValue((ObservableField<Object>) object, fieldId);
            case 1:
                return onChangeViewModelCount((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelValue(ObservableField<Object> Object, int fieldId) {
        // Only BR._all notifications mark the bit; true asks the base class to rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCount(ObservableField<Integer> Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Object viewModelValueGet = null;
        int viewModelCount = 0;
        ObservableField<Object> viewModelValue = null;
        Integer viewModelCountGet = null;
        ObservableField<Integer> viewModelCount1 = null;
        ItemCommonDetailViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x8 | 0x4 | 0x1: the tag is read again on its own change, on a new view
            // model, or on a full refresh.
            if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel.tag
                    viewModelValue = (viewModel != null) ? viewModel.getTag() : null;
                    updateRegistration(0, viewModelValue);


                    if (viewModelValue != null) {
                        // read viewModel.tag.get()
                        viewModelValueGet = viewModelValue.get();
                    }
            }
            // 0xe is 0x8 | 0x4 | 0x2 and covers the badge in the same way.
            if ((dirtyFlags & 0xeL) != 0) {

                    // read viewModel.badge
                    viewModelCount1 = (viewModel != null) ? viewModel.getBadge() : null;
                    updateRegistration(1, viewModelCount1);


                    if (viewModelCount1 != null) {
                        // read viewModel.badge.get()
                        viewModelCountGet = viewModelCount1.get();
                    }


                    // unbox viewModel.badge.get(), null becomes 0
                    viewModelCount = ViewDataBinding.safeUnbox(viewModelCountGet);
            }
        }

        // The tag is passed through as an Object, so the adapter decides how it appears on the
        // title.
        if ((dirtyFlags & 0xdL) != 0) {

            IconFontBindingAdapter.setIconFont(this.titleText, viewModelValueGet);
        }
        // The badge always arrives as an int. A missing view model, a missing observable or a null
        // value all become 0 through safeUnbox.
        if ((dirtyFlags & 0xeL) != 0) {

            IconFontBindingAdapter.setBadge(this.titleText, viewModelCount);
        }
    }
}
