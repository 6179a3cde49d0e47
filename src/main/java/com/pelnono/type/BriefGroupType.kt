/*
 * Group scale codes built on BusinessType.HG_TEAM. HG_TEAM is 1, so MINIMUM is 10001 and MAXIMUM
 * is 10002.
 */
package com.pelnono.type

class BriefGroupType {
    companion object {
        /**
         * 最小规模组
         */
        const val MINIMUM=BusinessType.HG_TEAM+10000

        /**
         * 最大规模组
         */
        const val MAXIMUM=BriefGroupType.MINIMUM+1
    }


}
