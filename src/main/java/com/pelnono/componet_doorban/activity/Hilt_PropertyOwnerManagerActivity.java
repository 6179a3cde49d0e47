/*
 * Adds one-time injection for PropertyOwnerManagerActivity on top of BaseResidentListActivity. The
 * constructor registers a context-available listener that calls inject(). inject() reads the
 * component through the GeneratedComponentManagerHolder interface and passes the activity to
 * injectPropertyOwnerManagerActivity.
 */
package com.pelnono.componet_doorban.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.pelnono.componet_doorban.activity.base.BaseResidentListActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PropertyOwnerManagerActivity extends BaseResidentListActivity {
    /**
     * Keeps this class's injection to a single run even if the listener fires again.
     */
    private boolean injected;

    Hilt_PropertyOwnerManagerActivity() {
        this.injected = false;
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_PropertyOwnerManagerActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!this.injected) {
            // This override replaces the superclass inject() without calling it. The holder cast
            // relies on the runtime object implementing GeneratedComponentManagerHolder through
            // its superclass chain, since this class does not declare that interface.
            this.injected = true;
            ((PropertyOwnerManagerActivityComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectPropertyOwnerManagerActivity((PropertyOwnerManagerActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
