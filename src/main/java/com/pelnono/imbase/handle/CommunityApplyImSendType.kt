/*
 * Gson type token that keeps the CommunityApplyContent payload type of ImSendMessage after
 * erasure.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.componet_doorban.model.msg.CommunityApplyContent
import com.pelnono.im.model.ImSendMessage

class CommunityApplyImSendType : TypeToken<ImSendMessage<CommunityApplyContent>>()
