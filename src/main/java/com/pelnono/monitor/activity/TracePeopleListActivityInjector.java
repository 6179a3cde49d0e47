package com.pelnono.monitor.activity;

import com.pelnono.device.model.YHMonitors;
import com.pelnono.media.model.MediaInfo;

/** Members injection of TracePeopleListActivity: the activity component hands in its fields. */
public interface TracePeopleListActivityInjector {
  void injectTracePeopleListActivity(TracePeopleListActivity activity);

  static void injectYhMonitors(TracePeopleListActivity instance, YHMonitors value) {
    instance.yhMonitors = value;
  }

  static void injectMediaInfo(TracePeopleListActivity instance, MediaInfo value) {
    instance.mediaInfo = value;
  }
}
