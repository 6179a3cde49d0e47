/*
 * Builds one table from LoadStatus ordinal to case numbers 1 to 4. Any status not listed stays 0.
 */
package com.pelnono.base.ui;

import com.pelnono.base.common.LoadStatus;

public final class ResultSwitchMap {

    public static final int[] statusMap;

    static {
        statusMap = new int[LoadStatus.values().length];
        statusMap[LoadStatus.SUCCEED.ordinal()] = 1;
        statusMap[LoadStatus.FAILED.ordinal()] = 2;
        statusMap[LoadStatus.NO_DATA.ordinal()] = 3;
        statusMap[LoadStatus.NO_MORE.ordinal()] = 4;
    }

}
