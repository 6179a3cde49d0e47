/*
 * Declares the abstract per-service component, whose method fills an IBeaConService from service
 * and singleton bindings.
 */
package com.pelnono.chat;

import com.pelnono.componet_doorban.service.ServiceInjector;

import com.pelnono.componet_doorban.service.IBeaConService;

// Service-level Hilt component.
public abstract class ChatApp_HiltComponents$ServiceC implements ServiceInjector, dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent {
    /**
     * Activity bindings are out of reach here, because the service component's only ancestor is
     * the singleton component.
     */
    @Override
    public abstract void injectIBeaConService(IBeaConService service);
}
