/*
 * Declares the abstract per-fragment component, created from the activity component's
 * fragmentComponentBuilder, so fragment injection can see activity, retained and singleton
 * bindings. It declares members-injection methods for fragments from several feature packages. It
 * also builds the view-with-fragment component for views inside those fragments.
 * DefaultViewModelFactories reaches getHiltInternalFactoryFactory through FragmentEntryPoint, so a
 * fragment's ViewModels can come from Hilt.
 */
package com.pelnono.chat;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.pelnono.basemoments.ui.DynamicFragment;
import com.pelnono.basemoments.ui.DynamicFragment_GeneratedInjector;
import com.pelnono.basemoments.ui.MomentsPersonalPageFragment;
import com.pelnono.basemoments.ui.MomentsPersonalPageFragmentInjector;
import com.pelnono.basemoments.ui.MomentsSearchFragment;
import com.pelnono.basemoments.ui.MomentsSearchFragmentInjector;
import com.pelnono.basemoments.ui.SessionMemberFragment;
import com.pelnono.basemoments.ui.SessionMemberFragmentInjector;
import com.pelnono.chat.ui.ChatBenchFragment;
import com.pelnono.chat.ui.ChatFragmentInjector;
import com.pelnono.componet_doorban.activity.PropertyCommunityListFragment;
import com.pelnono.componet_doorban.activity.PropertyCommunityListFragmentComponent;
import com.pelnono.componet_doorban.fragment.CommunityKeyCaseFragment;
import com.pelnono.componet_doorban.fragment.CommunityKeyCaseFragmentComponent;
import com.pelnono.device.activity.DeviceMainFragment;
import com.pelnono.device.activity.DeviceMainFragmentComponent;
import com.pelnono.imbase.ui.fragment.ChatLogFragment_GeneratedInjector;

// Fragment-level Hilt component with the member injectors of all fragments.
public abstract class ChatApp_HiltComponents$FragmentC implements DynamicFragment_GeneratedInjector, 
        MomentsPersonalPageFragmentInjector, MomentsSearchFragmentInjector, SessionMemberFragmentInjector, 
        ChatFragmentInjector, PropertyCommunityListFragmentComponent, /*OUT: CommunityKeyCaseFragmentComponent, :OUT*/
        DeviceMainFragmentComponent, ChatLogFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
    /**
     * This plays the same role as the activity's factory factory, but it serves one fragment, so
     * fragment ViewModel requests are resolved through this component.
     */
    @Override
    public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    /**
     * Each fragment gets its own component, so fragment-scoped objects injected into
     * ChatBenchFragment are not shared with any other fragment instance.
     */
    @Override
    public abstract void injectChatBenchFragment(ChatBenchFragment fragment);

/*OUT*///    @Override
/*OUT*///    public abstract void injectCommunityKeyCaseFragment(CommunityKeyCaseFragment fragment);

    @Override
    public abstract void injectDeviceMainFragment(DeviceMainFragment fragment);

/*OUT*///    @Override
    public abstract void injectDynamicFragment(DynamicFragment fragment);

/*OUT*///    @Override
    public abstract void injectMomentsPersonalPageFragment(MomentsPersonalPageFragment fragment);

/*OUT*///    @Override
    public abstract void injectMomentsSearchFragment(MomentsSearchFragment fragment);

    /**
     * The type comes from the doorban activity package even though it is a fragment. Only the
     * parameter's declared type decides which fields are set.
     */
    @Override
    public abstract void injectPropertyCommunityListFragment(PropertyCommunityListFragment fragment);

/*OUT*///    @Override
    public abstract void injectSessionMemberFragment(SessionMemberFragment fragment);

    /**
     * Views that need fragment bindings get their component from here. The resulting graph sees
     * this fragment's bindings as well as the activity's.
     */
    public abstract ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();
}
