package com.pelnono.imbase.sort

/**
 * 首字母比较器
 */
class StringComparator : Comparator<String> {

    override fun compare(s1: String, s2: String): Int {
        if("\u2606" == s1) {
            return -1
        } else if ("\u2606" == s2) {
            return 1
        }

        if ("#" == s1) {
            return 1
        } else if ("#" == s2) {
            return -1
        }

        return s1.compareTo(s2)
    }

}
