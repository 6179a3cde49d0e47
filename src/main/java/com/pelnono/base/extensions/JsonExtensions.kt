package com.pelnono.base.extensions

import com.pelnono.base.App

/** The same JSON text as [Any.toJson], in the form the IM code calls it. */
fun toJson(any: Any?): String = App.instance.gson.toJson(any)
