package com.pelnono.chat;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;

import yb.b_2;

// Hilt component that outlives configuration changes and builds activity components.
public abstract class ChatApp_HiltComponents$ActivityRetainedC implements b_2,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint, ec.a_2 {
    /**
     * Activity components are built from here, so activity bindings may depend on retained-scope
     * ones, never the reverse.
     */
    @Override
    public abstract bc.a_2 activityComponentBuilder();

    /**
     * Hilt ends this lifecycle when the activity finishes for good, not on configuration changes.
     */
    @Override
    public abstract xb.a_2 getActivityRetainedLifecycle();
}
