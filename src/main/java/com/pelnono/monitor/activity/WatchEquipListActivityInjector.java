package com.pelnono.monitor.activity;

import com.pelnono.device.model.YHMonitors;
import com.pelnono.monitor.adapter.WatchEquipListMultiAdapter;

/** Members injection of WatchEquipListActivity: the activity component hands in its fields. */
public interface WatchEquipListActivityInjector {
  void injectWatchEquipListActivity(WatchEquipListActivity activity);

  static void injectYhMonitors(WatchEquipListActivity instance, YHMonitors value) {
    instance.yhMonitors = value;
  }

  static void injectWatchEquipListMultiAdapter(WatchEquipListActivity instance, WatchEquipListMultiAdapter value) {
    instance.adapter = value;
  }
}
