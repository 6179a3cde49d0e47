package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelnono.user.R;

public class ActivitySettingsBindingImpl extends ActivitySettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.ll_account, 1);
        viewIdMap.put(R.id.id_settings_role, 2);
        viewIdMap.put(R.id.ll_general_settings, 3);
        viewIdMap.put(R.id.ll_font_size, 4);
        viewIdMap.put(R.id.id_change_language, 5);
        viewIdMap.put(R.id.id_black, 6);
        viewIdMap.put(R.id.ll_notice, 7);
        viewIdMap.put(R.id.file_size, 8);
        viewIdMap.put(R.id.id_about, 9);
        viewIdMap.put(R.id.ll_api, 10);
        viewIdMap.put(R.id.ll_login_out, 11);
        viewIdMap.put(R.id.asp_setting_change_evn, 12);
    }
    private long mDirtyFlags = -1L;

    public ActivitySettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewIdMap));
    }
    private ActivitySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.pelnono.base.widget.CommonCellRowView) bindings[1]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[2]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[3]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[4]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[5]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[6]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[7]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[8]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (com.pelnono.base.widget.CommonCellRowView) bindings[11]
            , (android.widget.Spinner) bindings[12]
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
}
