package events

/** Posted when an application was added to the workbench from its agreement page. */
class SubmitEvent
