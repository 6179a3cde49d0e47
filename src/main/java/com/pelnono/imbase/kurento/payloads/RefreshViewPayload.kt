package com.pelnono.imbase.kurento.payloads

/** Asks the call screen to lay out its videos again. */
class RefreshViewPayload
