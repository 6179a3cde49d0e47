package com.pelnono.componet_uniapp

import android.app.Activity
import com.pelnono.location.model.tdt.LocationResult

/** Hands a map location found for a mini app to onLocation, or reports onFail. */
class TdtMapListener(
    val activity: Activity,
    val onLocation: (LocationResult) -> Unit,
    val onFail: () -> Unit
)
