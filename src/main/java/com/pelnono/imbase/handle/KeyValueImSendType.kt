/*
 * Keeps ImSendMessage<KeyValueModel> at runtime so Gson types its content as KeyValueModel.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.im.model.ImSendMessage
import com.pelnono.imbase.model.entity.KeyValueModel

class KeyValueImSendType : TypeToken<ImSendMessage<KeyValueModel>>()
