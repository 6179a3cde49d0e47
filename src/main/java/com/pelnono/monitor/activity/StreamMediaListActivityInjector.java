package com.pelnono.monitor.activity;

import com.pelnono.monitor.adapter.StreamMediaListAdapter;

/** Members injection of StreamMediaListActivity: the activity component hands in its fields. */
public interface StreamMediaListActivityInjector {
  void injectStreamMediaListActivity(StreamMediaListActivity activity);

  static void injectStreamMediaListAdapter(StreamMediaListActivity instance, StreamMediaListAdapter value) {
    instance.adapter = value;
  }
}
