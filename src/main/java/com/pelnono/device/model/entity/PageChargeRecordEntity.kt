/*
 * Wraps one page of charge records in a list that starts empty.
 */
package com.pelnono.device.model.entity

import java.io.Serializable
import java.util.ArrayList

class PageChargeRecordEntity:Serializable{
    var records = ArrayList<ChargeRecordEntity>()
}
