/*
 * Suspending action that shows the feature-not-developed tip as a toast.
 */
package com.pelnono.monitor.activity

import com.pelnono.base.utils.ToastUtils
import com.pelnono.device.R

internal class NoDevelopTipCoroutine(){

    suspend operator fun invoke(){
        ToastUtils.error(R.string.func_no_develop_tip)
    }

}
