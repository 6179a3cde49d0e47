package com.pelnono.monitor.activity;

/** The activity component's side of TracePeopleListActivityInjector. */
public interface TracePeopleListActivityComponent extends TracePeopleListActivityInjector {
}
