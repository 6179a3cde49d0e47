/*
 * Captures ImSendMessage<GroupTable> for Gson, keeping the GroupTable payload type.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.im.model.ImSendMessage
import com.pelnono.imdb.db.table.GroupTable

class GroupTableImSendType : TypeToken<ImSendMessage<GroupTable>>()
