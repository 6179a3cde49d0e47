/*
 * Pairs a visitor application id with a list of key ids through read-only constructor properties;
 * the key list defaults to empty.
 */
package com.pelnono.componet_doorban.model.param

import com.google.gson.annotations.Expose

import java.util.ArrayList

class AuthorizationParam(
    @Expose
    val keyIdList: ArrayList<String> = arrayListOf(),

    @Expose
    val visitorApplyId: String? = null,
)
