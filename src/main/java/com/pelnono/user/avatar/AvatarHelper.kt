/*
 * Binds avatar and nickname views to UserCache observations, tests OtherRelationshipTable type
 * codes, and appends a constellation label to a yyyy-MM-dd date.
 */
package com.pelnono.user.avatar

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.user.R
import com.pelnono.imdb.db.table.OtherRelationshipTable
import com.pelnono.user.relation.UserCache
import java.text.SimpleDateFormat

object AvatarHelper {

fun bindAvatar(otherId: Long, ivAvatar: ImageView?) {
    // Both the view and otherUser may be null; each update from the observation reloads the
    // avatar.
    UserCache.instance.observeUser(otherId) { otherUser ->
        ivAvatar?.loadAvatar(otherUser?.Avatar)
    }
}

/**
 * A null row counts as unset too.
 */
fun isTypeUnset(otherRelationshipTable: OtherRelationshipTable?): Boolean {
    return otherRelationshipTable == null || otherRelationshipTable.type == -1
}

/**
 * True for null or for any type other than 0.
 */
fun isNotFriendType(otherRelationshipTable: OtherRelationshipTable?): Boolean {
    return otherRelationshipTable == null || otherRelationshipTable.type != 0
}

/**
 * 加载头像+名字
 */
fun bindAvatarAndName(otherId: Long, ivAvatar: ImageView?, tvName: TextView?) {
    UserCache.instance.observeUser(otherId) { otherUser ->
        ivAvatar?.loadAvatar(otherUser?.Avatar)
        tvName?.text = otherUser?.NickName
    }
}


/**
 * 获取星座
 */
@SuppressLint("SimpleDateFormat")
fun getConstellationLabel(startTime: Long, context: Context): String {
    val constellationTime = getFormatTime(SimpleDateFormat("yyyy-MM-dd"), startTime)
    val constellationList = context.resources.getStringArray(R.array.constellation_list)
    // The edge days follow the same March-first order as the index.
    val constellationEdgeDay = intArrayOf(21, 20, 21, 22, 23, 23, 23, 24, 23, 22, 20, 19)
    val constellationArr = constellationTime.split("-".toRegex()).toTypedArray()
    var month = constellationArr[1].toInt()
    val day = constellationArr[2].toInt()
    // 星座下标以三月为 0；未到当月分界日时取上一个星座
    var index = (month + 9) % 12
    // For 2000-03-10, index is 0 and edge 21 > 10, so month becomes 11 and index 11; for 1
    // January, index 10 drops to 9.
    if (constellationEdgeDay[index] > day) {
        month += 8
        index = month % 12
    }
    return constellationTime + " " + constellationList[index]
}


/**
 * True only for a non-null row with type 7.
 */
fun isSpecialType(otherRelationshipTable: OtherRelationshipTable?): Boolean {
    return otherRelationshipTable != null && otherRelationshipTable.type == 7

}
}
