package com.pelnono.imbase.kurento.event

/** EventBus event: the open chat is to show again whether a call invites its user to join. */
class VideoInviteHolder
