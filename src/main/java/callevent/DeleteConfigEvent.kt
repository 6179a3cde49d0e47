package callevent

/** The stored call config of a chat was deleted. */
class DeleteConfigEvent(val chatId: Long)
