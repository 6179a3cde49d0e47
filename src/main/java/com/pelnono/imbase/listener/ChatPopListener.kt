/*
 * A pair of callbacks, one receiving a Long and the other a PopChatView.
 */
package com.pelnono.imbase.listener

import com.pelnono.imbase.widget.pop.PopChatView

interface ChatPopListener {

    fun callBack(index: Long)

    fun callBackPop(popChatView: PopChatView)
}
