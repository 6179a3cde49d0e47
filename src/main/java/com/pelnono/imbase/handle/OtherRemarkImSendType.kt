/*
 * Keeps ImSendMessage<OtherRemarkEntity> readable by Gson despite erasure of the generic argument.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.im.model.ImSendMessage
import com.pelnono.imdb.db.entity.OtherRemarkEntity

class OtherRemarkImSendType : TypeToken<ImSendMessage<OtherRemarkEntity>>()
