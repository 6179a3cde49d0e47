package com.pelnono.base

/** Posted on the EventBus when the user is logged out. */
class BaseMarker
