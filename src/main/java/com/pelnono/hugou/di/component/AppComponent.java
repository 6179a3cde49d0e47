package com.pelnono.hugou.di.component;

import com.pelnono.hugou.di.module.FragmentModule;

/** The app's injection root (kept by the core App): it makes the component of each screen. */
public class AppComponent {

    public ChildViewComponent plus(FragmentModule module) {
        return new ChildViewComponent(module);
    }
}
