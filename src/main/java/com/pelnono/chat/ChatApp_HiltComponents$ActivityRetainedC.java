/*
 * Declares the abstract component that sits between the application-wide singleton component and
 * the per-activity components, and that Hilt keeps across configuration changes.
 * ActivityComponentManager reaches activityComponentBuilder through the implemented entry-point
 * interface to create each activity's component.
 */
package com.pelnono.chat;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

// Hilt component that outlives configuration changes and builds activity components.
public abstract class ChatApp_HiltComponents$ActivityRetainedC implements ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    /**
     * Hilt hands the activity to the returned builder before calling build(), which is how the
     * Activity binding reaches the child component.
     */
    @Override
    public abstract ActivityComponentBuilder activityComponentBuilder();

    /**
     * Listeners registered here run when the retained scope ends, such as when the activity
     * finishes, and not on rotation.
     */
    @Override
    public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();
}
