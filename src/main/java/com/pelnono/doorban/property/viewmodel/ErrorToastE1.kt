/*
 * Shows the given message as an error toast each time it is invoked.
 */
package com.pelnono.doorban.property.viewmodel

import com.pelnono.base.utils.ToastUtils

internal object ErrorToastE1 : (String) -> Unit {
    override fun invoke(it: String) { ToastUtils.error(it) }
}
