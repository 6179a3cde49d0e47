/*
 * Gson type token that keeps ImSendMessage<ResidentCardEntity> so its payload stays typed.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.componet_doorban.model.entity.ResidentCardEntity
import com.pelnono.im.model.ImSendMessage

class ResidentCardImSendType : TypeToken<ImSendMessage<ResidentCardEntity>>()
