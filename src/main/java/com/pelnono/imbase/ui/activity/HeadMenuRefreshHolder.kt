package com.pelnono.imbase.ui.activity

/** EventBus event: the open chat's title-bar buttons are to be built again. */
class HeadMenuRefreshHolder
