package com.pelnono.base.extensions

import com.pelnono.base.App

/** The same JSON text as [Any.toJson], in the form the IM code calls it. */
fun toJson(any: Any?): String = App.instance.gson.toJson(any)

/** A copy of this object made through its JSON form, read back as [type]. */
fun <T> T.deepCopy(type: java.lang.reflect.Type): T = App.instance.gson.fromJson(App.instance.gson.toJson(this), type)
