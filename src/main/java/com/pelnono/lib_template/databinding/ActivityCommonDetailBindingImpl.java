/*
 * Fills the detail screen's list from a view model. Setting the adapter or the view model sets a
 * dirty bit and requests a rebind, and so does a change reported by the observed item list.
 * executeBindings then takes and clears the bits under the object lock and reads the items and
 * item binding from the view model. It re-registers the list so that later changes come back
 * through onFieldChange, and hands items, binding and adapter to the RecyclerView. Any set bit
 * makes the whole list setup run again.
 */
package com.pelnono.lib_template.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import com.pelnono.lib_template.R;
import com.pelnono.template.ui.viewmodel.ItemCommonDetailViewModel;

import com.pelnono.lib_template.BR;

import me.tatarka.bindingcollectionadapter2.OnItemBind;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * Binds the detail screen. Dirty bits: 0x1 items, 0x2 adapter, 0x4 viewModel, 0x8 full rebind. The mask 0xf
 * combines exactly these four.
 */
public class ActivityCommonDetailBindingImpl extends ActivityCommonDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The empty view has an id but no binding tag, so mapBindings places it by id in slot 2; slot
    // 0 is the root and slot 1 the tagged RecyclerView.
    sViewsWithIds.put(R.id.baseEmptyView, 2);
  }

  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  // dirty flags: 0x1 viewModel.items, 0x2 adapter, 0x4 viewModel, 0x8 full rebind
  private long mDirtyFlags = -1;
  public ActivityCommonDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three is the size of the bindings array that mapBindings fills from the inflated root.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityCommonDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field slot: slot 0 holds the observed item list.
    super(bindingComponent, root, 1
        , (com.pelnono.base.view.EmptyView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    // Clears the layout tag that let mapBindings find this view.
    this.recyclerView.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning rather than OR-ing is enough, because the full-rebind bit alone passes the test
      // in executeBindings.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Unknown variable ids return false, so the caller can tell that this layout does not declare
    // them.
    boolean variableSet = true;
    if (BR.adapter == variableId) {
      setAdapter((BindingRecyclerViewAdapter<ItemCommonDetailViewModel>) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.pelnono.template.ui.viewmodel.CommonDetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setAdapter(@Nullable BindingRecyclerViewAdapter<com.pelnono.template.ui.viewmodel.ItemCommonDetailViewModel> Adapter) {
    this.adapter = Adapter;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Observers of the bindable adapter property hear of the change first; the RecyclerView itself
    // is updated later, in executeBindings.
    notifyPropertyChanged(BR.adapter);
    super.requestRebind();
  }

  public void setViewModel(@Nullable com.pelnono.template.ui.viewmodel.CommonDetailViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeItems((ObservableList<ItemCommonDetailViewModel>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItems(ObservableList<ItemCommonDetailViewModel> Items, int fieldId) {
    // Only the BR._all notification marks the items dirty. Returning true lets the base class
    // schedule a rebind, and other field ids are ignored.
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing under the lock means that a change arriving while bindings run sets a
      // fresh bit and is handled by a later pass instead of being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.pelnono.template.ui.viewmodel.CommonDetailViewModel viewModel = this.viewModel;
    ObservableList<ItemCommonDetailViewModel> viewModelItems = null;
    OnItemBind<ItemCommonDetailViewModel> viewModelItemBinding = null;

    if ((dirtyFlags & 0xfL) != 0) {



        // With no view model, both values stay null.
        if (viewModel != null) {
          // read viewModel.items
          viewModelItems = viewModel.getItems();
          // read viewModel.itemBinding
          viewModelItemBinding = viewModel.getItemBinding();
        }
        // Re-registering on every pass moves the listener to the current item list when the view
        // model or its list is replaced; passing null drops the listener on the previous list.
        updateRegistration(0, viewModelItems);
    }
    if ((dirtyFlags & 0xfL) != 0) {

      // The raw OnItemBind is wrapped with ItemBinding.of before it is passed along with the items
      // and the adapter; the last three arguments are left null.
      me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter2.ItemBinding.of(viewModelItemBinding), viewModelItems, this.adapter, null, null, null);
    }
  }
}
