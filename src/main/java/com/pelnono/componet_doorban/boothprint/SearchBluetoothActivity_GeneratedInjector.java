/*
 * Injection entry point for SearchBluetoothActivity, implemented by the component that
 * generatedComponent() returns.
 */
package com.pelnono.componet_doorban.boothprint;

public interface SearchBluetoothActivity_GeneratedInjector {
  void injectSearchBluetoothActivity(SearchBluetoothActivity searchBluetoothActivity);
}
