/*
 * Wraps a JSON "List" array of any item type, and stays null when the key is absent.
 */
package com.pelnono.user.model.entity

import com.google.gson.annotations.SerializedName

class BaseListEntity<T> {
    @SerializedName(value = "List", alternate = ["list"])
    var list: List<T>? = null
}
