package com.pelnono.imbase.kurento.payloads

/** Closes the call's function dialog. */
class CloseDialogEvent
