package role

import com.pelnono.imdb.db.entity.GetShortNumbExtEntity
import com.pelnono.imdb.db.entity.SetShortNumbEntity
import com.pelnono.imdb.db.table.GroupTable

/** Roles in an internal line: 2 its main principal, 1 a principal, 0 a member; the group's creator leads it. */
object InternalLineRoleUtils {
    private const val MAIN_PRINCIPAL = 2
    private const val PRINCIPAL = 1

    fun isMainPrincipal(item: GetShortNumbExtEntity?) = item?.role == MAIN_PRINCIPAL

    fun isPrincipal(item: GetShortNumbExtEntity?) = item?.role == PRINCIPAL

    fun isSelf(item: GetShortNumbExtEntity?, userId: Long) = item != null && item.userId == userId

    /** The user's own short number: a principal or the main principal manages it. */
    fun isManager(entity: SetShortNumbEntity?) = (entity?.role ?: 0) >= PRINCIPAL

    fun isMyPrincipal(entity: SetShortNumbEntity?) = isManager(entity)

    fun isOwnerOf(entity: SetShortNumbEntity?) = entity?.role == MAIN_PRINCIPAL

    fun isGroupCreator(group: GroupTable?, userId: Long) = group != null && group.creator == userId

    fun isLeader(group: GroupTable?, userId: Long) = isGroupCreator(group, userId) || group?.role == MAIN_PRINCIPAL

    /** The creator or a manager of the internal line's group. */
    fun isManager(group: GroupTable?, userId: Long) = isLeader(group, userId) || (group?.role ?: 0) >= PRINCIPAL
}
