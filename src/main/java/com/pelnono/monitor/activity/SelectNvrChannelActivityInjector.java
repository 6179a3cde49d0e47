package com.pelnono.monitor.activity;

import com.pelnono.monitor.adapter.SelectNvrChannelMultiAdapter;

/** Members injection of SelectNvrChannelActivity: the activity component hands in its fields. */
public interface SelectNvrChannelActivityInjector {
  void injectSelectNvrChannelActivity(SelectNvrChannelActivity activity);

  static void injectAdapter(SelectNvrChannelActivity instance, SelectNvrChannelMultiAdapter value) {
    instance.adapter = value;
  }
}
