package com.pelnono.componet_doorban.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.pelnono.componet_doorban.activity.base.BaseResidentListActivity;

import ec.c_2;
import ec.e;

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

  /**
   * This overrides the inherited inject(). The flag turns repeat calls into no-ops, for example
   * when more than one context listener reaches this method.
   */
  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((VisitorMemberListActivityInjector) ((c_2)e.a(this)).generatedComponent()).injectVisitorMemberListActivity((VisitorMemberListActivity)e.a(this));
    }
  }
}
