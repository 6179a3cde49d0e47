/*
 * Contact list item type ids for lint-checked Int parameters; values 0 to 6 are consecutive, with
 * TOTAL_NUM set apart at -1.
 */
package com.pelnono.imbase.model.type

import androidx.annotation.IntDef

/*
    联系人列表 item的type

*/
@IntDef(ContactItemType.TOTAL_NUM,
    ContactItemType.DEFAULT,
    ContactItemType.FRIEND_GROUP,
    ContactItemType.STICK_FRIEND_GROUP,
    ContactItemType.STRANGER,
    ContactItemType.BLACK,
    ContactItemType.GROUP,
    ContactItemType.STICK_USER)
@Retention(AnnotationRetention.SOURCE)
annotation class ContactItemType {
    companion object {
        const val TOTAL_NUM = -1
        const val DEFAULT = 0
        const val FRIEND_GROUP = 1
        const val STICK_USER = 2
        const val STICK_FRIEND_GROUP = 3
        const val BLACK = 4
        const val STRANGER = 5
        const val GROUP = 6

    }

}
