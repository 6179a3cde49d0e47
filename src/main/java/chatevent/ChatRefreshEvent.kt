package chatevent

/** The chat list is to be read again. */
class ChatRefreshEvent
