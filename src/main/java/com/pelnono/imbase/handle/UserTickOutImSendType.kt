/*
 * Keeps ImSendMessage<UserTickOut> available to Gson despite generic erasure at runtime.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.im.model.ImSendMessage
import com.pelnono.monitor.entity.UserTickOut

class UserTickOutImSendType : TypeToken<ImSendMessage<UserTickOut>>()
