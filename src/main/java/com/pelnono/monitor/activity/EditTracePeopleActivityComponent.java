package com.pelnono.monitor.activity;

/** The activity component's side of EditTracePeopleActivityInjector. */
public interface EditTracePeopleActivityComponent extends EditTracePeopleActivityInjector {
}
