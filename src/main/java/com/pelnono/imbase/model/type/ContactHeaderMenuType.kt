/*
 * Contact list header entry ids, checked by lint at compile time only; TOTAL_NUM is -1, outside
 * the 0 to 5 entry range.
 */
package com.pelnono.imbase.model.type

import androidx.annotation.IntDef

/*
    联系人列表 头部的数量

*/
@IntDef(ContactHeaderMenuType.TOTAL_NUM,
    ContactHeaderMenuType.DEFAULT,
    ContactHeaderMenuType.SEARCH,
    ContactHeaderMenuType.GROUP,
    ContactHeaderMenuType.STRANGER,
    ContactHeaderMenuType.BLACK,
    ContactHeaderMenuType.FRIEND_GROUP)
@Retention(AnnotationRetention.SOURCE)
annotation class ContactHeaderMenuType {
    companion object {
        const val TOTAL_NUM = -1
        const val DEFAULT = 0
        const val SEARCH = 1
        /**
         * Same-named ContactItemType values differ, for example GROUP is 6 there.
         */
        const val GROUP = 2
        const val STRANGER = 3
        const val BLACK = 4
        const val FRIEND_GROUP = 5

    }

}
