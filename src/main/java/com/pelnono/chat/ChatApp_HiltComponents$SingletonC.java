/*
 * Declares the abstract root component for the application. It fills the ChatApp instance and
 * hands out builders for the retained and service child components. Hilt's component managers
 * reach those builders through the entry-point interfaces it implements.
 */
package com.pelnono.chat;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;

import java.util.Set;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

// Application-wide root Hilt component.
public abstract class ChatApp_HiltComponents$SingletonC implements ChatApp_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * Hilt reads this multibound set to decide whether the fragment getContext fix is disabled,
     * and an empty set keeps the library default.
     */
    @Override
    public abstract Set<Boolean> getDisableFragmentGetContextFix();

    /**
     * This is application-level members injection. Objects scoped to this component live as long
     * as the process.
     */
    @Override
    public abstract void injectChatApp(ChatApp app);

    /**
     * Each retained component built from this outlives configuration changes of the activities it
     * serves.
     */
    @Override
    public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();

    /**
     * A separate service component is built for each service instance.
     */
    @Override
    public abstract ServiceComponentBuilder serviceComponentBuilder();
}
