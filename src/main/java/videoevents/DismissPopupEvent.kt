package videoevents

/**
 * Posted when the incoming-call popup is to be closed; the home page then calls
 * VideoChatManager.dismissPopup().
 */
class DismissPopupEvent
