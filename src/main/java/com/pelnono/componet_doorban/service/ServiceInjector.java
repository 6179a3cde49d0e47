package com.pelnono.componet_doorban.service;

/** Hilt's injector interface for IBeaConService, implemented by the service component. */
public interface ServiceInjector {
    void injectIBeaConService(IBeaConService service);
}
