/*
 * Orders DictionarieInfo ascending by orderId: orderId 3 against 5 returns -2.
 */
package com.pelnono.user.sort

import com.pelnono.user.model.entity.DictionarieInfo
import java.util.Comparator

class DictionarieInfoComparator : Comparator<DictionarieInfo> {
    override fun compare(o1: DictionarieInfo, o2: DictionarieInfo): Int {
        return o1.orderId - o2.orderId
    }
}
