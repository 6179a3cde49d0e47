package com.pelnono.monitor.activity;

/** The activity component's side of SelectNvrChannelActivityInjector. */
public interface SelectNvrChannelActivityComponent extends SelectNvrChannelActivityInjector {
}
