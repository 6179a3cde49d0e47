package com.pelnono.imbase.sort

import android.text.TextUtils
import com.pelnono.base.util.PinyinHelper
import com.pelnono.user.model.ContactEntity

/**
 * 联系人列表比较器
 */
class ContactComparator: Comparator<ContactEntity> {

    /**
     * 比较中文的拼音
     *
     * @param c1 联系人对象1
     * @param c2 联系人对象2
     * @return 比较结果
     */
    private fun comparePinyinNames(c1: ContactEntity, c2: ContactEntity): Int {
        // An empty name sorts after a non-empty one; when both names are empty they compare equal.
        if (TextUtils.isEmpty(c1.name)) {
            return if (TextUtils.isEmpty(c2.name)) 0 else 1
        } else if (TextUtils.isEmpty(c2.name)) {
            return -1
        }
        // The elvis fallback only satisfies the type, since empty names returned above; the
        // toPinyin result is asserted non-null.
        val name1 = PinyinHelper.getInstance().toPinyin(c1.name ?: "")!!.toUpperCase()
        val name2 = PinyinHelper.getInstance().toPinyin(c2.name ?: "")!!.toUpperCase()
        return name1.compareTo(name2)
    }

    override fun compare(first: ContactEntity, second: ContactEntity): Int {
        // Role 2 outranks every code rule; when both or neither have role 2, ordering falls
        // through to codes.
        if (first.role == 2 && second.role != 2) {
            return -1
        } else if (second.role == 2 && first.role != 2) {
            return 1
        }

        if (first.code == second.code) {
            return comparePinyinNames(first, second)
        } else if (first.code == "$") {
            return -1
        } else if("\u2606" == first.code
            || "#" == second.code) {
            if("$" == second.code)
                return 1
            return -1
        } else if ("#" == first.code
            || "\u2606" == second.code) {
            return 1
        }else {
            return first.code!!.compareTo(second.code!!)
        }
    }

}
