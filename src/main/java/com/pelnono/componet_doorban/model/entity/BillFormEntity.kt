/*
 * Serializable holder of a community id, record id and title.
 */
package com.pelnono.componet_doorban.model.entity

import java.io.Serializable

class BillFormEntity : Serializable {
    var communityId: String? = null
    var id: String? = null
    var title: String? = null
}
