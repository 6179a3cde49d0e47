/*
 * Injects VisitorMemberListActivity through a component. A callback registered in the constructor
 * triggers the injection once the context is available.
 */
package com.pelnono.componet_doorban.activity;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.pelnono.componet_doorban.activity.base.BaseResidentListActivity;


public abstract class Hilt_VisitorMemberListActivity  extends BaseResidentListActivity {
  private boolean injected = false;

  Hilt_VisitorMemberListActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag makes later calls no-ops. The cast to GeneratedComponentManagerHolder throws
    // ClassCastException unless some superclass implements that interface.
    if (!injected) {
      injected = true;
      ((VisitorMemberListActivityComponent) ((GeneratedComponentManagerHolder)UnsafeCasts.unsafeCast(this)).generatedComponent()).injectVisitorMemberListActivity((VisitorMemberListActivity)UnsafeCasts.unsafeCast(this));
    }
  }
}
