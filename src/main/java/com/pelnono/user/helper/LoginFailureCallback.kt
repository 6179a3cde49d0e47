/*
 * Ignores the error text and reports failure to onResponse with the held activity, false and no
 * entity.
 */
package com.pelnono.user.helper

import android.app.Activity
import com.pelnono.user.model.entity.UserLoginEntity

internal class LoginFailureCallback(private val onResponse: (Activity?, Boolean, UserLoginEntity?) -> Unit, private val context: Activity?): (String) -> Unit {
    override fun invoke(it: String) {
        onResponse(context,false, null)
    }
}
