package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelnono.user.R;

public class ActivityRegisterBindingImpl extends ActivityRegisterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.btn_next, 1);
        viewIdMap.put(R.id.btn_register_login, 2);
        viewIdMap.put(R.id.cb_login_show_psw, 3);
        viewIdMap.put(R.id.cb_register_mode, 4);
        viewIdMap.put(R.id.change_code, 5);
        viewIdMap.put(R.id.change_code_get_code, 6);
        viewIdMap.put(R.id.change_phone_llyt, 7);
        viewIdMap.put(R.id.et_register_account, 8);
        viewIdMap.put(R.id.et_register_psw, 9);
        viewIdMap.put(R.id.et_register_psw_show, 10);
        viewIdMap.put(R.id.icon_mobile, 11);
        viewIdMap.put(R.id.linear_hugou, 12);
        viewIdMap.put(R.id.number_tip_tv, 13);
        viewIdMap.put(R.id.recycler_view_third_party_login, 14);
        viewIdMap.put(R.id.spinner_app_change_evn, 15);
        viewIdMap.put(R.id.title_icon, 16);
        viewIdMap.put(R.id.tv_country, 17);
        viewIdMap.put(R.id.tv_forget_pwd, 18);
        viewIdMap.put(R.id.tv_language, 19);
        viewIdMap.put(R.id.tv_register_account_exception, 20);
        viewIdMap.put(R.id.tv_register_get_code, 21);
        viewIdMap.put(R.id.tv_register_tip, 22);
        viewIdMap.put(R.id.tv_sub_title2, 23);
        viewIdMap.put(R.id.hg_number_llyt, 24);
        viewIdMap.put(R.id.change_code_show_psw, 25);
        viewIdMap.put(R.id.ll_account_llyt, 26);
        viewIdMap.put(R.id.tv_operate_back, 27);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, includedLayouts, viewIdMap));
    }
    private ActivityRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.Spinner) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.CheckBox) bindings[25]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[27]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
