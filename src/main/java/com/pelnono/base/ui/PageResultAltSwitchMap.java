/*
 * Builds two tables, indexed by LoadStatus ordinal, that turn a status into a small case number.
 * fullStatusMap numbers four statuses 1 to 4. succeedFailedMap numbers only SUCCEED and FAILED.
 */
package com.pelnono.base.ui;

import com.pelnono.base.common.LoadStatus;

public final class PageResultAltSwitchMap {

    public static final int[] fullStatusMap;

    public static final int[] succeedFailedMap;

    static {
        fullStatusMap = new int[LoadStatus.values().length];
        fullStatusMap[LoadStatus.SUCCEED.ordinal()] = 1;
        fullStatusMap[LoadStatus.FAILED.ordinal()] = 2;
        fullStatusMap[LoadStatus.NO_DATA.ordinal()] = 3;
        fullStatusMap[LoadStatus.NO_MORE.ordinal()] = 4;

        // NO_DATA and NO_MORE are left unassigned here, so succeedFailedMap[NO_DATA.ordinal()] is
        // 0.
        succeedFailedMap = new int[LoadStatus.values().length];
        succeedFailedMap[LoadStatus.SUCCEED.ordinal()] = 1;
        succeedFailedMap[LoadStatus.FAILED.ordinal()] = 2;
    }

}
