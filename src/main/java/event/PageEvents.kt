package event

// Close the raise-hand list.

class FinishPageEvent

class ClosePageEvent
