package com.pelnono.lib_template;

/** The binding variable ids of the template layouts. */
public class BR {
  /**
   * Id 0 is the catch-all binding id: a change to every property of an observable.
   */
  public static final int _all = 0;
  public static final int adapter = 1;
  public static final int viewModel = 2;
}
