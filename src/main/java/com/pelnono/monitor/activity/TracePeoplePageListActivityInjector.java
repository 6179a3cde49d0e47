package com.pelnono.monitor.activity;

import com.pelnono.device.model.YHMonitors;
import com.pelnono.media.model.MediaInfo;

/** Members injection of TracePeoplePageListActivity: the activity component hands in its fields. */
public interface TracePeoplePageListActivityInjector {
  void injectTracePeoplePageListActivity(TracePeoplePageListActivity activity);

  static void injectYhMonitors(TracePeoplePageListActivity instance, YHMonitors value) {
    instance.yhMonitors = value;
  }

  static void injectMediaInfo(TracePeoplePageListActivity instance, MediaInfo value) {
    instance.mediaInfo = value;
  }
}
