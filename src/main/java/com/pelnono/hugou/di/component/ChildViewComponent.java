package com.pelnono.hugou.di.component;

import com.pelnono.hugou.di.module.FragmentModule;

import java.lang.reflect.Field;

import javax.inject.Inject;

/** Fills a screen's @Inject fields (its own and its base classes') from the module. */
public class ChildViewComponent {
    private final FragmentModule module;

    public ChildViewComponent(FragmentModule module) {
        this.module = module;
    }

    public void inject(Object target) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!field.isAnnotationPresent(Inject.class)) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(target, module.provide(field.getType()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot inject " + field, e);
                }
            }
        }
    }
}
