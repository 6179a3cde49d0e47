/*
 * Extends PostEnabledParam with a MultMenuLevel1Item and a Switch view, both null until assigned.
 */
package com.pelnono.imbase.model.entity

import android.widget.Switch

import com.pelnono.imbase.model.param.PostEnabledParam

class AdapterSwitchPostModel : PostEnabledParam() {
    var lv1: MultMenuLevel1Item? = null
    var mSwJurisdiction: Switch? = null
}
