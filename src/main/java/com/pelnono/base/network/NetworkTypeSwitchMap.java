/*
 * Builds, once at class load, a table from each NetworkType ordinal to a small case number for
 * switch statements.
 */
package com.pelnono.base.network;

/**
 * 为生成代码
 */

public final class NetworkTypeSwitchMap {

   public static final int[] networkTypeMap;
   static {
      // Sized to all constants, so any NetworkType not assigned below keeps the default 0.
      networkTypeMap = new int[NetworkType.values().length];
      networkTypeMap[NetworkType.AUTO.ordinal()] = 1;
      networkTypeMap[NetworkType.WIFI.ordinal()] = 2;
      networkTypeMap[NetworkType.CMWAP.ordinal()] = 3;
      networkTypeMap[NetworkType.CMNET.ordinal()] = 4;
   }
}
