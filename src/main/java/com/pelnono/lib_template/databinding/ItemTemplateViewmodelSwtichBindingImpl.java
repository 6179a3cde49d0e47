/*
 * Keeps a switch row in step with an ItemCommonDetailViewModel by listening to five of its
 * observable properties and copying their values into the switch, title and value views. Each
 * change only sets bits in mDirtyFlags while holding a lock on this, and requestRebind then leads
 * to executeBindings. executeBindings takes and clears those bits and repeats only the reads and
 * view updates they cover. Bit 0x20 marks a replaced view model and 0x40 a full refresh, so every
 * branch mask includes both. When the view model is null, every read keeps its default: null text,
 * false passed to the switch adapters, and the value text set to GONE.
 */
package com.pelnono.lib_template.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelnono.lib_template.R;
import com.pelnono.template.ui.viewmodel.ItemCommonDetailViewModel;

import command.ReplyCommand;

import com.pelnono.lib_template.BR;

import switchbinding.SwitchBindingAdapter;

import textbinding.IconFontBindingAdapter;

public class ItemTemplateViewmodelSwtichBindingImpl extends ItemTemplateViewmodelSwtichBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Places the two container views at slots 4 and 5 of the bindings array. Per the casts in
        // the private constructor, slots 0 to 3 hold the root, value text, title and switch.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_common_cell_container, 4);
        sViewsWithIds.put(R.id.rl_common_cell_row_style_switch, 5);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Pending work as bits: 0x1 visible, 0x2 subtitle, 0x4 tag, 0x8 selected, 0x10 enabled, 0x20
     * view model replaced, 0x40 full refresh. It starts with every bit set, so hasPendingBindings
     * is true before the first pass.
     */
    private long mDirtyFlags = -1L;

    public ItemTemplateViewmodelSwtichBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root
    ) {
        // Six slots: the four bound views and the two containers that are known only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemTemplateViewmodelSwtichBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // Five listener slots, one for each observable property registered in executeBindings.
        super(bindingComponent, root, 5,
                (LinearLayout) bindings[4],
                (RelativeLayout) bindings[5],
                (Switch) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tags that mapBindings matched on for these four views.
        this.rootLayout.setTag(null);
        this.cellSwitch.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        // Links this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // Schedules the first full bind. Without it the views keep their layout defaults until
        // some property changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x40 alone matches every branch mask in executeBindings, so
            // the next pass refreshes everything.
            mDirtyFlags = 64L;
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
        // Only the viewModel id is handled, and any other id returns false so the caller knows
        // nothing was applied. A value of the wrong type fails the cast with ClassCastException.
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
            // 0x20 makes every property be read again from the new object and moves each listener
            // onto that object's observables.
            mDirtyFlags |= 32L;
        }
        // Notifies listeners on the bindable viewModel property; this is separate from the view
        // rebind that follows.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateRegistration calls in executeBindings: 0 visible, 1
        // subtitle, 2 tag, 3 selected, 4 enabled. Each helper sets bit 1 << slot, so slot 3 sets
        // 0x8.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSwitchOn((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelValue((ObservableField<Object>) object, fieldId);
            case 3:
                return onChangeViewModelVisible((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModelEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSwitchOn(ObservableBoolean Object, int fieldId) {
        // Only a whole-value notification (fieldId BR._all) marks the bit. Returning true lets the
        // base class schedule a rebind; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelValue(ObservableField<Object> Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVisible(ObservableBoolean Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEnabled(ObservableBoolean Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the bits under the lock. A change that arrives during this pass
            // then sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelVisibleGetInt = false;
        boolean viewModelEnabledGet = false;
        ItemCommonDetailViewModel viewModel = this.viewModel;
        String viewModelSubtitleGet = null;
        ObservableField<Object> viewModelTag = null;
        ReplyCommand<Boolean> viewModelCheckedCallback = null;
        Object viewModelTagGet = null;
        ObservableField<String> viewModelSubtitle = null;
        ObservableBoolean viewModelVisible = null;
        ObservableBoolean viewModelEnabled = null;
        ObservableBoolean viewModelSelected = null;
        boolean viewModelSelectedGet = false;
        int valueTextVisibleViewAdapterIsVisible = 0;

        // 0x7f covers all seven bits, so the reads run only when something is pending.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is 0x40 | 0x20 | 0x1: visible is read again when it changed, when the view
            // model changed, or on a full refresh.
            if ((dirtyFlags & 0x61L) != 0) {

                    // read viewModel.visible
                    viewModelVisible = (viewModel != null) ? viewModel.getVisible() : null;
                    // Moves slot 0's listener to the current observable, or drops it when that is
                    // null, so later changes reach onFieldChange.
                    updateRegistration(0, viewModelVisible);


                    if (viewModelVisible != null) {
                        // read viewModel.visible.get()
                        viewModelVisibleGetInt = viewModelVisible.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    // read viewModel.subtitle
                    viewModelSubtitle = (viewModel != null) ? viewModel.getSubtitle() : null;
                    // Slot 1 tracks the subtitle, which feeds the title text, not the value text.
                    updateRegistration(1, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        // read viewModel.subtitle.get()
                        viewModelSubtitleGet = viewModelSubtitle.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    // read viewModel.tag
                    viewModelTag = (viewModel != null) ? viewModel.getTag() : null;
                    updateRegistration(2, viewModelTag);


                    if (viewModelTag != null) {
                        // read viewModel.tag.get()
                        viewModelTagGet = viewModelTag.get();
                    }
            }
            // 0x68 covers selected. For example, selected true gives View.VISIBLE for the value
            // text, while false or a missing observable gives View.GONE.
            if ((dirtyFlags & 0x68L) != 0) {

                    // read viewModel.selected
                    viewModelSelected = (viewModel != null) ? viewModel.getSelected() : null;
                    updateRegistration(3, viewModelSelected);


                    if (viewModelSelected != null) {
                        // read viewModel.selected.get()
                        viewModelSelectedGet = viewModelSelected.get();
                    }
                if((dirtyFlags & 0x68L) != 0) {
                    if(viewModelSelectedGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.selected.get() ? View.VISIBLE : View.GONE
                    valueTextVisibleViewAdapterIsVisible = viewModelSelectedGet ? View.VISIBLE : View.GONE;
            }
            // 0x70 covers enabled. With no view model it stays false, so the switch adapter
            // receives false.
            if ((dirtyFlags & 0x70L) != 0) {

                    // read viewModel.enabled
                    viewModelEnabled = (viewModel != null) ? viewModel.getEnabled() : null;
                    updateRegistration(4, viewModelEnabled);


                    if (viewModelEnabled != null) {
                        // read viewModel.enabled.get()
                        viewModelEnabledGet = viewModelEnabled.get();
                    }
            }
            // The checked callback is a plain getter, not an observable, so it is fetched again
            // only on bit 0x20 or 0x40.
            if ((dirtyFlags & 0x60L) != 0) {



                    // read (viewModel != null) ? viewModel.getCheckedCallback() : null
                    viewModelCheckedCallback = (viewModel != null) ? viewModel.getCheckedCallback() : null;
            }
        }

        // Apply phase: each view update uses the same mask as its read, so a view is touched only
        // when its input may have changed.
        if ((dirtyFlags & 0x70L) != 0) {

            SwitchBindingAdapter.setEnabled(this.cellSwitch, viewModelEnabledGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            SwitchBindingAdapter.setVisible(this.cellSwitch, viewModelVisibleGetInt);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            SwitchBindingAdapter.setOnCheckedCommand(this.cellSwitch, viewModelCheckedCallback);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The value text shows only while selected is true; its content comes from the tag
            // below.
            this.valueText.setVisibility(valueTextVisibleViewAdapterIsVisible);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The tag is passed as a plain Object, so the adapter decides how to render it on the
            // value text.
            IconFontBindingAdapter.setIconFont(this.valueText, viewModelTagGet);
        }
    }
}
