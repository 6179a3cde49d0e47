/*
 * Declares binding id 0 for _all, the only binding id here.
 */
package com.pelnono.im;

public class BR {
  public static final int _all = 0;
}
