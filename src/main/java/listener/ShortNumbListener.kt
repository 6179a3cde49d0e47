package listener

import com.pelnono.imbase.internal_line.model.event.ShortExtNumbEvent
import com.pelnono.imdb.db.entity.GetShortNumbExtEntity
import com.pelnono.imdb.db.entity.SetShortNumbEntity

/** What the short-number and extension lists report to their screen; each screen overrides the calls of its list. */
interface ShortNumbListener {
    fun notifyRemove()

    fun toVideoChat(briefGroupType: Int, item: SetShortNumbEntity) {}

    fun toVideoChat(briefGroupType: Int, item: GetShortNumbExtEntity) {}

    fun notifyTransferManage() {}

    fun notifyToSetShortNumbExt(shortExtNumbEvent: ShortExtNumbEvent) {}
}
