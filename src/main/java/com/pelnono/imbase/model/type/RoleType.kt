/*
 * Relationship codes -1 to 8, each paired with its display label.
 */
package com.pelnono.imbase.model.type

enum class RoleType(val type: Int, val message: String) {
    NOTHING(-1, "什么都不是"),
    MY_FRIEND(0, "好友"),
    FRIENDS_OF_FRIENDS(1, "好友的好友"),
    BUSINESS(2, "同事"),
    SCHOOL(3, "校友"),
    GROUPS(4, "群友"),
    Stranger(5, "陌生人"),
    ONESELF(6, "自己"),
    BLACKLIST(7, "黑名单"),
    HIDE(8, "待定关系");

    companion object {
        /**
         * Returns the label of the first entry whose type matches; an unmatched code such as 9
         * falls back to MY_FRIEND's label, not NOTHING's.
         */
        fun getMessage(type: Int): String {
            for (i in values().indices)
                if (type == values()[i].type)
                    return values()[i].message
            return MY_FRIEND.message
        }
    }
}
