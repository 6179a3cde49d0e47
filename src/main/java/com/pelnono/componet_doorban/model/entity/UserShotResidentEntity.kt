/*
 * ResidentEntity subtype adding one integer shopStatus that starts at zero.
 */
package com.pelnono.componet_doorban.model.entity

class UserShotResidentEntity : ResidentEntity() {
    var shopStatus: Int = 0
}
