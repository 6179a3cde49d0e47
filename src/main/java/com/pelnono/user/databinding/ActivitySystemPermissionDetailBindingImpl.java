package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelnono.user.R;

public class ActivitySystemPermissionDetailBindingImpl extends ActivitySystemPermissionDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.tv_title, 1);
        viewIdMap.put(R.id.tv_sub_title, 2);
        viewIdMap.put(R.id.baseRecyclerView, 3);
    }
    private long mDirtyFlags = -1L;
    private final java.util.List<Runnable> mTextUnbinders = new java.util.ArrayList<>();

    public ActivitySystemPermissionDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }
    private ActivitySystemPermissionDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void setViewModel(@Nullable com.pelnono.setting.viewmodel.SystemPermissionDetailViewModel viewModel) {
        for (Runnable unbind : mTextUnbinders) {
            unbind.run();
        }
        mTextUnbinders.clear();
        mViewModel = viewModel;
        if (viewModel == null) return;
        bindText(viewModel.getTitle(), tvTitle);
        bindText(viewModel.getSubTitle(), tvSubTitle);
    }

    private void bindText(androidx.databinding.ObservableField<String> field, android.widget.TextView view) {
        view.setText(field.get());
        final androidx.databinding.Observable.OnPropertyChangedCallback callback = new androidx.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                view.setText(field.get());
            }
        };
        field.addOnPropertyChangedCallback(callback);
        mTextUnbinders.add(() -> field.removeOnPropertyChangedCallback(callback));
    }
}
