/*
 * Orders tag strings so that "☆" always sorts first, "#" always sorts last, and all others follow
 * natural String order.
 */
package com.pelnono.base.sort

class TagComparator : Comparator<String> {
    override fun compare(o1: String, o2: String): Int {
        if (o1 == o2) return 0
        return if ("☆" == o1) {
            -1
        } else if ("☆" == o2) {
            1
        } else {
            if ("#" == o1) {
                1
            } else if ("#" == o2) {
                -1
            } else {
                o1.compareTo(o2)
            }
        }
    }
}
