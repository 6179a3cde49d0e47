package com.pelnono.base.common

/** The list screens' refresh outcome is the same thing as a load's [LoadStatus]. */
typealias RefreshState = LoadStatus
