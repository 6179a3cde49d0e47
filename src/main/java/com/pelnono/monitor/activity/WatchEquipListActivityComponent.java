package com.pelnono.monitor.activity;

/** The activity component's side of WatchEquipListActivityInjector. */
public interface WatchEquipListActivityComponent extends WatchEquipListActivityInjector {
}
