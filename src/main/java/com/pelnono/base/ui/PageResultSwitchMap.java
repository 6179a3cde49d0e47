/*
 * Builds two tables, indexed by LoadStatus ordinal, that map statuses to case numbers.
 * fullStatusMap covers four statuses.
 */
package com.pelnono.base.ui;

import com.pelnono.base.common.LoadStatus;

public final class PageResultSwitchMap {

   public static final int[] fullStatusMap;

   public static final int[] noMoreStatusMap;
   static {
      fullStatusMap = new int[LoadStatus.values().length];
      fullStatusMap[LoadStatus.SUCCEED.ordinal()] = 1;
      fullStatusMap[LoadStatus.FAILED.ordinal()] = 2;
      fullStatusMap[LoadStatus.NO_DATA.ordinal()] = 3;
      fullStatusMap[LoadStatus.NO_MORE.ordinal()] = 4;

      // NO_DATA is skipped, so numbering differs from fullStatusMap: NO_MORE gives 3 here but 4
      // there, and NO_DATA gives 0.
      noMoreStatusMap = new int[LoadStatus.values().length];
      noMoreStatusMap[LoadStatus.SUCCEED.ordinal()] = 1;
      noMoreStatusMap[LoadStatus.FAILED.ordinal()] = 2;
      noMoreStatusMap[LoadStatus.NO_MORE.ordinal()] = 3;
   }
}
