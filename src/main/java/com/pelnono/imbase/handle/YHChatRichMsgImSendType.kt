/*
 * Gson type token that keeps ImSendMessage<YHChatRichMsgModel> so the payload stays typed.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.im.model.ImSendMessage
import com.pelnono.imbase.model.entity.YHChatRichMsgModel

class YHChatRichMsgImSendType : TypeToken<ImSendMessage<YHChatRichMsgModel>>()
