package events

import com.pelnono.imdb.db.entity.OtherRemarkEntity
import com.pelnono.imdb.db.model.MapShare
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.imdb.db.table.UserRelationshipTable

/** Posted when the contact list must be read again; carries the relation row that changed, if any. */
class UpdateContactEvent(val relation: UserRelationshipTable? = null)

/** Posted when a contact list load ended; status 0: the list is empty. */
class ContactListEvent(val status: Int)

/** Posted with the contact list's own refresh request. */
class RefreshContactEvent

/** Posted when members left or were removed from a group, or the group itself went away. */
class GroupUserRemovedEvent(val groupId: Long)

/** Posted when the relation with a user changed (0: several users). */
class UpdateUserRelationEvent(val userId: Long)

/** Posted when an action was taken on a message (a pending message handled, a share answered). */
class MessageActionEvent(val chatMsg: ChatMsgTable)

/** Posted when a user's remark entry at a list position changed. */
class OtherRemarkEvent(val position: Int, val remarkEntity: OtherRemarkEntity)

/** Posted when live location sharing starts (type 1) or ends (type 2) in a chat. */
class MapShareOperationEvent {
    var type: Int = 0
    var chatId: Long = 0
    var chatType: Int = 0
    var share: MapShare? = null
}
