/*
 * Gives GalleryPreviewActivity Hilt injection while keeping BaseAlbumActionActivity as its parent.
 * The constructor attaches a context-available listener whose only job is to call inject().
 * inject() sets its flag and calls injectGalleryPreviewActivity on the component owned by a lazily
 * created, cached ActivityComponentManager. generatedComponent() and componentManager() both reach
 * that manager, and view models come from a Hilt factory that wraps the superclass factory.
 */
package com.pelnono.basemoments.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.media.ui.BaseAlbumActionActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_GalleryPreviewActivity extends BaseAlbumActionActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager cachedComponentManager;

  /**
   * A separate monitor for the one-time creation of the component manager, so the activity itself
   * is not used as the lock.
   */
  private final Object lock = new Object();

  private boolean injected = false;

  Hilt_GalleryPreviewActivity() {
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
  public final Object generatedComponent() {
    // Asking for the component creates the manager on first use, so this call may be the one that
    // builds it.
    return getActivityComponentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public GeneratedComponentManager<Object> componentManager() {
    return getActivityComponentManager();
  }

  public final ActivityComponentManager getActivityComponentManager() {
    if (cachedComponentManager == null) {
      synchronized (lock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((GalleryPreviewActivity_GeneratedInjector) generatedComponent()).injectGalleryPreviewActivity(UnsafeCasts.<GalleryPreviewActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
