/*
 * Pairs each integer code with a string resource id and looks up the resource for a given code.
 */
package com.pelnono.basemoments.model.type

import com.pelnono.basemoments.R

enum class CommentAuthType(val type: Int, private val value: Int) {

    ALL(1, R.string.visible_to_all),
    FRIEND(2, R.string.visible_to_friends),
    ONLYAUTHOR(3, R.string.publisher_visible);

    companion object{

        fun getValueByType(type : Int) : Int{
            for (value in values()) {
                if(value.type == type){
                    return value.value
                }
            }
            // An unmatched code, such as 0 or 4, falls back to ALL's text.
            return ALL.value
        }

    }
}
