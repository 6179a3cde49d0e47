/*
 * Lets the Hilt component fill the injectable fields of an UnReadMsgActivity instance.
 */
package com.pelnono.imbase.ui.activity;

public interface UnReadMsgActivity_GeneratedInjector {
  void injectUnReadMsgActivity(UnReadMsgActivity unReadMsgActivity);
}
