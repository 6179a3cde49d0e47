package com.pelnono.chat;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.android.internal.managers.ServiceComponentManager;

import java.util.Set;

import zb.a_2;

// Application-wide root Hilt component.
public abstract class ChatApp_HiltComponents$SingletonC implements ChatApp_GeneratedInjector, a_2.a_3,
        ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint, ec.a_2 {
    /**
     * Hilt reads this set as one optional flag; more than one element fails a state check.
     */
    @Override
    public abstract Set<Boolean> getDisableFragmentGetContextFix();

    /**
     * Hilt injects the application once, in onCreate.
     */
    @Override
    public abstract void injectChatApp(ChatApp app);

    @Override
    public abstract bc.b_2 retainedComponentBuilder();

    @Override
    public abstract bc.d_2 serviceComponentBuilder();
}
