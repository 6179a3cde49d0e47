package com.pelnono.user;

/**
 * Binding ids of this module.
 */
public class BrConstants {
  /**
   * Must equal the key 0 that InnerBrLookup maps to "_all".
   */
  public static final int ALL = 0;
}
