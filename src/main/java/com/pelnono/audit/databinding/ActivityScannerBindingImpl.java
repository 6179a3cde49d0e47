/*
 * Concrete scanner binding that finds the layout's views by id and hands them to the base class.
 * viewIdMap gives each id a slot in the array that mapBindings fills, with slot 0 holding the root
 * FrameLayout. The private constructor casts those slots to their view types. The layout binds no
 * variables, so the dirty flag only records whether a rebind was requested, and executeBindings
 * just clears it.
 */
package com.pelnono.audit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mylhyl.zxing.scanner.ViewfinderView;
import com.pelnono.audit.R;

public class ActivityScannerBindingImpl extends ActivityScannerBinding {

    //This provides include and view id information for your layout

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        // The ids take slots 1 to 3. That is why mapBindings is asked for 4 slots, which covers 0
        // through 3.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.preview_view, 1);
        viewIdMap.put(R.id.ivResult, 2);
        viewIdMap.put(R.id.viewfinderView, 3);
    }

    @NonNull
    private final FrameLayout rootLayout;
    /**
     * Starting at -1 (all bits set) makes hasPendingBindings true until the first executeBindings.
     */
    private long dirtyFlags = -1;

    public ActivityScannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }

    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private ActivityScannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2],
                (PreviewView) bindings[1],
                (ViewfinderView) bindings[3]);
        this.rootLayout = (FrameLayout) bindings[0];
        // The root layout's tag is cleared, and setRootTag then links root to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting 1 marks a rebind as pending. requestRebind schedules executeBindings, which
            // resets the flag to 0.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int dirtyFlagSet, Object flag, int fieldId) {
        // No fields are observed, so a change never triggers a rebind.
        return false;
    }
}
