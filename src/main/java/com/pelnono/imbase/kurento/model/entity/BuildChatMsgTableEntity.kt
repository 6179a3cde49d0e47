/*
 * Holds the inputs for one chat message row; bubbleType defaults to -1 and timeOutUserId to null.
 */
package com.pelnono.imbase.kurento.model.entity

class BuildChatMsgTableEntity(var roomId: Long, var bubbleType: Int = -1, var operationId: Long, var chatId: Long, var isOffline: Boolean, var serverTime: Long,
                              var timeOutUserId: Long? = null)
