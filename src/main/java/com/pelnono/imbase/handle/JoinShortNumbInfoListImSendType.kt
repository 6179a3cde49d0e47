/*
 * Captures ImSendMessage<ArrayList<JoinShortNumbInfo>> so Gson builds list elements as
 * JoinShortNumbInfo.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.im.model.ImSendMessage
import com.pelnono.imbase.internal_line.model.entity.JoinShortNumbInfo

class JoinShortNumbInfoListImSendType : TypeToken<ImSendMessage<ArrayList<JoinShortNumbInfo>>>()
