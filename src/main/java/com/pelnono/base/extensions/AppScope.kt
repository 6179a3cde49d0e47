package com.pelnono.base.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

private val scope: CoroutineScope = MainScope()

/** The app-wide coroutine scope, for work that outlives a screen. */
fun appScope(): CoroutineScope = scope
