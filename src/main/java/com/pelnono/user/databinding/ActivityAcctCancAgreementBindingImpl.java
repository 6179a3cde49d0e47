/*
 * Builds the cancellation agreement screen binding around an included layout. mapBindings places
 * the root at 0, the content LinearLayout at 1, the included layout's binding at 2, and the bottom
 * button views at 3 and 4. The included binding is registered as observed field 0. Its changes set
 * dirty bit 0x1, while invalidateAll sets 0x2. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass through to the child, so both bindings stay in
 * step.
 */
package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelnono.user.BrConstants;
import com.pelnono.user.R;

public class ActivityAcctCancAgreementBindingImpl extends ActivityAcctCancAgreementBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    static {
        // IncludedLayouts is sized to the 5-slot array. setIncludes(1, …) declares that the view
        // at index 1 contains layout_cancellation_agreement, whose binding goes in slot 2.
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        includedLayouts.setIncludes(1, 
            new String[] {"layout_cancellation_agreement"},
            new int[] {2},
            new int[] {R.layout.layout_cancellation_agreement});
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.ll_bottom_btn, 3);
        viewIdMap.put(R.id.tv_bottom_btn_text, 4);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout contentLayout;

    public ActivityAcctCancAgreementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: root, content layout, included binding, bottom button layout and bottom button
        // text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }
    private ActivityAcctCancAgreementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field id 0 for the included binding, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.pelnono.user.databinding.LayoutCancellationAgreementBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        // Both the root and the content layout have their tags cleared; the content layout is kept
        // only as a private field.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set here. Example: if the child then reports a change,
                // onCancellationAgreementChanged ORs in 0x1 and the flags become 0x3.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well means its own views are bound again, not just this
        // binding's.
        cancellationAgreement.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending while either this binding or the included one still has
        // work queued.
        if (cancellationAgreement.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child receives the same lifecycle owner, so any lifecycle-aware data it uses follows
        // the screen's lifecycle.
        cancellationAgreement.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Field 0 is the included binding; any other field id falls through to false.
            case 0 :
                return onCancellationAgreementChanged((com.pelnono.user.databinding.LayoutCancellationAgreementBinding) object, fieldId);
        }
        return false;
    }
    private boolean onCancellationAgreementChanged(LayoutCancellationAgreementBinding CancellationAgreement, int fieldId) {
        // Only the ALL field id marks this binding dirty. Any other id returns false and leaves
        // the flags unchanged.
        if (fieldId == BrConstants.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This binding's flags are cleared before the child runs, so a change raised during
            // the child's pass sets a fresh bit.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work as part of this pass.
        executeBindingsOn(cancellationAgreement);
    }
}
