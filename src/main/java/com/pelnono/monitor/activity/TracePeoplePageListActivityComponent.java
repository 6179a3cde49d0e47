package com.pelnono.monitor.activity;

/** The activity component's side of TracePeoplePageListActivityInjector. */
public interface TracePeoplePageListActivityComponent extends TracePeoplePageListActivityInjector {
}
