/*
 * A no-argument function object that AssistHelper hands to AssistRunner to clean up the message
 * list.
 */
package com.pelnono.imbase.helper.assist

import com.pelnono.base.App
import com.pelnono.imdb.db.ImDb
import keys.KeyProvider

/**
 * Deletes the message list entries with layouts 7, 6 and 3, then clears the migration flag.
 */
internal object ClearLegacyMessagesAction : () -> Unit {

  override fun invoke() {
    // Each layout value is counted first, and the same number is then passed to deleteByChatId.
    if (ImDb.instance().msgListDao().queryMsgTableByLayout(7) != 0) {
      ImDb.instance().msgListDao().deleteByChatId(7)
    }
    if (ImDb.instance().msgListDao().queryMsgTableByLayout(6) != 0) {
      ImDb.instance().msgListDao().deleteByChatId(6)
    }
    if (ImDb.instance().msgListDao().queryMsgTableByLayout(3) != 0) {
      ImDb.instance().msgListDao().deleteByChatId(3)
    }
    // After false is stored, AssistHelper's cleanup strategy returns false.
    App.instance.mmkv.encode(KeyProvider.deleteHomeDefaultAppKey(), false)
  }

}
