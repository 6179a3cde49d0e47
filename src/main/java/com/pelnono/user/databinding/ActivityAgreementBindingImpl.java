/*
 * Maps the agreement screen's six views into array slots 1–6, with the root LinearLayout at 0, and
 * casts them into the parent's fields. The order of the cast arguments follows the parent
 * constructor, not the slot numbers. No variables or observed fields exist, so binding consists
 * only of raising and clearing a dirty flag.
 */
package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelnono.user.R;

public class ActivityAgreementBindingImpl extends ActivityAgreementBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.tv_close, 1);
        // R.id.wbv fills slot 2, which is cast to the imported SDK's WebView and stored as
        // webView. The wbv field is filled from R.id.wbv_fast in slot 6.
        viewIdMap.put(R.id.wbv, 2);
        viewIdMap.put(R.id.ll_bottom_btn, 3);
        viewIdMap.put(R.id.tv_bottom_btn_text, 4);
        viewIdMap.put(R.id.cb_agreement_read, 5);
        viewIdMap.put(R.id.wbv_fast, 6);
    }
    /**
     * All bits are set at construction, so hasPendingBindings is true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityAgreementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: the root plus six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }
    private ActivityAgreementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the ordering: slot 3 (ll_bottom_btn) is the first argument and becomes
        // bottomBtnLayout, while slot 1 (tv_close) is third and becomes closeView.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.pelnono.base.view.CloseView) bindings[1]
            , (com.tencent.smtt.sdk.WebView) bindings[2]
            , (android.widget.CheckBox) bindings[5]
            , (com.dalranix.github.view.FastWebView) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root layout's tag before setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single flag bit; any nonzero value counts as pending.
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
        boolean variableSet = true;
            // Every variable id is reported as set, and nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag finishes the pass; no view is touched.
            mDirtyFlags = 0;
        }
    }
}
