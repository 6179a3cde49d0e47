/*
 * Holds ImSendMessage<ArrayList<ChargePortEntity>> so Gson builds a typed list of
 * ChargePortEntity.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.device.model.entity.ChargePortEntity
import com.pelnono.im.model.ImSendMessage

class ChargePortListImSendType : TypeToken<ImSendMessage<ArrayList<ChargePortEntity>>>()
