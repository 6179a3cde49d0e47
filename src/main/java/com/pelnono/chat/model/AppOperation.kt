package com.pelnono.chat.model

import com.pelnono.base.App
import com.pelnono.chat.R

/** What can be done with a workbench application from its action sheet: title, code, style. */
enum class AppOperation(private val titleRes: Int, val code: Int, val icon: Int) {
    MOVE_MSG_LIST(R.string.move_to_msg_list, 1, 0),
    DELETE_APPLY(R.string.delete, 2, 1);

    val value: String
        get() = App.instance.getString(titleRes)
}
