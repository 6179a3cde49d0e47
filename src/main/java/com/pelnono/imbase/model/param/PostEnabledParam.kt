/*
 * Open Gson body carrying a single enabled switch, false by default.
 */
package com.pelnono.imbase.model.param

import com.google.gson.annotations.Expose

open class PostEnabledParam {
    @Expose
    var enabled: Boolean = false
}
