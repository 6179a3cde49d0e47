/*
 * Gson type token keeping ImSendMessage<FriendGroupUpdateModel> intact after generic erasure at
 * runtime.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.im.model.ImSendMessage
import com.pelnono.user.model.FriendGroupUpdateModel

class FriendGroupUpdateImSendType : TypeToken<ImSendMessage<FriendGroupUpdateModel>>()
