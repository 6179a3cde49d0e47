/*
 * Declares the abstract component for views injected inside a fragment, built from the fragment
 * component so it sees fragment bindings as well.
 */
package com.pelnono.chat;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ChatApp_HiltComponents$ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {}
