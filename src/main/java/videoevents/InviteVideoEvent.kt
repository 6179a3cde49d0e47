package videoevents

import android.os.Parcelable

/**
 * An incoming call invite that has not been answered yet: the home page shows it again, through
 * VideoChatManager.onInviteReceived, when the app returns to the foreground.
 */
class InviteVideoEvent(
    val chatId: Long,
    val roomId: Long,
    val chatType: Int,
    val users: List<Parcelable>?,
    val callType: Int,
    val scenes: Int,
    val operationId: Long
)
