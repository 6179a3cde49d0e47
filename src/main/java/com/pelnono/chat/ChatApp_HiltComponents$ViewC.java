/*
 * Declares the abstract component for views injected with an activity context and no fragment
 * bindings.
 */
package com.pelnono.chat;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ChatApp_HiltComponents$ViewC implements ViewComponent, GeneratedComponent {}
