/*
 * Saves the given switch state to MMKV under AppConfig.switchStateKey() each time it is called.
 */
package com.pelnono.device.activity

import com.pelnono.base.App
import com.pelnono.base.AppConfig

internal object BooleanSettingSaver : (Boolean) -> Unit {

    override fun invoke(isChecked: Boolean) {
        with(App.instance.mmkv) {
            encode(AppConfig.switchStateKey(), isChecked)
        }
    }

}
