/*
 * Binds a ScrollView-rooted layout with fifteen id-mapped views, passing each to the parent
 * constructor in that class's parameter order rather than in slot order. Mapping fills a
 * sixteen-slot array, with the root at 0 and the ids at 1 through 15. A binding pass writes no
 * view value and only clears dirtyFlags; variables and field changes have no effect.
 */
package com.pelnono.base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.pelnono.base.R;

public class ActivityPersonalQrCodeNewBindingImpl extends ActivityPersonalQrCodeNewBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final ScrollView scrollView;

    static {
        includedLayouts = null;
        // Each id maps to the array slot its view will occupy, and the constructor's casts below
        // must use these same numbers. A new id needs a new slot and a larger array length.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.ll_container, 1);
        viewIdMap.put(R.id.ll_bar_normal, 2);
        viewIdMap.put(R.id.civ_avatar, 3);
        viewIdMap.put(R.id.tv_nickName, 4);
        viewIdMap.put(R.id.tv_HgID, 5);
        viewIdMap.put(R.id.tv_sub_name, 6);
        viewIdMap.put(R.id.iv_change_qrcode, 7);
        viewIdMap.put(R.id.ll_bar_change, 8);
        viewIdMap.put(R.id.rlv_list, 9);
        viewIdMap.put(R.id.iv_qrcode, 10);
        viewIdMap.put(R.id.tv_share_text, 11);
        viewIdMap.put(R.id.rl_short_numb, 12);
        viewIdMap.put(R.id.iv_avatar, 13);
        viewIdMap.put(R.id.tv_name, 14);
        viewIdMap.put(R.id.item_flex_layout, 15);
    }

    private long dirtyFlags = -1L;

    public ActivityPersonalQrCodeNewBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 16 is the root plus the fifteen mapped ids; it must exceed the largest slot in
        // viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includedLayouts, viewIdMap));
    }

    private ActivityPersonalQrCodeNewBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Arguments follow the parent's order, not slot order: the first argument is slot 3,
        // civ_avatar, as an ImageView, and the second is slot 15, item_flex_layout, as a
        // FlexboxLayout. Each cast must match that view's type in the layout, or construction
        // throws.
        super(bindingComponent, root, 0,
                (ImageView) bindings[3],
                (FlexboxLayout) bindings[15],
                (ImageView) bindings[13],
                (ImageView) bindings[7],
                (ImageView) bindings[10],
                (LinearLayout) bindings[8],
                (RelativeLayout) bindings[2],
                (LinearLayout) bindings[1],
                (RelativeLayout) bindings[12],
                (RecyclerView) bindings[9],
                (TextView) bindings[5],
                (TextView) bindings[14],
                (TextView) bindings[4],
                (TextView) bindings[11],
                (TextView) bindings[6]);
        // The root is kept privately and is not one of the views handed to the parent.
        this.scrollView = (ScrollView) bindings[0];
        // Clears the root's mapping tag now that the array is built.
        this.scrollView.setTag(null);
        // Records this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // Schedules the first pass; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is accepted and dropped, because no view in the pass reads a variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so every change report is ignored.
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
