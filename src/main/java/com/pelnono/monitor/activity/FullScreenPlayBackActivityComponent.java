package com.pelnono.monitor.activity;

/** The activity component's side of FullScreenPlayBackActivityInjector. */
public interface FullScreenPlayBackActivityComponent extends FullScreenPlayBackActivityInjector {
}
