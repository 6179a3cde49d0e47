/*
 * Captures ImSendMessage<UserTimeList> so Gson types its content as UserTimeList.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.im.model.ImSendMessage
import com.pelnono.monitor.entity.UserTimeList

class UserTimeListImSendType : TypeToken<ImSendMessage<UserTimeList>>()
