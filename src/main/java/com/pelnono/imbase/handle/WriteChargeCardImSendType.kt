/*
 * Keeps ImSendMessage<WriteChargeCardEntity> readable by Gson so content becomes
 * WriteChargeCardEntity.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.device.model.entity.WriteChargeCardEntity
import com.pelnono.im.model.ImSendMessage

class WriteChargeCardImSendType : TypeToken<ImSendMessage<WriteChargeCardEntity>>()
